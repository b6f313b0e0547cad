/*
 * Completes only the footer refresh on the activity's pull-to-refresh view and leaves the header
 * as it is.
 */
package com.garnelio.forum;

class StopRefreshRunnable implements Runnable {
    final ForumMainActivity activity;

    StopRefreshRunnable(ForumMainActivity forumMainActivity) {
        this.activity = forumMainActivity;
    }

    @Override
    public void run() {
        this.activity.pullToRefresh.onFooterRefreshComplete();
    }
}
