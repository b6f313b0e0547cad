/*
 * Handles the move back to an earlier page after the up-slide animation. At start it picks the
 * target, either index - 1 or the jump target in retryCount, and switches the tab. At end it gives
 * prevPull and currentPull full height at margin 0 and resets them. It then lays out the pages
 * between, points prevPull at page index - 1 and sets retryCount back to -1.
 */
package com.garnelio.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.garnelio.tools.util.Logger;
import com.garnelio.weight.PullToRefreshProView;

class PullUpAnimListener implements Animation.AnimationListener {
	final PullUpRunnable owner;

	PullUpAnimListener(PullUpRunnable pullupruinnableobj) {
		owner = pullupruinnableobj;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (owner.owner.retryCount == -1) {
			owner.owner.activity.currentIndex = owner.owner.index - 1;
		} else {
			owner.owner.activity.currentIndex = owner.owner.retryCount;
		}
		owner.owner.activity.switchTab();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The previous page gets its footer back and footer refresh turned on, undoing the hidden
		// footer set in PullUpRunnable.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.owner.prevPull.getLayoutParams();
		params.height = owner.owner.activity.pageHeight;
		params.topMargin = 0;
		owner.owner.prevPull.setFooterVisible(View.VISIBLE);

		owner.owner.prevPull.reset();
		owner.owner.prevPull.complete();
		owner.owner.prevPull.setFooterRefresh(true);

		owner.owner.prevPull.setLayoutParams(params);
		owner.owner.prevPull.clearAnimation();

		LinearLayout.LayoutParams currentParams = (LinearLayout.LayoutParams) owner.owner.currentPull.getLayoutParams();
		currentParams.height = owner.owner.activity.pageHeight;
		currentParams.topMargin = 0;
		owner.owner.currentPull.setLayoutParams(currentParams);
		owner.owner.currentPull.clearAnimation();
		owner.owner.currentPull.reset();
		owner.owner.currentPull.complete();

		Logger.info(owner.owner.index + "======target========>" + owner.owner.retryCount);
		// With retryCount -1 this test is index > 0; with a jump target, for example index 5 and
		// retryCount 2, it holds and pages 3 and 4 are collapsed.
		if (owner.owner.index > owner.owner.retryCount + 1) {
			if (owner.owner.retryCount == -1) {
				// Example with index 3: pages 0 and 1 get a top margin of minus one page height,
				// and page 2 gets margin 0.
				for (int i = 0; i < owner.owner.index; i++) {
					if (i == owner.owner.index - 1) {
						PullToRefreshProView pull = owner.owner.activity.pullViews.get(i);
						LinearLayout.LayoutParams tparams = (LinearLayout.LayoutParams) pull.getLayoutParams();
						tparams.height = owner.owner.activity.pageHeight;
						tparams.topMargin = 0;
						pull.setLayoutParams(tparams);
					} else {
						PullToRefreshProView pusll = owner.owner.activity.pullViews.get(i);
						LinearLayout.LayoutParams pullparams = (LinearLayout.LayoutParams) pusll.getLayoutParams();
						pullparams.height = owner.owner.activity.pageHeight;
						pullparams.topMargin = -owner.owner.activity.pageHeight;
						pusll.setLayoutParams(pullparams);
					}
				}
			} else {
				// Pages strictly between the jump target and the old index get height 0, so they
				// take no space.
				for (int i = owner.owner.retryCount + 1; i < owner.owner.index; i++) {
					PullToRefreshProView pull = owner.owner.activity.pullViews.get(i);
					LinearLayout.LayoutParams tparams = (LinearLayout.LayoutParams) pull.getLayoutParams();
					tparams.height = 0;
					tparams.topMargin = 0;
					pull.setLayoutParams(tparams);
				}
			}
		}
		// Guarded because page 0 has no page before it.
		if (owner.owner.index > 0) {
			owner.owner.prevPull = owner.owner.activity.pullViews.get(owner.owner.index - 1);
		}
		// Clears the jump target so the next animation moves by one page unless a new target is
		// set.
		owner.owner.retryCount = -1;
	}
}
