/*
 * Implements loading more records for the coin record list. onScroll sets reachedBottom once the
 * last item is on screen. When scrolling then goes idle and the adapter's lastChildShown is false,
 * onScrollStateChanged raises activity.pageIndex and requests that page for the session user. It
 * also swaps the footer text for the loading layout. Setting lastChildShown back to true and
 * reachedBottom to false blocks another request until a new final child is drawn and the user
 * scrolls to the bottom again.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AbsListView;

import com.garnelio.user.UserSession;

/**
 * 爱心币变更记录listView滚动监听类
 *
 */
class CoinRecordScrollListener implements AbsListView.OnScrollListener {
	final CoinRecordActivity activity;

	/**
	 * Set by onScroll and consumed by onScrollStateChanged once a page request starts.
	 */
	boolean reachedBottom = false;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            爱心币变更记录activity对象
	 */
	CoinRecordScrollListener(CoinRecordActivity activity) {
		this.activity = activity;
		reachedBottom = false;
	}

	/*
	 *(non-Javadoc) 滚动状态变化时的回调函数
	 * 
	 * @param view
	 * 
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 如果最后子项尚未显示或是没有滑到底部，不作任何动作
		if (activity.recordAdapter.lastChildShown == true || reachedBottom == false) {
			return;
		}
		// 如果滚动停止的话，开始加载后面的记录
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The page number is raised before the request, so requestRecords receives the new
			// page.
			activity.pageIndex += 1;
			activity.recordAdapter.lastChildShown = true;
			// 请求服务器加载更多
			activity.requestRecords(UserSession.getInstance().getUserId(),
					activity.pageIndex, 5);

			activity.footLoadText.setVisibility(View.GONE);
			activity.footLoadingLayout.setVisibility(View.VISIBLE);
			// 将reachedBottom设成false，保证加载完成后在没有滚动的情况下不会继续加载
			reachedBottom = false;
		}

	}

	/*
	 * (non-Javadoc) 滚动时的回调函数
	 * 
	 * @param view
	 * 
	 * @param firstVisibleItem 第一个可见的项目
	 * 
	 * @param visibleItemCount 可见的项目数
	 * 
	 * @param totalItemCount 项目总数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 项目不多于一个时不用理会
		if (totalItemCount > 1) {
			// For example, with first visible item 10, 6 visible items and 16 in total, lastPos is
			// 16 and matches the total, so the bottom is reached.
			int lastPos = firstVisibleItem + visibleItemCount;
			// 如果到达最底部，则更新reachedBottom为true
			if (lastPos == totalItemCount) {
				reachedBottom = true;
			}
		}

	}

}
