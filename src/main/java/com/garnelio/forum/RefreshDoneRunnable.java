/*
 * Finishes a load on screen. It dismisses the shared LoadingDialog and completes both the header
 * and the footer refresh on the activity's pull-to-refresh view, whichever of the two was started.
 */
package com.garnelio.forum;

import com.garnelio.weight.LoadingDialog;

class RefreshDoneRunnable implements Runnable {
    final ForumMainListCallback parent;

    RefreshDoneRunnable(ForumMainListCallback forumMainListCallback) {
        this.parent = forumMainListCallback;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        this.parent.activity.pullToRefresh.onHeaderRefreshComplete();
        this.parent.activity.pullToRefresh.onFooterRefreshComplete();
    }
}
