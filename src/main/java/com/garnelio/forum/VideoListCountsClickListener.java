/*
 * Makes the counts view of a video list row clickable. A click opens VideoDetailActivity for the
 * ForumEntity fixed at construction, using the owning screen's activity field as the launching
 * context.
 */
package com.garnelio.forum;

import android.view.View;

class VideoListCountsClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	private final ForumEntity entity;
	VideoListCountsClickListener(VideoDetailActivity activity, ForumEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Starts VideoDetailActivity for the entity bound at construction time.
		VideoDetailActivity.start(this.activity.activity, entity);	
	}
}
