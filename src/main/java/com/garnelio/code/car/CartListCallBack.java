/*
 * Receives the cart-check HTTP response and parses its JSON. On a "Success" code it replaces the
 * adapter's entities with the list decoded from "msg", recalculates the total and redraws the
 * list.
 */
package com.garnelio.code.car;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CartListCallBack extends AjaxCallBack {

	final UserCarMainActivity activity;

	CartListCallBack(UserCarMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		parseCartResponse((String) arg0);
	}

	@SuppressWarnings("unchecked")
	public void parseCartResponse(String t) {
		super.onSuccess(t);
		Logger.debug("验证购物车：" + t);
		try {
			JSONObject jo = new JSONObject(t);
			// Any other code only shows a toast, and the adapter keeps its previous entities.
			if (jo.getString("code").equals("Success")) {
				List<UserCarEntity> list = new Gson().fromJson(jo.getString("msg"), new CartEntityListType(this)
						.getType());
				activity.cartAdapter.clearEntities();
				activity.cartAdapter.addEntities(list);
				activity.recalcTotal();
				activity.cartAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast("购物车信息校验失败！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
