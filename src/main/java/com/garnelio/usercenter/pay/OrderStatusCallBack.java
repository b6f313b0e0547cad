/*
 * Handles each reply to an order-status query and decides whether polling goes on. msg 2 opens
 * PayCenterActivity as a success and msg 3 as a failure, both with payMode 3, while any other msg
 * reposts pollRunnable after 3 s. A non-Success code or unparsable JSON ends polling and closes
 * the loading dialog. All shared state is reached through pollTask.activity.
 */
package com.garnelio.usercenter.pay;

import com.garnelio.tools.util.ToastUtil;
import com.garnelio.tools.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusCallBack extends AjaxCallBack {

	final PollOrderRunnable pollTask;

	OrderStatusCallBack(PollOrderRunnable pollTask) {
		this.pollTask = pollTask;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		Logger.debug("充值结果:" + t);
		JSONObject json;
		try {
			json = new JSONObject(t);
			if (json.getString("code").equals("Success")) {
				// Any msg other than 2 or 3 counts as still pending. A non-integer msg throws
				// JSONException, which ends polling below.
				if (json.getInt("msg") != 2 && json.getInt("msg") != 3) {
					pollTask.activity.queryCount++;
					// With a count starting at 0, the first 15 pending replies each repost the
					// query and the 16th gives up, about 45 s of 3 s waits plus request time.
					if (pollTask.activity.queryCount > 15) {
						ToastUtil.showToast("充值失败！,可以联系客服进行处理！");
						pollTask.activity.dismissLoading();
					} else {
						pollTask.activity.handler.postDelayed(pollTask.activity.pollRunnable, 3000);
					}
				} else if (json.getInt("msg") == 2) {
					ToastUtil.showToast("支付成功！");
					pollTask.activity.dismissLoading();
					PayCenterActivity.open(pollTask.activity, pollTask.activity.money, pollTask.activity.userLovecoin, 1, 3);
				} else if (json.getInt("msg") == 3) {
					pollTask.activity.dismissLoading();
					PayCenterActivity.open(pollTask.activity, pollTask.activity.money, pollTask.activity.userLovecoin, 2, 3);
					ToastUtil.showToast("充值失败！可以联系客服进行处理！");
				} else {
					ToastUtil.showToast("取消充值！可以联系客服进行处理！");
					pollTask.activity.dismissLoading();
				}
			} else {
				ToastUtil.showToast("订单状态查询失败！");
				pollTask.activity.dismissLoading();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			pollTask.activity.dismissLoading();
		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		// A network failure does not repost, so polling stops at the first failed request.
		ToastUtil.showToast("订单状态查询失败，请检查网络。");
		pollTask.activity.dismissLoading();
	}
}
