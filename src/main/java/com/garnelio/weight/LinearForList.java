/*
 * Linear layout that renders every adapter item as a child view, without scrolling or view reuse.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearForList extends LinearLayout {

	public LinearForList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearForList(Context context) {
		super(context);
	}

	private BaseAdapter adapter;

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		populateViews();
	}

	/**
	 * 显示主体
	 */
	public void populateViews() {

		// An adapter must be set first; each call removes all children and asks for each item with
		// no view to convert, so 3 items give children 0 to 2.
		int count = adapter.getCount();
		removeAllViews();
		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			addView(v, i);
		}

	}

	private View headerView;
	private boolean hasHeader = false;

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
		this.hasHeader = true;

	}

}
