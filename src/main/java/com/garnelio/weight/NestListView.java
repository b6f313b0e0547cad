/*
 * Forces ListView to measure every row and report their total height, so a containing scroll view
 * does the scrolling.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List placed inside a scroll view: it is as tall as all its rows, so the outer view scrolls.
 */
public class NestListView extends ListView {

	public NestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height spec is ignored. Integer.MAX_VALUE >> 2 fits the 30-bit size field
		// of a MeasureSpec, and AT_MOST lets ListView sum all its rows up to that limit.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
