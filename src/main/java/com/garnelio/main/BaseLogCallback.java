/*
 * Receives the response of a request made for a BaseActivity. A successful payload is cast to
 * String and written to the debug log, and failures go straight to the base AjaxCallBack handling.
 */
package com.garnelio.main;

import com.garnelio.tools.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Callback that logs the response of an operation-log request from BaseActivity.
 */
class BaseLogCallback extends AjaxCallBack {

    final BaseActivity activity;

    BaseLogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        logSuccess((String) t);
    }

    public void logSuccess(String strMsg) {
        super.onSuccess(strMsg);
        Logger.debug("操作日志＝＝" + strMsg);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
