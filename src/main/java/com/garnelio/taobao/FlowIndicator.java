package com.garnelio.taobao;

import android.view.View;

/**
 * Page indicator attached to a ViewFlow.
 */
public interface FlowIndicator {

	void setViewFlow(ViewFlow view);

	/** The flow scrolled; h is its horizontal scroll position. */
	void onScrolled(int h, int v, int oldh, int oldv);

	void onSwitched(View view, int position);
}
