package com.garnelio.forum;

import android.view.View;

/**
 * Undoes the failure layout, then starts a header refresh so the list is requested again.
 */
class RetryClickListener implements View.OnClickListener {
    final ForumListCallback2 parent;

    RetryClickListener(ForumListCallback2 forumListCallback2) {
        this.parent = forumListCallback2;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.pullToRefresh.setVisibility(0);
        this.parent.activity.netRequestLayout.setVisibility(8);
        this.parent.activity.pullToRefresh.startHeaderRefresh();
    }
}
