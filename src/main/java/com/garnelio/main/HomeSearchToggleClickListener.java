/*
 * Reload handler that reaches the IndexActivity through the HomePageProductCallback it holds. It
 * calls onHeaderRefresh with the page's own refresh view to start loading again.
 */
package com.garnelio.main;

import android.view.View;

/**
 * Reload button of the home page's network-error layout: loads the page again from its first
 * section; the banner reply hides the error layout.
 */
class HomeSearchToggleClickListener implements View.OnClickListener {

    final HomePageProductCallback callback;

    HomeSearchToggleClickListener(HomePageProductCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onHeaderRefresh(callback.activity.homePageRefreshView);
    }
}
