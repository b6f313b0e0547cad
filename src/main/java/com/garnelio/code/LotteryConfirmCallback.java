/*
 * Handles the server reply to a lottery confirmation. On a "Success" code it toasts the reply's
 * msg text and sends message 1 to the activity's handler. LotteryHandlerCallback answers code 1 by
 * opening the progress screen and closing this one.
 */
package com.garnelio.code;

import android.os.Message;

import com.garnelio.tools.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LotteryConfirmCallback extends AjaxCallBack {
    final ConfirmLotteryActivity activity;

    LotteryConfirmCallback(ConfirmLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleConfirmResult((String) object);
    }

    public void handleConfirmResult(String result) {
        super.onSuccess(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when the key is missing, so a reply without code goes
            // straight to the catch.
            String code = jsonObject.getString("code");
            if (code != null && code.equals("Success")) {
                String str = jsonObject.getString("msg");
                ToastUtil.showToast("" + str);
                Message message = Message.obtain(activity.handler,
                        1, null);
                activity.handler.sendMessage(message);
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing code or msg key ends here: the trace is printed and no
            // message is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
