/*
 * Animation listener for the search bar's closing animation in CodeClassActivity. Only the end
 * callback acts; the start and repeat callbacks do nothing.
 */
package com.garnelio.code;

import android.view.View;
import android.view.animation.Animation;

/**
 * Counterpart of SearchAnimListener for the closing animation: once the head bar is back, the
 * search region is shown instead of the edit box, and the edit box gives up the focus that
 * SearchAnimListener requested.
 */
class SearchCloseAnimListener implements Animation.AnimationListener {
	final CodeClassActivity owner;

	SearchCloseAnimListener(CodeClassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The swap waits for the animation's end, so the edit box stays in place while the head
		// bar is still moving back.
		owner.searchEditLayout.setVisibility(View.GONE);
		owner.searchRegionLayout.setVisibility(View.VISIBLE);
		owner.searchEdit.clearFocus();
	}
}
