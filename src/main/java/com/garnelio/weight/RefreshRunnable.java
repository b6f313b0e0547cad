/*
 * Forwards a refresh request from a RefreshTask to its list view, so the refresh can be posted as
 * a Runnable.
 */
package com.garnelio.weight;

class RefreshRunnable implements Runnable {
	final MultiColumnPullToRefreshListView.RefreshTask outer;

	RefreshRunnable(final MultiColumnPullToRefreshListView.RefreshTask r) {
		outer = r;
	}

	@Override
	public void run() {
		outer.listView.refresh();
	}
}
