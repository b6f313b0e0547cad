/*
 * Hides the callback's activity tip image on any touch and returns false, so the event is not
 * consumed.
 */
package com.garnelio.letter;

import android.view.MotionEvent;
import android.view.View;

class TipDismissListener implements View.OnTouchListener {
	final LetterListCallback callback;

	TipDismissListener(LetterListCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		callback.activity.tipImage.setVisibility(View.GONE);
		return false;
	}
}
