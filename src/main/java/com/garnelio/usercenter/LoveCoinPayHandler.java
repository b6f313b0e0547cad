/*
 * Interprets the AliPay result that arrives as a what = 1 message and pulls the resultStatus value
 * out of its braces. On 9000 it swaps the current progress dialog for an order-checking one and
 * schedules balanceRunnable after 3 seconds. Any other status shows the memo text as a toast.
 * Other message codes go straight to the base handler.
 */
package com.garnelio.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garnelio.code.order.OrderDialogUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;

class LoveCoinPayHandler extends Handler {
    final LoveCoinRechargeActivity activity;

    LoveCoinPayHandler(LoveCoinRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String reslutStatus = (String) msg.obj;
            Logger.debug("" + reslutStatus);
            switch (msg.what) {
                case 1:
                    try {
                        // Worked example: for "resultStatus={9000};memo={...}", start lands just
                        // past the opening brace and end on the next closing brace, so result is
                        // "9000".
                        int i = reslutStatus.indexOf("resultStatus=");
                        int start = i + "resultStatus={".length();
                        int end = reslutStatus.indexOf("}", start);
                        String result = reslutStatus.substring(start, end);
                        // 9000: payment done, start polling the order status
                        if (result.equals("9000")) {
                            activity.dismissProgress();
                            activity.progressDialog = OrderDialogUtil.showProgressDialog(activity.activity,
                                    null,
                                    "\u6b63\u5728\u6821\u9a8c\u8ba2\u5355\u4fe1\u606f..", false, true);
                            activity.handler.postDelayed(activity.balanceRunnable,
                                    3000);
                        } else {
                            // The memo is cut out the same way; a missing closing brace gives end
                            // = -1, so substring throws and the catch below only dismisses the
                            // progress dialog.
                            i = reslutStatus.indexOf("memo=");
                            start = i + "memo={".length();
                            end = reslutStatus.indexOf("}", start);
                            reslutStatus = reslutStatus.substring(start, end);
                            final String message = reslutStatus;
                            ToastUtil.showToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.dismissProgress();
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
