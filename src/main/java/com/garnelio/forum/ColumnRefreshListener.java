package com.garnelio.forum;

import com.garnelio.weight.MultiColumnListView;

class ColumnRefreshListener implements MultiColumnListView.OnRefreshListener {
	final VideoDetailActivity activity;
	ColumnRefreshListener(VideoDetailActivity activity) {
		this.activity = activity;
	}
	/**
	 * Reaching the end of the column list triggers no action in this listener.
	 */
	@Override
	public void onLoadMore() {
		
	}
}
