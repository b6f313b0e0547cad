/*
 * Finishes the picture detail screen when the clicked view is tapped, playing the slide-right-out
 * animation with no enter animation.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.R;

class CloseClickListener implements View.OnClickListener {
	final ForumDetailPicShowActivity activity;

	CloseClickListener(ForumDetailPicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0,
				R.anim.slide_right_out);
	}
}
