/*
 * Handles the server reply to a coin-balance request for the send-post screen. On success it
 * stores the numeric msg value in the activity's uploadState, and on failure it shows a network
 * error toast. The wait dialog is dismissed in both paths.
 */
package com.garnelio.forum;

import net.tsz.afinal.http.AjaxCallBack;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

//获取用户当前金币适配器类
class SendForumCoinsCallback extends AjaxCallBack {

    final SendFroumActivity activity;

    SendForumCoinsCallback(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        parseCoins((String) t);
    }

    public void parseCoins(String t) {
        super.onSuccess(t);
        Logger.debug("当前金币的数量" + t);
        WaitDialog.dismiss();
        try {
            JSONObject objResult = new JSONObject(t);
            if (objResult.getString("code").equals("Success")) {

                // msg is parsed as an integer, so a msg of 12 gives uploadState 12; a code other
                // than Success leaves uploadState as it was.
                activity.uploadState = Integer.valueOf(objResult.getString("msg"));
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and uploadState keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        ToastUtil.showToast("网络加载失败！");
        WaitDialog.dismiss();

    }

}
