/*
 * Closes the forum list screen when clicked, using the slide-right-out animation as the exit
 * transition and no enter animation.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.R;

class FinishClickListener implements View.OnClickListener {
	final ForumListActivity activity;

	FinishClickListener(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.slide_right_out);
	}
}
