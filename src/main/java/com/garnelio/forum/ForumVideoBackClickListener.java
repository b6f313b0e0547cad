/*
 * Closes the video board screen when its back control is tapped, sliding the screen out to the
 * right.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.R;

class ForumVideoBackClickListener implements View.OnClickListener {
    /**
     * Only finish and the exit transition are called on it.
     */
    final ForumVideoActivity activity;
    ForumVideoBackClickListener(ForumVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
        // This must come after finish(). An enter animation of 0 means the revealed screen does
        // not animate in.
        activity.overridePendingTransition(0, R.anim.slide_right_out);
    }
}
