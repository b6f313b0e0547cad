/*
 * Runnable that shows an all-data-loaded toast and ends the footer refresh of the posts list; it
 * touches views, so it must run on the UI thread.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.util.ToastUtil;

/**
 * 我的帖子加载完成任务
 *
 */
class MyMsgLoadCompleteTask implements Runnable {
	
	final UserMyMsgActivity activity;
	
	/**
	 * 构造方法
	 * @param activity  我的帖子activity对象
	 */
	MyMsgLoadCompleteTask(UserMyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastUtil.showToast("所有数据加载完成");
		activity.pullToRefresh.onFooterRefreshComplete();
	}
}
