/*
 * Handles a tap on one board row of the forum main list. It updates two counters in the activity's
 * prefs2 preferences, greys the row's title and hides its new marker, then starts either the video
 * screen or the board list screen through MainActivity.instance. The per-board key is the bar ID
 * turned into text. The shared key holds today's running total, which pageListener also receives
 * when it grows.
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

/**
 * Opens a forum board and saves, per bar ID, the last clicked position to tally new items viewed
 * today.
 */
class ForumBoardClickListener implements View.OnClickListener {
    /**
     * Gives access to the hosting activity, its prefs2 store and its resources.
     */
    final ForumMainActivity.ForumListAdapter adapter;
    private final ForumEntity forum;
    /**
     * Row position of the tapped item, compared with the stored position to find how many items
     * are newly passed.
     */
    private final int itemPosition;
    private final TextView titleView;
    private final ImageView newIcon;
    /**
     * Chooses between the video screen and the board list screen.
     */
    private final boolean isVideo;

    ForumBoardClickListener(ForumMainActivity.ForumListAdapter forumListAdapter, ForumEntity forum2, int i, TextView textView, ImageView imageView, boolean z) {
        this.adapter = forumListAdapter;
        this.forum = forum2;
        this.itemPosition = i;
        this.titleView = textView;
        this.newIcon = imageView;
        this.isVideo = z;
    }

    @Override
    public void onClick(View v) {
        int prevNewCount;
        int curNewCount = this.adapter.activity.prefs2.getInt("curdayclickednewcount", 0);
        int position = this.adapter.activity.prefs2.getInt(this.forum.getBarID() + "", 0);
        Intent intent;
        // Only a click past the stored position raises the count: stored 2, click 5, count 4
        // becomes 7; clicking 1 keeps 4 but stores 1.
        if (position < this.itemPosition) {
            prevNewCount = curNewCount + (this.itemPosition - position);
            if (ForumMainActivity.pageListener != null) {
                // pageListener gets the new total before it is saved, and is not called when the
                // count does not grow.
                ForumMainActivity.pageListener.onPageChanged(prevNewCount);
            }
        } else {
            prevNewCount = curNewCount;
        }
        SharedPreferences.Editor edit = this.adapter.activity.prefs2.edit();
        edit.putInt(this.forum.getBarID() + "", this.itemPosition);
        edit.putInt("curdayclickednewcount", prevNewCount);
        // commit() writes at once, so both values are saved before the next screen starts.
        edit.commit();
        this.titleView.setTextColor(this.adapter.activity.getResources().getColor(R.color.fmain_secondtext));
        this.newIcon.setVisibility(View.INVISIBLE);
        // Video boards get only a title; other boards get the whole ForumEntity parcelled in a
        // bundle.
        if (this.isVideo) {
            intent = new Intent(this.adapter.activity, ForumVideoActivity.class);
            intent.putExtra("title", this.forum.getTitle());
        } else {
            intent = new Intent(this.adapter.activity, ForumListActivity.class);
            Bundle args = new Bundle();
            args.putParcelable("forumModel", this.forum);
            intent.putExtra("bundle", args);
            intent.putExtra("fromForumMain", true);
        }
        // The screen is started from MainActivity.instance rather than from the adapter's
        // activity, and that same activity gets the slide-in transition.
        MainActivity.instance.startActivity(intent);
        MainActivity.instance.overridePendingTransition(R.anim.slide_right_in, 0);
    }
}
