/*
 * Opens the product detail screen for the second entry in the activity's goods list, passing its
 * item id as a string; the list must hold at least two entries.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.code.detail.ProDetailActivity;

class LoveCoinSecondItemListener implements View.OnClickListener {
    final LoveCoinActivity activity;

    LoveCoinSecondItemListener(LoveCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String itemId = new StringBuilder(String.valueOf(activity.goods.get(1).getItemId())).toString();
        ProDetailActivity.start(activity.instance, itemId);
    }
}
