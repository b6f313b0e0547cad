/*
 * Runs the blocking AliPay pay call off the UI thread, then posts the raw result string to the
 * activity's messageHandler as a message with what = 1, the only code that LoveCoinPayHandler acts
 * on.
 */
package com.garnelio.usercenter;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AliPayThread extends Thread {
    final LoveCoinRechargeActivity activity;
    private final String payInfo;

    AliPayThread(LoveCoinRechargeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        AliPay aliPay = new AliPay(activity.activity, activity.messageHandler);
        String result = aliPay.pay(payInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.messageHandler.sendMessage(msg);
    }
}
