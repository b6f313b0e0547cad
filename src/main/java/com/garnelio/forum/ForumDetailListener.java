/*
 * Takes forums loaded by the detail screen, appends them to the list activity's shared listData
 * and tells its adapter to redraw.
 */
package com.garnelio.forum;

import java.util.List;

class ForumDetailListener implements ForumDetailActivity.ForumListListener {
	final ForumListActivity activity;

	ForumDetailListener(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onForumsLoaded(List<ForumEntity> forums) {
		this.activity.listData.addAll(forums);
		this.activity.adapter.notifyDataSetChanged();
	}
}
