/*
 * On click, passes advEntity's model ID, record ID, type, record object and name to the adapter's
 * handleAction; advEntity must be non-null by then.
 */
package com.garnelio.forum;

import android.view.View;

class ForumRecordClickListener implements View.OnClickListener {
	final ForumListActivity.ForumAdapter holder;

	ForumRecordClickListener(ForumListActivity.ForumAdapter adapter) {
		this.holder = adapter;
	}

	public void onClick(View view) {
		this.holder.handleAction(this.holder.activity,
				holder.activity.advEntity.getModelID(),
				holder.activity.advEntity.getRecId(),
				holder.activity.advEntity.getType(),
				holder.activity.advEntity.getRecObject(),
				holder.activity.advEntity.getName());
	}
}
