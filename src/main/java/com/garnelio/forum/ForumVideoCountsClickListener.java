/*
 * Opens the video detail screen for one list entry when its counts are tapped, through
 * VideoDetailActivity.start.
 */
package com.garnelio.forum;

import android.view.View;

class ForumVideoCountsClickListener implements View.OnClickListener {
    final ForumVideoActivity activity;
    /**
     * The entity captured for the row, passed unchanged to the detail screen.
     */
    private final ForumEntity entity;

    /**
     * This is the like and play counts' click target. It opens the same detail screen as the whole-item and
     * title listeners.
     */
    ForumVideoCountsClickListener(ForumVideoActivity activity, ForumEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        VideoDetailActivity.start(activity, entity);
    }
}
