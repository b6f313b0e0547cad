/*
 * Makes the title of a video list row clickable. A click starts VideoDetailActivity with the
 * ForumEntity given at construction, through the owning screen's activity field.
 */
package com.garnelio.forum;

import android.view.View;

class VideoListTitleClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	private final ForumEntity entity;
	VideoListTitleClickListener(VideoDetailActivity activity, ForumEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Each click starts the detail screen for this listener's fixed entity.
		VideoDetailActivity.start(activity.activity, entity);
	}
}
