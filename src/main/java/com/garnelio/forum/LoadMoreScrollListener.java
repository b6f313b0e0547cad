/*
 * Loads the next list page when scrolling stops after the last item has come into view.
 */
package com.garnelio.forum;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final ForumListActivity activity;
	/**
	 * Set by onScroll once the last item is visible in a list of more than two items; cleared when
	 * a load starts.
	 */
	boolean pendingLoadMore;

	LoadMoreScrollListener(ForumListActivity activity) {
		this.activity = activity;
		this.pendingLoadMore = false;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts only while hasMore is false and scrolling is idle (state 0); hasMore is
		// then set true, so later loads wait until other code clears it.
		if ((!this.activity.hasMore) && (this.pendingLoadMore) && (scrollState == 0)) {
			this.activity.lastRefreshTime = System.currentTimeMillis();
			this.activity.pageNo += 1;
			this.activity.hasMore = true;
			this.activity.loadList();
			this.activity.footLoadText.setVisibility(8);
			this.activity.footLoadingLayout.setVisibility(0);
			this.pendingLoadMore = false;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if ((totalItemCount > 2) && (firstVisibleItem + visibleItemCount == totalItemCount))
			this.pendingLoadMore = true;
	}
}
