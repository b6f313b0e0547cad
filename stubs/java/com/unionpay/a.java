// Stand-in for the UnionPay payment SDK's start call (UPPayAssistEx.startPayByJAR, obfuscated in
// the app as com.unionpay.a.a; SDK not served): it opens the SDK's payment activity for the order
// with startActivityForResult, and the caller's onActivityResult reads the extra "pay_result"
// (success, fail or cancel). Here the activity is the stand-in com.unionpay.uppay.PayActivity,
// which pays nothing and answers "cancel" (see PayActivity.setNextResult).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a {

	static final int REQUEST_PAY = 10;

	public static void a(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_PAY);
	}
}
