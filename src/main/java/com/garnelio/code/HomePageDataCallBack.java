/*
 * Callback for the home page data request that only writes a debug log for success or failure. It
 * does not parse the body or change the screen.
 */
package com.garnelio.code;

import com.garnelio.tools.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

class HomePageDataCallBack extends AjaxCallBack {
    final CodeMainActivity activity;

    HomePageDataCallBack(CodeMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the body to the superclass handler before logging.
     */
    public void logSuccess(String result) {
        super.onSuccess(result);
        Logger.debugTagged("CodeMainActivity", "getHomePageData--->success");
    }

    @Override
    public void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Logger.debugTagged("CodeMainActivity", "getHomePageData--->failure");
    }

    @Override
    public void onSuccess(Object result) {
        logSuccess((String) result);
    }
}
