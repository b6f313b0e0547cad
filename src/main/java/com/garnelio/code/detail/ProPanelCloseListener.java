package com.garnelio.code.detail;

import android.view.View;

/**
 * 关闭商品横版
 */
class ProPanelCloseListener implements View.OnClickListener {

	final ProDetailActivity activity;

	ProPanelCloseListener(ProDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the panel and its cover, restores the title and bottom bars, and clears
		// panelShown.
		activity.panelShown = false;
		activity.panelView.setVisibility(View.GONE);
		activity.bottomBarView.setVisibility(View.VISIBLE);
		activity.titleBarView.setVisibility(View.VISIBLE);
		activity.panelCoverView.setVisibility(View.GONE);
	}

}
