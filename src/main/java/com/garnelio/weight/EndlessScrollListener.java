package com.garnelio.weight;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

	// The minimum number of items to have below your current
	// scroll position
	// before loading more.
	private int							visibleThreshold	= 10;
	// The current offset index of data you have loaded
	private int							currentPage			= 0;
	// The total number of items in the dataset after the last
	// load
	private int							previousTotal		= 0;
	// True if we are still waiting for the last set of data
	// to load.
	private boolean						loading				= true;
	
	public EndlessScrollListener(int visibleThreshold) {
		this.visibleThreshold = visibleThreshold;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// If the total item count is zero and the previous
		// isn't,
		// assume the
		// list is invalidated and should be reset back to
		// initial state
		if (totalItemCount < previousTotal) {
			// A shrinking total lowers previousTotal so the next growth counts as a finished load.
			// Only an empty list also re-arms loading.
			this.currentPage = 0;
			this.previousTotal = totalItemCount;
			if (totalItemCount == 0) {
				this.loading = true;
			}
		}
		// If it’s still loading, we check to see if the dataset
		// count has
		// changed, if so we conclude it has finished loading
		// and update the current page
		// number
		// and total item count.
		if (loading && (totalItemCount > previousTotal)) {
			loading = false;
			previousTotal = totalItemCount;
			// loading starts true, so the first data arrival moves currentPage from 0 to 1.
			currentPage++;
		}
		
		// If it isn’t currently loading, we check to see if
		// we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute
		// onLoadMore to fetch the data.
		
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// Example: 50 items, 8 visible, threshold 10. This fires once firstVisibleItem reaches
			// 32, then blocks until the total grows.
			onLoadMore(currentPage + 1, totalItemCount);
			loading = true;
		}
		
	}
	
	// Defines the process for actually loading more data
	// based on page
	public abstract void onLoadMore(int page, int totalItemsCount);
	
}
