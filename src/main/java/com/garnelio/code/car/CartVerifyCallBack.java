/*
 * Handles the server's reply to a cart check. When its "code" field is "Success", the "msg" field
 * is parsed as a JSON list of cart items, which replaces the adapter's items; the price is then
 * recalculated and the list redrawn. Any other code shows a failure toast, and malformed JSON is
 * only printed.
 */
package com.garnelio.code.car;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验购物车
 *
 */
class CartVerifyCallBack extends AjaxCallBack {

    final UserCarActivity activity;

    CartVerifyCallBack(UserCarActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
	handleResponse((String) o);
    }

    public void handleResponse(String s) {
	super.onSuccess(s);
	Logger.debug("验证购物车："+s);
	try {
	    JSONObject jo = new JSONObject(s);
	    String code = jo.getString("code");
	    if (code.equals("Success")) {
		String content = jo.getString("msg");
		Gson gson = new Gson();
		List<UserCarEntity> entities = gson.fromJson(content, new CartListTypeToken(this).getType());
		activity.adapter.clearEntities();
		activity.adapter.addEntities(entities);
		activity.recalculatePrice();
		activity.adapter.notifyDataSetChanged();
	    }else 
		ToastUtil.showToast("购物车信息校验失败！");
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }
}
