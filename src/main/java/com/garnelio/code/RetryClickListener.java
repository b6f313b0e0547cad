/*
 * Retry button handler set by ListDataCallBack after a network failure.
 */
package com.garnelio.code;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ListDataCallBack owner;

    RetryClickListener(ListDataCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Restores the tab strip and the pager that onFailure hid, then asks the layout to reset
        // its loading state.
        this.owner.layout.netRequestLayout.setVisibility(View.GONE);
        this.owner.layout.tabScroll.setVisibility(View.VISIBLE);
        this.owner.layout.pager.setVisibility(View.VISIBLE);
        this.owner.layout.resetLoadState();
    }
}
