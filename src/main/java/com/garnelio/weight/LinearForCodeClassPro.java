/*
 * Linear layout that only holds a BaseAdapter for its callers; setting the adapter adds or removes
 * no child views.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearForCodeClassPro extends LinearLayout {

	public LinearForCodeClassPro(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public LinearForCodeClassPro(Context context) {
		super(context);
	}

	private BaseAdapter adapter;

	public void setBaseAdapter(BaseAdapter adapter) {
		this.adapter = adapter;

	}

	public BaseAdapter getBaseAdapter() {
		return adapter;
	}
}
