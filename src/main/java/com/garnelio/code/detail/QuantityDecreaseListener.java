/*
 * Lowers the chosen quantity by one, never below 1, dropping the newest carItems entry so the list
 * keeps one entry per unit.
 */
package com.garnelio.code.detail;

import android.view.View;

/**
 * 数量减少
 */
class QuantityDecreaseListener implements View.OnClickListener {

    final ProDetailActivity activity;

    QuantityDecreaseListener(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.quantity > 1) {
            activity.quantity--;
            // Going from 3 to 2 removes the last entry; this relies on carItems being non-empty
            // whenever quantity is above 1.
            activity.carItems.remove(activity.carItems.size() - 1);
            activity.specCountText.setText(activity.quantity + "");
        }
    }

}
