/*
 * Handles the create-order response. On code Success it reads msg as a JSON UserPayEntity, keeps
 * that string in orderTag and the order number in orderNo, then starts payment. Type 9 goes to
 * launchUnionPay with the remark, and other types go to startPayment with the order number and
 * amount. Any other code opens the pay center failure screen and toasts the server message.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserPayEntity;
import com.garnelio.usercenter.pay.PayCenterActivity;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderCallBack extends AjaxCallBack {
    final LoveCoinRechargeActivity activity;
    /**
     * Pay type: 9 takes the launchUnionPay path, and any other value takes startPayment.
     */
    private final int type;

    RechargeOrderCallBack(LoveCoinRechargeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((String) t);
    }

    public void handleResult(String resultStr) {
        super.onSuccess(resultStr);
        Logger.debug("\u7231\u5fc3\u5e01\u5145\u503c\u6570\u636e==" + resultStr);
        // Closed before parsing, so it goes away on every success callback, even when the JSON is
        // malformed.
        WaitDialog.dismiss();
        try {
            JSONObject res = new JSONObject(resultStr);
            if (res.getString("code").equals("Success")) {
                Gson gson = new Gson();
                // msg holds a nested JSON string that Gson parses again below; an empty msg skips
                // payment entirely, with no toast.
                activity.orderTag = res.getString("msg");
                Logger.debug("jsonMsg===" + activity.orderTag);
                if (!activity.orderTag.equals("")) {
                    UserPayEntity userPay = gson.fromJson(activity.orderTag, UserPayEntity.class);
                    Logger.debug("getOrderNo===" + userPay.getOrderNo());
                    activity.orderNo = new StringBuilder(String.valueOf(userPay.getOrderNo())).toString();
                    // With a selected index, every channel pays selectedAmount; without one, the
                    // build channel decides the amount passed to startPayment.
                    if (activity.selectedIndex != -1) {
                        if (type == 9) {
                            activity.launchUnionPay(userPay.getRemark(), "");
                        } else {
                            activity.startPayment(new StringBuilder(String.valueOf(userPay.getOrderNo())).toString(),
                                    new StringBuilder(String.valueOf(activity.selectedAmount)).toString());
                        }
                    } else {
                        //测试标记
                        if (!AppUtils.getChannel().equals("BHA_Test_Android")) {
                            if (type == 9) {
                                activity.launchUnionPay(userPay.getRemark(), "");
                            } else {
                                activity.startPayment(new StringBuilder(String.valueOf(userPay.getOrderNo())).toString(),
                                        new StringBuilder(String.valueOf(activity.selectedAmount)).toString());
                            }
                        } else {
                            if (type == 9) {
                                activity.launchUnionPay(userPay.getRemark(), "");
                            } else {
                                // On the BHA_Test_Android channel, startPayment gets the fixed
                                // amount "0.01" instead of selectedAmount, while the type 9 path
                                // is unchanged.
                                activity.startPayment(new StringBuilder(String.valueOf(userPay.getOrderNo())).toString(), "0.01");
                            }
                        }
                    }
                }
            } else {
                PayCenterActivity.open(activity.activity, activity.selectedAmount, LoveCoinRechargeActivity.presetAmount,
                        2, 1);
                ToastUtil.showToast(res.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
