/*
 * Handles the preferential-list response for CodeMainActivity. onSuccess casts the result to a
 * String and passes it to showPreferentialResult. That method logs it and closes the WaitDialog.
 * On a "Success" code it saves one line per list entry through SettingStore.setPreferential.
 */
package com.garnelio.code;

import com.garnelio.code.preferential.PreferentialEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CodeMainPreferentialCallBack extends AjaxCallBack {
    final CodeMainActivity activity;

    CodeMainPreferentialCallBack(CodeMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the preferential text built from the response's "msg" list.
     */
    public void showPreferentialResult(String result) {
        // The base class's onSuccess gets the String before any parsing, so it runs even when the
        // JSON is bad.
        super.onSuccess(result);
        Logger.debug("获取优惠" + result);
        // Dismissed before the try, so the dialog closes even when the JSON is malformed.
        WaitDialog.dismiss();
        try {
            // Text that is not JSON, or a missing "code" or "msg", throws JSONException. It is
            // printed below, and nothing is stored.
            JSONObject jsonObject = new JSONObject(result);
            // Only code "Success" updates the stored text. Any other code leaves it unchanged.
            if ("Success".equals(jsonObject.getString("code"))) {
                Gson gson = new Gson();
                PreferentialTypeToken typeToken = new PreferentialTypeToken(this);
                // The raw List cast is unchecked. Gson builds its elements as the type that
                // PreferentialTypeToken reports.
                List<PreferentialEntity> list = (List) gson.fromJson(jsonObject.getString("msg"),  typeToken.getType());
                String value = "";
                // Each entry adds "preName content\n". Two entries give two lines; an empty list
                // stores "".
                for (PreferentialEntity preferentialEntity : list)
                    value = value + preferentialEntity.getPreName() + " " + preferentialEntity.getContent() + "\n";
                SettingStore.setPreferential(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result) {
        showPreferentialResult((String) result);
    }
}
