/*
 * Declares a ViewPager subclass that only forwards its inflation constructor, so its paging and
 * touch handling are the stock ViewPager's.
 */
package com.garnelio.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Outer pager of the market screen; a ChildViewPager inside it keeps its own horizontal drags.
 */
public class ParentViewPager extends ViewPager {

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
