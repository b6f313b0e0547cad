/*
 * Tells the user all data has loaded, then ends the footer refresh on the pull-to-refresh view of
 * the UserMyGzActivity it holds.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.util.ToastUtil;

// 回调类：提示所有数据加载完成
class FollowAllLoadedRunnable implements Runnable {
    final UserMyGzActivity activity;

    FollowAllLoadedRunnable(UserMyGzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast("所有数据加载完成");
        activity.pullToRefresh.onFooterRefreshComplete();
    }
}
