// Replacement for com.likebamboo.stickyscrollview.StickyHelper (a small widget library, not on
// Maven Central): keeps a sticky bar over its placeholder inside a StickyScrollView's content and,
// once the placeholder scrolls above the line topOffset pixels below the scroll view's top, pins
// the bar on that line. Header views inside the content are kept from scrolling above the scroll
// view's top (those outside it do not scroll).
package com.likebamboo.stickyscrollview;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class StickyHelper {

	private final View stickyView;
	private final View placeholderView;
	private final StickyScrollView scrollView;
	private final List<View> headerViews = new ArrayList<View>();
	private int topOffset;
	private final int[] location = new int[2];

	public StickyHelper(View stickyView, View placeholderView, StickyScrollView scrollView) {
		this.stickyView = stickyView;
		this.placeholderView = placeholderView;
		this.scrollView = scrollView;
	}

	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	public void addHeaderView(View view) {
		headerViews.add(view);
	}

	/** Moves the sticky bar and the header views for the current scroll position and layout. */
	void update() {
		int scrollTop = windowTop(scrollView);
		pin(stickyView, windowTop(placeholderView), scrollTop + topOffset);
		for (View header : headerViews) {
			// Only a header inside the scrolled content can scroll away.
			if (isInScrollView(header)) {
				pin(header, windowTop(header) - (int) header.getTranslationY(), scrollTop);
			}
		}
	}

	/** Puts the view's top at anchorTop, or at pinTop when the anchor is above it. */
	private void pin(View view, int anchorTop, int pinTop) {
		int baseTop = windowTop(view) - (int) view.getTranslationY();
		view.setTranslationY(Math.max(anchorTop, pinTop) - baseTop);
	}

	private boolean isInScrollView(View view) {
		ViewParent parent = view.getParent();
		while (parent != null && parent != scrollView) {
			parent = parent.getParent();
		}
		return parent == scrollView;
	}

	private int windowTop(View view) {
		view.getLocationInWindow(location);
		return location[1];
	}
}
