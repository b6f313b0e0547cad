/*
 * Opens the detail screen for one post when its list item is clicked. It passes the post id from
 * the captured JSON and the list header's current text as the title, then slides the new screen in
 * from the right.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.R;

import org.json.JSONException;
import org.json.JSONObject;

class ForumPostClickListener  implements View.OnClickListener {
	
	private final JSONObject postJson;
	final ForumListActivity activity;
	
	ForumPostClickListener(ForumListActivity activity,JSONObject postJson){
		this.activity=activity;
		this.postJson=postJson;
	}
	@Override
	public void onClick(View v) {
		try {
			// A missing PostID throws here, so the exception is logged and nothing opens.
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
