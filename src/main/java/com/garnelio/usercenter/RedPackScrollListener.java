/*
 * Loads the next red pack page when the list comes to rest at its end. onScroll sets pendingLoad
 * once the last item is visible. onScrollStateChanged, when the list is idle and hasMore is false,
 * sets hasMore, bumps pageIndex, swaps the footer text for the loading layout and calls
 * loadRedPacks.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AbsListView;

class RedPackScrollListener implements AbsListView.OnScrollListener {
	final RedPackActivity activity;
	boolean pendingLoad;

	RedPackScrollListener(RedPackActivity activity) {
		this.activity = activity;
		pendingLoad = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!activity.hasMore && pendingLoad && scrollState == SCROLL_STATE_IDLE) {
			activity.pageIndex++;
			activity.hasMore = true;
			activity.footLoadingText.setVisibility(View.GONE);
			activity.footLoadingLayout.setVisibility(View.VISIBLE);
			pendingLoad = false;
			activity.loadRedPacks();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Lists of two or fewer items never set pendingLoad.
		if (totalItemCount > 2 && firstVisibleItem + visibleItemCount == totalItemCount) {
			pendingLoad = true;
		}
	}
}
