/*
 * Pull-to-refresh handler that restarts paging: it sets the activity's page back to 1, requests
 * that page with the same fixed arguments 3 and 21 used by load-more, and then tells the list view
 * that load-more is complete.
 */
package com.garnelio.forum;

import com.garnelio.weight.MultiColumnPullToRefreshListView;

class PullRefreshListener implements MultiColumnPullToRefreshListView.OnPullRefreshListener {
    final ForumVideoActivity activity;
    PullRefreshListener(ForumVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // Page is reset before loadPage so a refresh always starts from the first page, however
        // far load-more had gone.
        activity.page = 1;
        activity.loadPage(activity.page, 3, 21);
        activity.listView.onLoadMoreComplete();
    }
}
