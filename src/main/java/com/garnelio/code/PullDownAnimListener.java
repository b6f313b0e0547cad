/*
 * Handles the page change after the current page slides away on a pull-down. At start it picks the
 * target page, either index + 1 or the jump target in retryCount, switches the tab, and lays out
 * the pages on the way. At end it finishes the current page, records the page before a jump target
 * as prevPull, and sets retryCount back to -1.
 */
package com.garnelio.code;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.garnelio.tools.util.Logger;
import com.garnelio.weight.PullToRefreshProView;

class PullDownAnimListener implements Animation.AnimationListener {
	final PullDownRunnable owner;

	PullDownAnimListener(PullDownRunnable pulldownrunnable) {
		owner = pulldownrunnable;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (owner.owner.retryCount == -1) {
			owner.owner.activity.currentIndex = owner.owner.index + 1;
		} else {
			owner.owner.activity.currentIndex = owner.owner.retryCount;
		}

		owner.owner.activity.switchTab();

		// Jump example: index 1 and retryCount 4 give pages 2 and 3 full height and a top margin
		// of minus one page height.
		if (owner.owner.retryCount > owner.owner.index + 1) {
			for (int i = owner.owner.index + 1; i < owner.owner.retryCount; i++) {
				PullToRefreshProView temp = owner.owner.activity.pullViews.get(i);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) temp.getLayoutParams();
				params.height = owner.owner.activity.pageHeight;
				params.topMargin = -owner.owner.activity.pageHeight;
				temp.setLayoutParams(params);
			}
		} else if (owner.owner.retryCount == -1) {
			PullToRefreshProView pull = owner.owner.activity.pullViews.get(owner.owner.index + 1);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pull.getLayoutParams();
			params.height = owner.owner.activity.pageHeight;
			params.topMargin = 0;
			pull.setLayoutParams(params);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		owner.owner.currentPull.clearAnimation();
		owner.owner.currentPull.complete();
		Logger.info(owner.owner.index + "======target========>" + owner.owner.retryCount);
		// prevPull is updated here only for a jump target above zero.
		if (owner.owner.retryCount > 0) {
			owner.owner.prevPull = owner.owner.activity.pullViews.get(owner.owner.retryCount - 1);
		}
		// -1 is the value both start branches read as "no jump, move by one page".
		owner.owner.retryCount = -1;
	}
}
