/*
 * A one-shot layout listener: after the first global layout it sizes the refresh loading views,
 * then unregisters itself so later layouts do not repeat the work.
 */
package com.garnelio.weight;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshBase view;

	GlobalLayoutListener(final PullToRefreshBase ds) {
		view = ds;
	}

	@Override
	public void onGlobalLayout() {
		view.refreshLoadingViewsSize();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
