/*
 * Interprets one order status poll. With code Success, msg 2 and 3 end polling by opening the pay
 * center with a success or failure status. Any other msg increments retryCount and schedules
 * balanceRunnable again after 3 seconds, until more than 8 retries, when it gives up with a toast.
 * A code other than Success, or a network failure, dismisses progress and shows a toast.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.usercenter.pay.PayCenterActivity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusCallBack extends AjaxCallBack {

    final LoveCoinRefreshRunnable runnable;

    PayStatusCallBack(LoveCoinRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((String) t);
    }

    public void handleResult(String responses) {
        super.onSuccess(responses);
        Logger.debug("" + responses);
        try {
            JSONObject obj = new JSONObject(responses);
            if (obj.getString("code").equals("Success")) {
                // msg == 2 means the recharge went through, 3 that it failed; otherwise poll again
                if (obj.getInt("msg") != 2 && obj.getInt("msg") != 3) {
                    // retryCount lives on the activity and is not reset here. With the 3 second
                    // delay, the ninth non-final answer pushes it to 9 and stops polling, after
                    // roughly 27 seconds of checks plus network time.
                    runnable.activity.retryCount++;
                    if (runnable.activity.retryCount > 8) {
                        runnable.activity.dismissProgress();
                        runnable.activity.dismissProgress();
                        ToastUtil.showToast("\u5145\u503c\u5931\u8d25\uff01,\u53ef\u4ee5\u8054\u7cfb\u5ba2\u670d\u8fdb\u884c\u5904\u7406\uff01");
                    } else {
                        runnable.activity.handler.postDelayed(runnable.activity.balanceRunnable,
                                3000);
                    }
                } else {
                    if (obj.getInt("msg") == 2) {
                        runnable.activity.dismissProgress();
                        ToastUtil.showToast("");
                        // Both final outcomes pass the amount, the preset balance, a status code
                        // (1 here, 2 on failure) and a trailing 1 to the pay center screen.
                        PayCenterActivity.open(runnable.activity.activity, runnable.activity.selectedAmount, LoveCoinRechargeActivity.presetAmount, 1,
                                1);
                    } else {
                        if (obj.getInt("msg") == 3) {
                            runnable.activity.dismissProgress();
                            PayCenterActivity.open(runnable.activity.activity, runnable.activity.selectedAmount, LoveCoinRechargeActivity.presetAmount, 2,
                                    1);
                            ToastUtil.showToast("\u5145\u503c\u5931\u8d25\uff01\u53ef\u4ee5\u8054\u7cfb\u5ba2\u670d\u8fdb\u884c\u5904\u7406\uff01");
                        } else {
                            runnable.activity.dismissProgress();
                            ToastUtil.showToast("\u53d6\u6d88\u5145\u503c\uff01\u53ef\u4ee5\u8054\u7cfb\u5ba2\u670d\u8fdb\u884c\u5904\u7406\uff01");
                        }
                    }
                }
            } else {
                runnable.activity.dismissProgress();
                ToastUtil.showToast("");
            }
        } catch (JSONException e) {
            // Malformed JSON, or a response without code or msg, is only logged, and the progress
            // dialog is not dismissed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String strMsg) {
        super.onFailure(error, strMsg);
        runnable.activity.dismissProgress();
        ToastUtil.showToast("");
    }
}
