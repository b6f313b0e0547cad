/*
 * Opens the video detail screen when a list row's thumbnail is tapped, handing over the entity
 * bound to that row.
 */
package com.garnelio.forum;

import android.view.View;

class ForumVideoThumbClickListener implements View.OnClickListener {
    /**
     * Passed as the context that starts the detail screen.
     */
    final ForumVideoActivity activity;
    private final ForumEntity entity;

    /**
     * The entity is captured when the row is bound. A click opens VideoDetailActivity for that
     * entity.
     */
    ForumVideoThumbClickListener(ForumVideoActivity activity, ForumEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        VideoDetailActivity.start(activity, entity);
    }
}
