/*
 * Makes the image of a video list row clickable. A click starts VideoDetailActivity for the row's
 * ForumEntity, launched from the activity field of the owning VideoDetailActivity.
 */
package com.garnelio.forum;

import android.view.View;

class VideoListImageClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	private final ForumEntity entity;
	VideoListImageClickListener(VideoDetailActivity activity, ForumEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Opens a detail screen for the entity captured when this listener was created.
		VideoDetailActivity.start(this.activity.activity, entity);
	}
}
