/*
 * Scrolls the grid of the current tab back to position 0.
 */
package com.garnelio.code;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final CodeClassListLayout layout;

    ScrollToTopClickListener(CodeClassListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Always targets the grid views, whatever gridMode is; a tabIndex outside 0 to 3 does
        // nothing.
        switch (this.layout.tabIndex) {
            default:
                break;
            case 0:
                layout.salesGrid.smoothScrollToPosition(0);
                break;
            case 1:
                layout.newGrid.smoothScrollToPosition(0);
                break;
            case 2:
                layout.popularityGrid.smoothScrollToPosition(0);
                break;
            case 3:
                layout.priceGrid.smoothScrollToPosition(0);
                break;
        }
    }
}
