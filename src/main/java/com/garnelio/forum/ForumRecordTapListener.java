/*
 * On click, forwards the advertisement's model ID, record ID, type, record object and name to
 * handleAction, so advEntity must be set.
 */
package com.garnelio.forum;

import android.view.View;

class ForumRecordTapListener implements View.OnClickListener {
	final ForumListActivity.ForumAdapter holder;

	ForumRecordTapListener(ForumListActivity.ForumAdapter adapter) {
		this.holder = adapter;
	}

	public void onClick(View view) {
		holder.handleAction(holder.activity,
				holder.activity.advEntity.getModelID(),
				holder.activity.advEntity.getRecId(),
				holder.activity.advEntity.getType(),
				holder.activity.advEntity.getRecObject(),
				holder.activity.advEntity.getName());
	}
}
