/*
 * Starts the slide of the current page by its own measured height. It stores 0 and the negative
 * height in the activity's spare fields, builds the animation from them, and leaves the page
 * switch to PullDownAnimListener.
 */
package com.garnelio.code;

import com.garnelio.anim.PullToRefreshAnimation;

class PullDownRunnable implements Runnable {
	final CodeClassActivity.PullRefreshListener owner;

	PullDownRunnable(CodeClassActivity.PullRefreshListener pullrefreshlistener) {
		owner = pullrefreshlistener;
	}

	@Override
	public void run() {
		owner.currentPull.clearAnimation();
		owner.activity.spareCount = -owner.currentPull.getMeasuredHeight();
		owner.activity.spareIndex = 0;
		PullToRefreshAnimation animation = new PullToRefreshAnimation(owner.activity, owner.currentPull, owner.activity.spareIndex, owner.activity.spareCount);
		owner.currentPull.startAnimation(animation);
		animation.setAnimationListener(new PullDownAnimListener(this));
	}
}
