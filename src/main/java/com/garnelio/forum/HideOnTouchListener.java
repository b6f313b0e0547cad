/*
 * Hides the given image view on any touch of the view it is attached to, and returns false so that
 * view still handles the touch itself.
 */
package com.garnelio.forum;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class HideOnTouchListener implements View.OnTouchListener {
	final ForumDetailPicShowActivity activity;
	private final ImageView imageView;

	HideOnTouchListener(ForumDetailPicShowActivity activity,
			ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		imageView.setVisibility(View.GONE);
		return false;
	}
}
