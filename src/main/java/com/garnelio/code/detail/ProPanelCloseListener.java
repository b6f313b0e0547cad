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
		// Undoes showSpecPanel: hides the panel and the confirm label, restores the buy button and
		// the add-to-cart label, and clears specShown.
		activity.specShown = false;
		activity.specContentLayout.setVisibility(View.GONE);
		activity.buyLayout.setVisibility(View.VISIBLE);
		activity.buyCarText.setVisibility(View.VISIBLE);
		activity.specOkText.setVisibility(View.GONE);
	}

}
