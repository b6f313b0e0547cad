/*
 * Handles the reply to the coin request started by ShotDialog.getLoveCoin. Gson turns the body
 * into a ResultEntity, and the coin count of the first UserCoin in the decoded list is stored in
 * the dialog's loveCoin field. An empty reply or malformed JSON shows a failure toast and leaves
 * the field unchanged.
 */
package com.garnelio.weight;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserCoin;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class LoveCoinCallBack extends AjaxCallBack {
    final ShotDialog dialog;

    LoveCoinCallBack(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void onSuccess(Object t) {
        // The body arrives as an Object and is cast to String; a value of any other type throws
        // ClassCastException here.
        handleResponse((String) t);
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        Logger.debug("用户爱心币个数******:" + t);
        // A null or empty body is reported as a failed fetch.
        if (t == null || t.equals("")) {
            ToastUtil.showToast("获取数据失败！");
        } else {
            Gson gson = new Gson();
            // The reply's content is itself a JSON string holding a list of UserCoin; malformed
            // JSON is reported as a failed fetch.
            List<UserCoin> users;
            try {
                ResultEntity entity = gson.fromJson(t, ResultEntity.class);
                t = entity.getContent();
                Type type = new UserCoinTypeToken(this).getType();
                users = gson.fromJson(t, type);
            } catch (JsonParseException e) {
                ToastUtil.showToast("获取数据失败！");
                return;
            }
            // A null or empty list leaves loveCoin at its previous value.
            if (users != null) {
                if (users.size() != 0) {
                    dialog.loveCoin = users.get(0).getLoveCoin();
                    DecimalFormat df = new DecimalFormat("0");
                    Integer.parseInt(df.format(dialog.loveCoin));
                }
            }
        }
    }
}
