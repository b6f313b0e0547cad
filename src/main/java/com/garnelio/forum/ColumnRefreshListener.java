package com.garnelio.forum;

import com.garnelio.weight.MultiColumnListView;

class ColumnRefreshListener implements MultiColumnListView.OnRefreshListener {
	final VideoDetailActivity activity;
	ColumnRefreshListener(VideoDetailActivity activity) {
		this.activity = activity;
	}
	/**
	 * Refreshing the column list triggers no action in this listener.
	 */
	@Override
	public void onRefresh() {
		
	}
}
