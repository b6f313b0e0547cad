/*
 * Loads the product's SKU list from the "msg" field of a "Success" reply into activity.skuList,
 * shows the first SKU's price and scrolls the page back to the top. Another code shows the
 * server's "msg" as a toast, and a network failure closes the wait dialog and shows a fixed toast.
 */
package com.garnelio.code.detail;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取sku规格列表
 */
class SkuSpecCallback extends AjaxCallBack<Object> {

	final ProDetailActivity activity;

	SkuSpecCallback(ProDetailActivity productDetailActivity) {
		super();
		activity = productDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSkuSpecs((String) t);
	}

	public void handleSkuSpecs(String t) {
		super.onSuccess(t);
		Logger.debug("获取单个的规格:" + t);
		// Closing the dialog before parsing means it disappears on every successful reply, even a
		// malformed one.
		WaitDialog.dismiss();
		try {
			JSONObject json = new JSONObject(t);
			String code = json.getString("code");
			if (code.equals("Success")) {
				Gson gson = new Gson();
				// The SKU list is itself a JSON string inside "msg", so it is parsed a second time
				// with Gson.
				activity.skuList = gson.fromJson(
						json.getString("msg"),
						new SkuListTypeToken(this)
						.getType());

				// The first SKU's price is shown only when skuList is not empty. Only JSONException
				// is caught here.
				if (activity.skuList.size() == 1) {
					activity.priceText.setText("￥"
							+ activity.skuList.get(0).getPrice());
				} else if (!activity.skuList.isEmpty()) {
					activity.priceText.setText("￥"
							+ activity.skuList.get(0).getPrice());
				}
				// smoothScrollTo starts an animated scroll to the top and scrollTo then sets that
				// position at once.
				activity.scrollView.smoothScrollTo(0, 0);
				activity.scrollView.scrollTo(0, 0);
			} else {
				ToastUtil.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		WaitDialog.dismiss();
		ToastUtil.showToast("网络获取失败");
	}

}
