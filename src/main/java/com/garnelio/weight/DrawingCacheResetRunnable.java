/*
 * A runnable that switches off the list view's child drawing cache after caching was started. The
 * cachingStarted flag makes repeated runs no-ops. The children's cache is kept when the persistent
 * scrolling cache is enabled, and the list is redrawn only if it is not always drawn from the
 * cache.
 */
package com.garnelio.weight;

import android.view.ViewGroup;

class DrawingCacheResetRunnable implements Runnable {
	final PLA_AbsListView listView;

	DrawingCacheResetRunnable(final PLA_AbsListView mc) {
		listView = mc;
	}

	@Override
	public void run() {
		if (listView.cachingStarted) {
			listView.cachingStarted = false;
			listView.setChildrenDrawnWithCacheEnabled(false);
			if ((listView.getPersistentDrawingCache() & ViewGroup.PERSISTENT_SCROLLING_CACHE) == 0) {
				listView.setChildrenDrawingCacheEnabled(false);
			}
			if (!listView.isAlwaysDrawnWithCacheEnabled()) {
				listView.invalidate();
			}
		}
	}
}
