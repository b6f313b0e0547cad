/*
 * Click handler for the first recommended product: opens the product detail screen, passing the
 * product's getRecObject() value converted to text.
 */
package com.garnelio.code.car;

import android.view.View;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.ProDetailActivity;

class FirstRecommendClickListener implements View.OnClickListener {

    private final HomePageProEntity product;
    final UserCarActivity activity;

    FirstRecommendClickListener(UserCarActivity activity,
	    HomePageProEntity product) {
	this.activity = activity;
	this.product = product;
    }

    @Override
    public void onClick(View v) {
	ProDetailActivity.start(activity,product.getRecObject()+"");
    }
   
}
