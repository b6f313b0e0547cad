/*
 * Click listener for one recommended product in UserCarMainActivity. Each listener holds a single
 * HomePageProEntity, fixed at construction, and a click opens that product's detail page through
 * ProDetailActivity.start.
 */
package com.garnelio.code.car;

import android.view.View;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.main.MainActivity;

class RecommendImageTwoClickListener implements View.OnClickListener {
	final UserCarMainActivity activity;
	final private HomePageProEntity product;

	RecommendImageTwoClickListener(UserCarMainActivity activity, final HomePageProEntity prod) {
		this.activity = activity;
		// The entity itself is kept, not an index into a list, so later list changes do not change
		// which product opens.
		this.product = prod;
	}

	@Override
	public void onClick(View v) {
		// Opens the product detail for getRecObject as a string. It starts from
		// MainActivity.instance, not from the activity field.
		ProDetailActivity.start(MainActivity.instance, product.getRecObject() + "");
	}
}
