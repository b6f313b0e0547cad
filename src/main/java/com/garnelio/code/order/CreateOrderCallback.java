/*
 * Handles the create-order reply on the confirm screen. It closes the wait dialog, checks the
 * code, stores the order's JSON and number on the activity, then branches on the PreId of the
 * preferential at activity.selectedIndex. The payment branches return early and leave the cart
 * untouched. Every other branch deletes the selected cart items, opens CodeOrderSucessActivity and
 * finishes the activity. A network failure or a reply that is not JSON only closes the dialog and
 * shows a toast.
 */
package com.garnelio.code.order;

import com.garnelio.code.car.UserCarActivity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to createOrder: "Success" with the new order's JSON in "msg", or another code with the
 * reason in "msg". An order paid with Alipay (PreId 3) or UnionPay (PreId 9) goes on to the
 * payment; any other is confirmed at once, its items leaving the cart.
 */
class CreateOrderCallback extends AjaxCallBack {
	final CodeConfirmOderActivity activity;

	CreateOrderCallback(CodeConfirmOderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleOrder((String) obj);
	}

	public void handleOrder(String strResult) {
		super.onSuccess(strResult);
		Logger.debug("提交订单:" + strResult);
		// Closed before any check, so every outcome, including an empty body, leaves the dialog
		// dismissed.
		WaitDialog.dismiss();
		if (strResult == null || strResult.equals("")) {
			ToastUtil.showToast("订单提交失败，请重试！");
			return;
		}
		try {
			JSONObject json = new JSONObject(strResult);
			if (!json.getString("code").equals("Success")) {
				ToastUtil.showToast(json.getString("msg"));
				return;
			}
			String orderJson = json.getString("msg");
			OrderEntity order = new Gson().fromJson(orderJson, OrderEntity.class);
			// orderId keeps the order's JSON: it is what the confirmation screen is opened with.
			activity.orderId = orderJson;
			activity.orderNo = order.getOrderNo();
			// preferentials and selectedIndex must still hold the choice made when the order was
			// sent, because the payment route is read from them here.
			int preId = activity.preferentials.get(activity.selectedIndex).getPreId();
			if (preId == 3) {
				activity.payWithAlipay(order.getOrderNo(), order.getTotalFee() + "");
				return;
			}
			if (preId == 9) {
				activity.payWithUnionPay(order.getOrderNo(), order.getTotalFee() + "");
				return;
			}
			// The cart screen may not be open; then there are no selected items to remove.
			if (UserCarActivity.instance != null) {
				UserCarActivity.instance.deleteSelected();
			}
			// PreId 4 (love coins) also passes the price, the coin discount and the total fee to
			// the confirmation screen.
			if (preId == 4) {
				CodeOrderSucessActivity.startWithPrice(activity, orderJson, 4, activity.price,
						activity.coinDiscount, order.getTotalFee(), 1);
			} else {
				CodeOrderSucessActivity.startSuccess(activity, orderJson, preId, 1);
			}
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast("订单提交失败，请重试！");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		WaitDialog.dismiss();
		ToastUtil.showToast("网络获取失败");
	}
}
