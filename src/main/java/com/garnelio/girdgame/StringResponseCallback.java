/*
 * Casts the response to String and passes both success and failure straight to the AjaxCallBack
 * defaults, adding no handling of its own.
 */
package com.garnelio.girdgame;

import net.tsz.afinal.http.AjaxCallBack;

class StringResponseCallback extends AjaxCallBack {
    @Override
    public void onSuccess(Object strMsg) {
        handleSuccess((String) strMsg);
    }

    public void handleSuccess(String strMsg) {
        super.onSuccess(strMsg);
    }

    @Override
    public void onFailure(Throwable error, String strMsg) {
        super.onFailure(error, strMsg);
    }
}
