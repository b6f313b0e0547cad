/*
 * Handles the share red-packet reply on the order success screen. It decodes the packet list in
 * two passes, as RedPackCallback does, then compares the list's size with the stored "redpackage"
 * setting. Only a different count writes the new count, calls MainActivity.start with 1 and
 * finishes the screen. The same count leaves everything unchanged.
 */
package com.garnelio.code.order;

import com.garnelio.main.MainActivity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.usercenter.RedPackEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Share red packet claimed after an order share: the number of packets is stored as
 * "redpackage", and a changed number takes the user home as onResume does.
 */
class RedPacketCallback extends AjaxCallBack {
	final CodeOrderSucessActivity activity;

	RedPacketCallback(CodeOrderSucessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleRedPacket((String) obj);
	}

	public void handleRedPacket(String strResult) {
		super.onSuccess(strResult);
		Logger.debug("分享红包:" + strResult);
		if (strResult == null || strResult.equals("")) {
			ToastUtil.showToast("红包领取失败了，重新打开再试试！");
			return;
		}
		try {
			Gson gson = new Gson();
			ResultEntity result = gson.fromJson(strResult, ResultEntity.class);
			List<RedPackEntity> list = gson.fromJson(result.getContent(), new RedPackListToken(this).getType());
			// A null list, such as one decoded from a null content, returns without touching the
			// setting.
			if (list == null) {
				return;
			}
			// The count is compared as text, so 2 packets become "2" and must equal the stored
			// string exactly.
			String count = list.size() + "";
			if (!count.equals(SettingStore.getSettingOrEmpty("redpackage"))) {
				SettingStore.putSettingQuick("redpackage", count);
				MainActivity.start(activity, 1);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}
}
