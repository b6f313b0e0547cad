/*
 * Tracks the selected ViewPager page by copying its index into the main activity's currentPage;
 * scroll events are ignored.
 */
package com.garnelio.forum;

import android.support.v4.view.ViewPager;

class ForumPageChangeListener implements ViewPager.OnPageChangeListener {
	final ForumMainActivity activity;

	ForumPageChangeListener(ForumMainActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		this.activity.currentPage = position;
	}
}
