// Stand-in for Alipay's old mobile SDK class com.alipay.android.app.sdk.AliPay (payment SDK, not
// served): pay(orderInfo) runs the payment and returns the SDK's result string
// "resultStatus={code};memo={text};result={...}". Nothing can be paid here: it answers 6001, the
// code for "cancelled by the user", unless a test has set the next result with setNextResult.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String nextResult;

	/** For tests: the result string the next pay() returns. */
	public static void setNextResult(String result) {
		nextResult = result;
	}

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		String result = nextResult;
		nextResult = null;
		return result != null ? result : CANCELLED;
	}
}
