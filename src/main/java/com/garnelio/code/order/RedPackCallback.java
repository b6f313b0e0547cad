/*
 * Decodes the red-packet reply in two Gson passes: first the outer ResultEntity, then its content
 * as a RedPackEntity list. The list is stored in the confirm screen's redPacks, and the screen is
 * then asked to build its coupon radios from it.
 */
package com.garnelio.code.order;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * The user's red packets for the order screen: kept in redPacks, the usable ones offered as
 * coupons.
 */
class RedPackCallback extends AjaxCallBack {
	final CodeConfirmOderActivity activity;

	RedPackCallback(CodeConfirmOderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleRedPacks((String) obj);
	}

	public void handleRedPacks(String strResult) {
		super.onSuccess(strResult);
		Logger.debug("订单红包:" + strResult);
		// An empty reply only shows a toast, and redPacks keeps whatever it held before.
		if (strResult == null || strResult.equals("")) {
			ToastUtil.showToast("红包领取失败了，重新打开再试试！");
			return;
		}
		// A body that does not parse leaves the screen without coupons.
		try {
			Gson gson = new Gson();
			ResultEntity result = gson.fromJson(strResult, ResultEntity.class);
			activity.redPacks = gson.fromJson(result.getContent(), new RedPackListToken(this).getType());
			// Runs after redPacks is set, so the radios are built from the new list; if decoding
			// throws, it is not called.
			activity.addRedPackRadios();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}
}
