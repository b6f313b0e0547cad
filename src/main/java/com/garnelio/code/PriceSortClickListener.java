package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

/**
 * Selects the price tab and flips the price direction on repeated taps.
 */
class PriceSortClickListener implements View.OnClickListener {
    final CodeClassListLayout layout;

    PriceSortClickListener(CodeClassListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.layout.activity.setSwipeBackEnable(false);
        CodeClassListLayout target = this.layout;
        // sortOrder counts taps. Direction flips only when sortOrder > 1. Taps 1, 2, 3 give 1, 2,
        // 3, so the first tap only changes icons.
        target.sortOrder = (1 + target.sortOrder);
        this.layout.salesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xl_n, 0, 0, 0);
        this.layout.newButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xp_n, 0, 0, 0);
        this.layout.popularityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_rq_n, 0, 0, 0);
        if (this.layout.sortOrder > 1) {
            // sortType 4 becomes 5 with the down icon. Any other value becomes 4 with the up icon.
            // Each flip restarts the price grid refresh.
            if (this.layout.sortType == 4) {
                this.layout.priceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_pricedown, 0, 0, 0);
                this.layout.sortType = 5;
                this.layout.priceGridRefresh.startRefresh();
            } else {
                this.layout.priceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_priceup, 0, 0, 0);
                this.layout.sortType = 4;
                this.layout.priceGridRefresh.startRefresh();
            }
        }
    }
}
