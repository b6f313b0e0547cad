// Stand-in for UnionPay's payment activity com.unionpay.uppay.PayActivity (payment SDK, not
// served): it finishes at once with the extra pay_result "cancel" (nothing is paid), unless a
// test has set the next result ("success", "fail") with setNextResult.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	private static String nextResult;

	/** For tests: the pay_result the next payment answers. */
	public static void setNextResult(String result) {
		nextResult = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result = nextResult != null ? nextResult : "cancel";
		nextResult = null;
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
		finish();
	}
}
