/*
 * Page-change listener for the image pager. Only onPageSelected acts: it writes the new position
 * into the fragment's currentIndex, and then the indicator and the caption are updated from it.
 */
package com.garnelio.forum;

import android.support.v4.view.ViewPager;

/**
 * Keeps currentIndex, the page indicator and the caption in step with the visible page.
 */
class DetailViewPagerChangeListener implements ViewPager.OnPageChangeListener {

	final ForumDetailViewPagerFragment fragment;
		
	DetailViewPagerChangeListener(ForumDetailViewPagerFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

		// Stored first, because both updates below read currentIndex rather than arg0.
		fragment.currentIndex = arg0;

		// The indicator is 1-based, so index 0 of 5 pages shows "1/5".
		fragment.indicator.setText(("" + (fragment.currentIndex + 1)) + "/" + fragment.pageCount);
		// The caption changes only when descriptions exist, and imageDescs needs an entry at the
		// new index.
		if (fragment.imageDescs != null && fragment.imageDescs.size() > fragment.currentIndex) {
			fragment.contentText.setText(fragment.imageDescs.get(fragment.currentIndex));
		}
	}
}
