/*
 * Watches vertical drags. The Y of the press is stored in the fragment's downX and each move's Y
 * in downY; once they differ by more than 70 pixels, the fragment's reloadListener is notified on
 * every further move.
 */
package com.garnelio.forum;

import android.view.MotionEvent;
import android.view.View;

class PullDownTouchListener implements View.OnTouchListener {
	final ForumDetailFragment fragment;

	PullDownTouchListener(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.downX = paramMotionEvent.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			fragment.downY = paramMotionEvent.getY();
			if ((Math.abs(fragment.downY - fragment.downX) > 70.0F)
					&& (fragment.reloadListener != null))
				fragment.reloadListener.onReloadComplete();
			break;
		}
		// Returning false lets the view keep handling the touch itself.
		return false;
	}
}
