/*
 * Worker thread that runs one Alipay payment and posts the returned result string to the
 * activity's payHandler as message 1.
 */
package com.garnelio.code.order;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

/**
 * Runs the Alipay payment off the UI thread and hands its result string to the screen's
 * payHandler as message 1.
 */
class AliPayThread extends Thread {
	final CodeConfirmOderActivity activity;
	private final String payInfo;

	AliPayThread(CodeConfirmOderActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		AliPay aliPay = new AliPay(activity, activity.payHandler);
		// pay returns only once the payment flow has a result, which is why it runs on this thread
		// rather than the UI thread.
		String result = aliPay.pay(payInfo);
		Message msg = new Message();
		// PayResultHandler treats what 1 as a payment result and ignores other codes.
		msg.what = 1;
		msg.obj = result;
		activity.payHandler.sendMessage(msg);
	}
}
