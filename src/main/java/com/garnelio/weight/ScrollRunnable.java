/*
 * Starts a refresh and scrolls the pull-to-refresh view so that its header is fully shown. The
 * duration is 150 ms when smooth scrolling is requested, or 0 to jump.
 */
package com.garnelio.weight;

class ScrollRunnable implements Runnable {
	final PullToRefreshBase view;
	private final boolean smoothScroll;

	ScrollRunnable(final PullToRefreshBase base,
			final boolean smooth) {
		view = base;
		smoothScroll = smooth;
	}

	@Override
	public void run() {
		// A negative offset of the header height reveals the whole header; for example, a header
		// height of 120 scrolls to -120.
		final int oldY = -view.headerHeight;
		final int duration = smoothScroll ? 150 : 0;
		view.startRefreshing();
		view.smoothScrollTo(oldY, duration, 0L);
	}
}
