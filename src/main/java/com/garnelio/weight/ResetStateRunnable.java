/*
 * Re-enables touch interception on the pull-to-refresh view and resets its header loading layout
 * to RESET.
 */
package com.garnelio.weight;

class ResetStateRunnable implements Runnable {
	final PullToRefreshBase view;

	ResetStateRunnable(final PullToRefreshBase ds) {
		view = ds;
	}

	@Override
	public void run() {
		view.setInterceptTouchEventEnabled(true);
		view.headerLayout.setState(ILoadingLayout.State.RESET);
	}
}
