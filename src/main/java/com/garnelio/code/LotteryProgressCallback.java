/*
 * Turns the server's lottery progress reply into a handler message for
 * CheckLotteryProgressActivity. On a "Success" code it reads msg.IsPrize and sends message 2, 3 or
 * 4 for IsPrize 0, 1 or 2. Other codes, other IsPrize values and parse errors send nothing.
 * Failures only defer to the superclass.
 */
package com.garnelio.code;

import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LotteryProgressCallback extends AjaxCallBack {
    final CheckLotteryProgressActivity activity;

    LotteryProgressCallback(CheckLotteryProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The reply body is cast to String, so a body of another type throws ClassCastException.
        handleProgressResult((String) object);
    }

    public void handleProgressResult(String result) {
        super.onSuccess(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code != null && code.equals("Success")) {
                // Here msg is a nested JSON object, unlike the confirm reply, where msg is read as
                // a string.
                JSONObject object = jsonObject.getJSONObject("msg");
                int isWin = object.getInt("IsPrize");
                // The message code is IsPrize plus two; for example, IsPrize 1 sends code 3. Any
                // value outside 0 to 2 sends no message.
                if (isWin == 0) {
                    Message message = Message.obtain(activity.handler,
                            2, null);
                    activity.handler.sendMessage(message);
                } else if (isWin == 1) {
                    Message message = Message.obtain(activity.handler,
                            3, null);
                    activity.handler.sendMessage(message);
                } else if (isWin == 2) {
                    Message message = Message.obtain(activity.handler,
                            4, null);
                    activity.handler.sendMessage(message);
                }
            }
        } catch (JSONException e) {
            // A missing key, a msg that is not an object, or an IsPrize that is not an integer
            // lands here with only a printed trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
