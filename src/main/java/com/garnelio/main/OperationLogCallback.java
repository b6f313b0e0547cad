/*
 * Receives the reply to an operation-log request and only writes it to the debug log; failures go
 * to the base AjaxCallBack unchanged.
 */
package com.garnelio.main;

import com.garnelio.tools.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

class OperationLogCallback extends AjaxCallBack {
    final MainActivity activity;

    OperationLogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The body is cast to String before it is handed on.
        onOperationLogResult((String) t);
    }

    public void onOperationLogResult(String msg) {
        super.onSuccess(msg);
        Logger.debug("操作日志＝＝" + msg);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
