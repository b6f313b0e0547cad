/*
 * Opens the product detail screen for the fifth entry of the activity's goods list, passing its
 * item id as a string, so goods must hold at least five items when the view is clicked.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.code.detail.ProDetailActivity;

/**
 * 物品跳转
 */
class ProductClickListener implements View.OnClickListener {
	final LoveCoinActivity activity;

	ProductClickListener(LoveCoinActivity loveCoinActivity) {
		super();
		activity = loveCoinActivity;
	}

	@Override
	public void onClick(View view) {
		ProDetailActivity.start(activity.instance, activity.goods.get(4).getItemId() + "");
	}
}
