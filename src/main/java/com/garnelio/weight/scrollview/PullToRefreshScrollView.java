/*
 * Binds the pull-to-refresh base to a ScrollView child, which can only be created by XML inflation
 * through its one constructor.
 */
package com.garnelio.weight.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garnelio.weight.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper whose refreshable child is a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
