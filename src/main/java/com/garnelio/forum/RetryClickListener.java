/*
 * Handles the retry button. It shows the pull-to-refresh view (0 is View.VISIBLE), hides
 * netRequestLayout (8 is View.GONE), and then starts a header refresh.
 */
package com.garnelio.forum;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ForumMainListCallback parent;

    RetryClickListener(ForumMainListCallback forumMainListCallback) {
        this.parent = forumMainListCallback;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.pullToRefresh.setVisibility(0);
        this.parent.activity.netRequestLayout.setVisibility(8);
        this.parent.activity.pullToRefresh.startHeaderRefresh();
    }
}
