/*
 * Defers requestLayout on the pull-to-refresh view until the runnable is run from the queue it is
 * posted to.
 */
package com.garnelio.weight;

class RequestLayoutRunnable implements Runnable {
	final PullToRefreshBase view;

	RequestLayoutRunnable(final PullToRefreshBase ds) {
		view = ds;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}
