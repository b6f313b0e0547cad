/*
 * On success, splits the activity's comma-separated identifier rather than the response, which is
 * only logged. If every part passes AppUtils.isValid, it sends the distinct parts as message 1002
 * and saves the whole identifier under "Ident".
 */
package com.garnelio.main;

import java.util.LinkedHashSet;
import java.util.Set;

import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * HTTP callback in MainActivity that logs the response, forwards the stored
 * identifiers to the activity's handler and saves them.
 */
class IdentCallback extends AjaxCallBack {

    final MainActivity activity;

    IdentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleIdentResponse((String) t);
    }

    public void handleIdentResponse(String strMsg) {
        super.onSuccess(strMsg);
        Logger.debug("操作日志＝＝" + strMsg);
        final String[] split = activity.identifier.split(",");
        // LinkedHashSet drops repeated parts while keeping first-seen order, so "x,y,x" yields [x,
        // y].
        final Set<String> cellnumSet = new LinkedHashSet<String>();
        for (final String n : split) {
            if (AppUtils.isValid(n)) {
                cellnumSet.add(n);
            } else {
                // One part rejected by isValid returns at once, so neither the message nor the
                // setting is written.
                return;
            }
        }

        Logger.debug("Ident3＝＝" + activity.identifier.replace(",", ""));
        activity.handler.sendMessage(activity.handler.obtainMessage(1002, cellnumSet));
        SettingStore.putSettingQuick("Ident", activity.identifier);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
