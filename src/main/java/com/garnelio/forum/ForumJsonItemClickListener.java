/*
 * Handles a click on a forum list row by checking the row's JSON "Imgs" value. An empty value
 * opens the post itself, either the video or the ordinary detail screen, keyed by "PostID". A
 * non-empty value opens the forum's list screen, after updating the per-day clicked-new counter in
 * prefs2 and greying the row. Every screen is started from MainActivity.instance with a slide-in
 * animation.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;

import org.json.JSONException;
import org.json.JSONObject;

class ForumJsonItemClickListener implements View.OnClickListener {
    final ForumMainActivity.ForumListAdapter adapter;
    private final JSONObject jsonObject;
    private final ForumEntity forum;
    /**
     * Row position, compared with the last position stored under this forum's bar ID to count
     * newly seen items.
     */
    private final int itemPosition;
    private final TextView titleView;
    private final ImageView newIcon;
    private final boolean isVideo;

    ForumJsonItemClickListener(ForumMainActivity.ForumListAdapter forumListAdapter, JSONObject jSONObject, ForumEntity forum2, int i, TextView textView, ImageView imageView, boolean z) {
        this.adapter = forumListAdapter;
        this.jsonObject = jSONObject;
        this.forum = forum2;
        this.itemPosition = i;
        this.titleView = textView;
        this.newIcon = imageView;
        this.isVideo = z;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String id;
        Intent intent2;
        try {
            // getString throws JSONException when "Imgs" is absent, and the catch below swallows
            // it, so nothing opens.
            if (this.jsonObject.getString("Imgs") == null || this.jsonObject.getString("Imgs").equals("")) {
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
                return;
            }
            int prevNewCount;
            // prefs2 holds two values: the running count under "curdayclickednewcount", and the
            // last clicked position under the bar ID as a string key.
            int curNewCount = this.adapter.activity.prefs2.getInt("curdayclickednewcount", 0);
            int position = this.adapter.activity.prefs2.getInt(this.forum.getBarID() + "", 0);
            // Worked example: stored position 2, clicked item 5 and count 4 give a new count of 4
            // + (5 − 2) = 7, which is sent to pageListener. A click at or below the stored
            // position leaves the count unchanged.
            if (position < this.itemPosition) {
                prevNewCount = curNewCount + (this.itemPosition - position);
                if (ForumMainActivity.pageListener != null) {
                    ForumMainActivity.pageListener.onPageChanged(prevNewCount);
                }
            } else {
                prevNewCount = curNewCount;
            }
            SharedPreferences.Editor edit = this.adapter.activity.prefs2.edit();
            // The position is overwritten even when it is lower, so a later click on a higher item
            // counts again from this new base.
            edit.putInt(this.forum.getBarID() + "", this.itemPosition);
            edit.putInt("curdayclickednewcount", prevNewCount);
            // commit writes synchronously, so the counter is saved before the next screen starts.
            edit.commit();
            // Dims the title and hides the new marker so the row shows as visited.
            this.titleView.setTextColor(this.adapter.activity.getResources().getColor(R.color.fmain_secondtext));
            this.newIcon.setVisibility(View.INVISIBLE);
            if (this.isVideo) {
                intent2 = new Intent(this.adapter.activity, ForumVideoActivity.class);
                intent2.putExtra("title", this.forum.getTitle());
            } else {
                intent2 = new Intent(this.adapter.activity, ForumListActivity.class);
                // The forum goes into the intent as a Parcelable inside a Bundle under "bundle",
                // and fromForumMain is set true.
                Bundle args = new Bundle();
                args.putParcelable("forumModel", this.forum);
                intent2.putExtra("bundle", args);
                intent2.putExtra("fromForumMain", true);
            }
            MainActivity.instance.startActivity(intent2);
            MainActivity.instance.overridePendingTransition(R.anim.slide_right_in, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
