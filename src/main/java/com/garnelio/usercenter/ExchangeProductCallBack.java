/*
 * Handles the reply listing the products that love coins can buy. The body is unwrapped into a
 * ResultEntity, and its content is parsed into HomePageProEntity items stored on the activity as
 * homeProducts. The first item's getRecObject() value is then passed to the activity's parseGoods.
 * A network failure only logs the message and shows a toast.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 获取爱心币可以兑换的商品的回调方法
 */
class ExchangeProductCallBack extends AjaxCallBack {
	final LoveCoinActivity activity;

	ExchangeProductCallBack(LoveCoinActivity loveCoinActivity) {
		super();
		activity = loveCoinActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleProducts((String) obj);

	}

	public void handleProducts(String json) {
		super.onSuccess(json);
		Logger.debug("获取可以兑换的商品数据*******:" + json);
		if (json == null || json.equals("")) {
			ToastUtil.showToast("获取数据失败！");
			return;
		}
		Gson gson = new Gson();
		ResultEntity ret = gson.fromJson(json, ResultEntity.class);
		activity.homeProducts = gson.fromJson(ret.getContent(), (new ExchangeProductTypeToken(this)).getType());

		// A null or empty list is still stored in homeProducts, but parseGoods is skipped.
		if (activity.homeProducts != null && activity.homeProducts.size() > 0) {
			activity.parseGoods(activity.homeProducts.get(0).getRecObject());
		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Logger.debug("ConvertCenterActivity --strMsg*******" + strMsg);
		ToastUtil.showToast("加载失败请检查网络!");
	}
}
