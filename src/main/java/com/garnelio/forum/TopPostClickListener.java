/*
 * Starts ForumDetailActivity for a post row in ForumListActivity, reading the post id from the
 * stored JSON only when the click happens.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the detail screen for a post described by a raw JSON object.
 */
class TopPostClickListener implements View.OnClickListener {
	final ForumListActivity activity;
	/**
	 * Read only at click time, so the id reflects the object's contents at that moment.
	 */
	private final JSONObject postJson;

	TopPostClickListener(ForumListActivity activity,
			JSONObject jsonObject) {
		this.activity = activity;
		this.postJson = jsonObject;
	}

	public void onClick(View view) {
		try {
			// A missing "PostID" throws JSONException, which is printed, and the click does
			// nothing.
			String postId = this.postJson.getString("PostID");
			Intent intent = new Intent(this.activity, ForumDetailActivity.class);
			// Only the id is passed, as the "forumid" string, with no list or position.
			intent.putExtra("forumid", postId);
			// The title extra is the text shown in the list screen's header at the moment of the
			// click.
			intent.putExtra("title", this.activity.headerTitle.getText()
					.toString());
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.slide_right_in, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
