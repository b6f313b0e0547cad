/*
 * Receives AliPayThread's message 1, which carries the raw result string. It cuts the status out
 * of the braces after "resultStatus=". On 9000 it replaces the dialog with an order-check dialog
 * and schedules the follow-up task; on any other status it shows the memo text as a toast.
 */
package com.garnelio.code.order;

import android.os.Handler;
import android.os.Message;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;

/**
 * Alipay result of an order ("resultStatus={...};memo={...};..."). 9000 means paid: a progress
 * dialog shows while showKeyboardTask (OrderQueryTask) runs 3000 ms later; any other status shows
 * the memo.
 */
class PayResultHandler extends Handler {
	final CodeConfirmOderActivity activity;

	PayResultHandler(CodeConfirmOderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			String resultStatus = (String) msg.obj;
			Logger.debug("" + resultStatus);
			switch (msg.what) {
			case 1:
				try {
					int i = resultStatus.indexOf("resultStatus=");
					// For "resultStatus={9000};memo={ok}", start falls just past "resultStatus={"
					// and end at the next "}", which gives "9000".
					int start = i + "resultStatus={".length();
					int end = resultStatus.indexOf("}", start);
					String result = resultStatus.substring(start, end);
					if (result.equals("9000")) {
						// The old dialog is closed first, because progressDialog is replaced on
						// the next line.
						activity.dismissDialog();
						activity.progressDialog = OrderDialogUtil.showProgressDialog(activity, null,
								"正在校验订单信息..", false, true);
						activity.mainHandler.postDelayed(activity.showKeyboardTask, 3000);
					} else {
						// The memo is cut out the same way, so "memo={canceled}" shows "canceled".
						i = resultStatus.indexOf("memo=");
						start = i + "memo={".length();
						end = resultStatus.indexOf("}", start);
						ToastUtil.showToast(resultStatus.substring(start, end));
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.dismissDialog();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
