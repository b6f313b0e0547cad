/*
 * Shows or hides CodeClassListLayout's shared topButton from this grid's scroll position. Four
 * such listeners share the button, one per tab 0 to 3. Each acts only when tabIndex matches its
 * own tab, so a grid on a hidden tab leaves the button alone.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of the price tab's grid (tab 3): while that tab is shown, the back-to-top
 * button is visible once the grid has scrolled past its first row.
 */
class PriceGridScrollListener implements AbsListView.OnScrollListener {
    final CodeClassListLayout layout;

    PriceGridScrollListener(CodeClassListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (layout.tabIndex == 3) {
            // A firstVisibleItem of 0 hides the button; any later first item, for example 3, shows
            // it.
            layout.topButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
