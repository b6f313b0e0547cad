/*
 * Starts the pull-to-refresh header refresh; ForumRefreshHandler posts it with a 5 second delay.
 */
package com.garnelio.forum;

class RefreshRunnable implements Runnable {
	final ForumMainActivity activity;

	RefreshRunnable(ForumMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.pullToRefresh.startHeaderRefresh();
	}
}
