/*
 * Handles a click on a forum list row and opens that post. The row's JSON "PostID" and the forum
 * title are sent as "forumid" and "title" to VideoDetailActivity when isVideo is set, or to
 * ForumDetailActivity otherwise. MainActivity.instance starts the screen with a slide-right-in
 * animation, and the adapter's activity serves only as the intent's context. A missing PostID
 * throws JSONException, which is caught and printed, so no screen opens.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;

import org.json.JSONException;
import org.json.JSONObject;

class PostDetailRowClickListener implements View.OnClickListener {
    final ForumMainActivity.ForumListAdapter adapter;
    private final boolean isVideo;
    private final JSONObject jsonObject;
    private final ForumEntity forum;

    PostDetailRowClickListener(ForumMainActivity.ForumListAdapter forumListAdapter, boolean z, JSONObject jSONObject, ForumEntity forum2) {
        this.adapter = forumListAdapter;
        this.isVideo = z;
        this.jsonObject = jSONObject;
        this.forum = forum2;
    }

    @Override
    public void onClick(View v) {
        String id;
        try {
            Intent intent;
            if (this.isVideo) {
                id = this.jsonObject.getString("PostID");
                intent = new Intent(this.adapter.activity, VideoDetailActivity.class);
                intent.putExtra("forumid", id);
                intent.putExtra("title", this.forum.getTitle());
            } else {
                id = this.jsonObject.getString("PostID");
                intent = new Intent(this.adapter.activity, ForumDetailActivity.class);
                intent.putExtra("forumid", id);
                intent.putExtra("title", this.forum.getTitle());
            }
            MainActivity.instance.startActivity(intent);
            MainActivity.instance.overridePendingTransition(R.anim.slide_right_in, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
