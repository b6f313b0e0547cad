/*
 * Opens the detail screen for the post captured at construction. The post id and the list header's
 * current text go in as extras, and the new screen slides in from the right.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.R;

import org.json.JSONException;
import org.json.JSONObject;

class ForumPostOpenListener implements View.OnClickListener {
	private final JSONObject postJson;
	final ForumListActivity activity;
	
	ForumPostOpenListener(ForumListActivity activity,JSONObject postJson){
		this.activity=activity;
		 this.postJson=postJson;
	}
	@Override
	public void onClick(View v) {
		try {
			// If the JSON has no PostID, getString throws, the catch logs it and no screen starts.
			String forumid = postJson.getString(("PostID"));
			Intent intent = new Intent(activity, ForumDetailActivity.class);
			intent.putExtra("forumid", forumid);
			String barName = activity.headerTitle.getText().toString();
			intent.putExtra("title", barName);
			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.slide_right_in, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
