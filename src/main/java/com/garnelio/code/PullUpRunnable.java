/*
 * Sets up the previous page above the current one and starts the up-slide between them. prevPull
 * has its footer hidden and is reset, then placed one page height above at full height, with its
 * inner scroll view moved back to the top. The spare fields get 0 and the current page's measured
 * height as the animation range, and PullUpAnimListener handles the end.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garnelio.anim.PullToRefreshUpAnimation;

class PullUpRunnable implements Runnable {
	final CodeClassActivity.PullRefreshListener owner;

	PullUpRunnable(CodeClassActivity.PullRefreshListener pullrefreshlistener) {
		owner = pullrefreshlistener;
	}

	@Override
	public void run() {
		owner.currentPull.clearAnimation();
		owner.prevPull.clearAnimation();

		owner.prevPull.setFooterVisible(View.GONE);
		owner.prevPull.reset();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.prevPull.getLayoutParams();
		params.height = owner.activity.pageHeight;
		// The negative top margin of one page height places the previous page directly above the
		// visible one.
		params.topMargin = -owner.activity.pageHeight;
		owner.prevPull.setLayoutParams(params);
		// Casts the page's second child to ScrollView, so the page layout must keep a ScrollView
		// at child index 1.
		ScrollView view = (ScrollView) owner.prevPull.getChildAt(1);
		view.smoothScrollTo(0, 0);
		owner.activity.spareIndex = 0;
		owner.activity.spareCount = owner.currentPull.getMeasuredHeight();
		PullToRefreshUpAnimation animation = new PullToRefreshUpAnimation(owner.activity, owner.prevPull, owner.currentPull, owner.activity.spareIndex, owner.activity.spareCount);
		owner.currentPull.startAnimation(animation);
		animation.setAnimationListener(new PullUpAnimListener(this));
	}
}
