/*
 * When the tab indicator animation ends, stores currentOffset as the new base offset and moves the
 * highlight to the tab at currentIndex, which becomes selectedTab.
 */
package com.garnelio.code;

import android.view.animation.Animation;
import android.widget.TextView;

import com.garnelio.main.R;

class TabHighlightAnimListener implements Animation.AnimationListener {
	final CodeClassActivity owner;

	TabHighlightAnimListener(CodeClassActivity codeclassactivity) {
		owner = codeclassactivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.tabBaseOffset = owner.currentOffset;
		TextView temp = owner.tabViews.get(owner.currentIndex);
		// The old tab is recoloured only if one was selected and it differs from the new tab; on
		// first selection selectedTab is null.
		if (owner.selectedTab != null && temp != owner.selectedTab) {
			owner.selectedTab.setTextColor(owner.getResources().getColor(R.color.codeclass_textcolor));
		}
		temp.setTextColor(owner.getResources().getColor(R.color.head_text));
		owner.selectedTab = temp;
	}
}
