/*
 * Re-enables touch interception on the pull-to-refresh view and resets its footer loading layout
 * to RESET.
 */
package com.garnelio.weight;

class ResetStateTask implements Runnable {
	final PullToRefreshBase view;

	ResetStateTask(final PullToRefreshBase ds) {
		view = ds;
	}

	@Override
	public void run() {
		view.setInterceptTouchEventEnabled(true);
		view.footerLayout.setState(ILoadingLayout.State.RESET);
	}
}
