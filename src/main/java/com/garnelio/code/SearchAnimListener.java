/*
 * When the search animation ends, swaps the search region for the edit box, gives it focus, opens
 * the soft keyboard and attaches a text watcher.
 */
package com.garnelio.code;

import android.view.View;
import android.view.animation.Animation;

class SearchAnimListener implements Animation.AnimationListener {
	final CodeClassActivity owner;
	SearchAnimListener(CodeClassActivity owner) {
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
		owner.searchRegionLayout.setVisibility(View.GONE);
		owner.searchEditLayout.setVisibility(View.VISIBLE);
		owner.searchEdit.requestFocus();
		owner.inputMethodManager.showSoftInput(owner.searchEdit, 0);
		// Each end of the animation adds another watcher to the same field; all of them set the
		// same label and flag.
		owner.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

}
