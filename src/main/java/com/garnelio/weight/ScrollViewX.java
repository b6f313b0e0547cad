/*
 * Scroll view whose touch listener and ScrollStateChecker share lastScrollY, scrollListener and
 * scrollChecker as package fields. isViewVisible maps a descendant's rect into content coordinates
 * to test it.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view that reports scrolling and the moment scrolling stops (polled every 100 ms after the
 * finger lifts), and tells whether a descendant is inside the visible area.
 */
public class ScrollViewX extends ScrollView {

	public interface OnScrollListener {
		void onScrolling();

		void onScrollStopped();
	}

	int lastScrollY;
	OnScrollListener scrollListener;
	final Runnable scrollChecker = new ScrollStateChecker(this);

	public ScrollViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new ScrollTouchListener(this));
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * True when any part of the descendant lies between the top and bottom edges of this view.
	 */
	public boolean isViewVisible(View view) {
		Rect rect = new Rect();
		view.getDrawingRect(rect);
		// The rect ends up in content coordinates, which is why it is compared with getScrollY.
		offsetDescendantRectToMyCoords(view, rect);
		// Example: scrollY 400 and height 800 show 400 to 1200, so a view spanning 1150 to 1300
		// counts as visible.
		return rect.bottom > getScrollY() && rect.top < getScrollY() + getHeight();
	}
}
