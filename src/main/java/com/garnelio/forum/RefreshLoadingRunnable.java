/*
 * Starts a first-page load with visible feedback: it sets the list's refresh text, starts the
 * refresh indicator, resets the activity's page to 1 and requests that page with the fixed
 * arguments 3 and 21.
 */
package com.garnelio.forum;

class RefreshLoadingRunnable implements Runnable {

    final ForumVideoActivity activity;

    RefreshLoadingRunnable(ForumVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setTextRefreshing("正在加载中...");
        // Indicator is started before the load so the user sees progress while the first page is
        // requested.
        activity.listView.startRefreshing();
        activity.page = 1;
        activity.loadPage(activity.page, 3, 21);
    }
}
