/*
 * Updates the sort tab icons when one of the first three radio tabs is tapped.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.RadioButton;

import com.garnelio.main.R;

class SortTabClickListener implements View.OnClickListener {
    final CodeClassListLayout layout;

    SortTabClickListener(CodeClassListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Views that are not RadioButtons are ignored, and so are ids other than the three handled
        // below.
        if ((view instanceof RadioButton)) {
            switch (view.getId()) {
                case R.id.code_btn1: {
                    // Swipe-back is enabled only on the first tab; the other tabs disable it.
                    layout.activity.setSwipeBackEnable(true);
                    // The tapped tab gets its _p drawable and the others their _n drawable. The
                    // price button is always reset to code_price_n here, so its arrow state is
                    // dropped when another tab is chosen.
                    layout.salesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xl_p, 0, 0, 0);
                    layout.newButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xp_n, 0, 0, 0);
                    layout.popularityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_rq_n, 0, 0, 0);
                    layout.priceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_price_n, 0, 0, 0);
                    break;
                }
                case R.id.code_btn2: {
                    // Tab 2 highlights the new icon and turns swipe-back off.
                    layout.activity.setSwipeBackEnable(false);
                    layout.salesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xl_n, 0, 0, 0);
                    layout.newButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xp_p, 0, 0, 0);
                    layout.popularityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_rq_n, 0, 0, 0);
                    layout.priceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_price_n, 0, 0, 0);
                    break;
                }
                case R.id.code_btn3: {
                    // Tab 3 highlights the popularity icon and turns swipe-back off.
                    layout.activity.setSwipeBackEnable(false);
                    layout.salesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xl_n, 0, 0, 0);
                    layout.newButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_xp_n, 0, 0, 0);
                    layout.popularityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_rq_p, 0, 0, 0);
                    layout.priceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.code_price_n, 0, 0, 0);
                    break;
                }
            }
        }
    }
}
