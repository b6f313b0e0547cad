/*
 * Logs the post-button operation, then opens the new-post screen for the current bar ID with a
 * slide-in-from-right animation and no exit animation.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.R;

class SendForumClickListener implements View.OnClickListener {
	final ForumListActivity activity;

	SendForumClickListener(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.logOperation("ForumListActivity", "OnClickListener", "editBt", "列表发帖");
		Intent intent = new Intent(this.activity, SendFroumActivity.class);
		intent.putExtra("barID", this.activity.barId);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
}
