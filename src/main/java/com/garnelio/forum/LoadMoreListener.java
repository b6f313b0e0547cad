/*
 * Load-more handler for the activity's multi-column list: it advances the activity's shared page
 * counter, then requests that page with the fixed arguments 3 and 21.
 */
package com.garnelio.forum;

import com.garnelio.weight.MultiColumnListView;

class LoadMoreListener implements MultiColumnListView.OnRefreshListener {
    final ForumVideoActivity activity;
    LoadMoreListener(ForumVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        // Increment happens before loadPage so the next page, not the current one, is requested:
        // from page 2 this asks for page 3.
        activity.page++;
        activity.loadPage(activity.page, 3, 21);
    }
}
