/*
 * Closes the list screen on click and plays the slide-out-to-the-right animation, with no enter
 * animation for the screen beneath.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.R;

class ListBackClickListener  implements View.OnClickListener {
	final ForumListActivity activity;
	
	ListBackClickListener(ForumListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.slide_right_out);
	}
}
