// Replacement for com.likebamboo.stickyscrollview.StickyLayoutListener (a small widget library,
// not on Maven Central): after each layout pass, puts the sticky bar back over its placeholder,
// whose place the new layout may have moved.
package com.likebamboo.stickyscrollview;

import android.view.ViewTreeObserver;

public class StickyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final StickyHelper stickyHelper;

	public StickyLayoutListener(StickyHelper stickyHelper) {
		this.stickyHelper = stickyHelper;
	}

	@Override
	public void onGlobalLayout() {
		stickyHelper.update();
	}
}
