/*
 * Parses the response as JSON. When "code" equals "Success", it turns the "msg" string into a User
 * with Gson and stores the user's image under the "userimg" setting.
 */
package com.garnelio.main;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback handler for fetching user information from the server.
 */
class UserInfoCallback extends AjaxCallBack {

    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleUserInfoResponse((String) t);
    }

    public void handleUserInfoResponse(String strMsg) {
        super.onSuccess(strMsg);
        Logger.debug("取信息:" + strMsg);
        try {
            final JSONObject objectCode = new JSONObject(strMsg);
            // Any other code leaves the stored "userimg" untouched.
            if (objectCode.getString("code").equals("Success")) {
                final User user = new Gson().fromJson(objectCode.getString("msg"), User.class);
                SettingStore.putSettingQuick("userimg", user.getUserImg());
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
