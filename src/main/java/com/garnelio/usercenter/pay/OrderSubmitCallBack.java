/*
 * Handles the reply to the phone card recharge submission. On success it stores the order JSON and
 * order number on the activity and schedules the first status poll 3 s later. On any failure it
 * dismisses the loading dialog and shows a message.
 */
package com.garnelio.usercenter.pay;

import com.garnelio.tools.util.Logger;
import com.garnelio.user.UserPayEntity;
import com.garnelio.weight.ConfirmDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallBack extends AjaxCallBack {

	final PhoneCardVoucherInputActivity activity;

	OrderSubmitCallBack(PhoneCardVoucherInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		Logger.debugTagged(t, "电话卡充值充值初始化订单" + t);
		JSONObject json;
		try {
			json = new JSONObject(t);
			if (json.getString("code").equals("Success")) {
				 Gson gson = new Gson();
				 activity.orderInfoJson = json.getString("msg");
				 Logger.debug("jsonMsg==="+activity.orderInfoJson);
				 // An empty msg leaves the loading dialog open and starts no polling.
				 if(activity.orderInfoJson.equals("")){
					// 订单信息为空时不查询
				}else{
					 UserPayEntity entity=gson.fromJson(activity.orderInfoJson, UserPayEntity.class);
					 Logger.debug("getOrderNo==="+entity.getOrderNo());
					 // orderNo must be set before pollRunnable runs, since PollOrderRunnable sends
					 // it with every status query.
					 activity.orderNo=entity.getOrderNo()+"";//订单编号
					activity.handler.postDelayed(activity.pollRunnable, 3000);
					 
				}
			} else {
				activity.dismissLoading();
				Logger.debug( "订单提交失败");
				// On a non-Success code the server's own msg text is shown to the user.
				ConfirmDialog.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.dismissLoading();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Logger.debug("订单提交失败" + strMsg + t.getStackTrace());			
		ConfirmDialog.showToast("订单提交失败，请稍候重试！");
		activity.dismissLoading();
	
	}

}
