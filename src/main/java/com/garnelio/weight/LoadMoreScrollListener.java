/*
 * Triggers load-more on a multi-column list when scrolling stops at the last adapter item.
 * onScroll records the index of the last visible row. onScrollStateChanged compares it with the
 * adapter's last index, calls onLoadMore, and clears listView.loadingMoreComplete so that no
 * second request fires until that flag is set true again.
 */
package com.garnelio.weight;

import com.garnelio.tools.util.Logger;

class LoadMoreScrollListener implements PLA_AbsListView.OnScrollListener {
	private static final int HEADER_COUNT = 1;

	/**
	 * 记录最后可见条目下标
	 */
	private int lastVisibleItem;
	final MultiColumnListView listView;
	private final MultiColumnListView.OnRefreshListener listener;

	LoadMoreScrollListener(final MultiColumnListView listView, final MultiColumnListView.OnRefreshListener listener) {
		this.listView = listView;
		this.listener = listener;
		lastVisibleItem = 0;
	}

	/**
	 * 滑动过程中记录最后一个可见的条目
	 */
	@Override
	public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible row 10 with 5 rows visible gives 14.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		// With 15 adapter items this is 14, which matches the example in onScroll and would
		// trigger a load.
		final int visibleLastIndex = listView.getAdapter().getCount() - 1;
		// 状态发生变化后立马记录日志便于查看
		Logger.debug("scrollState=" + scrollState);
		Logger.debug("OnScrollListener.SCROLL_STATE_IDLE=0");
		Logger.debug("visibleLastIndex=" + visibleLastIndex);
		Logger.debug("loadingMoreComplete=" + listView.loadingMoreComplete);
		// 看到最后了（0 为 SCROLL_STATE_IDLE）
		if ((scrollState == 0) && (lastVisibleItem == visibleLastIndex) && listView.loadingMoreComplete) {
			// 调用公共接口加载更多
			listener.onLoadMore();
			// 防止没加载完毕继续请求
			listView.loadingMoreComplete = false;
		}
	}
}
