/*
 * Handles the server reply to a sex change started by UserDataActivity. On code "Success" it
 * writes the sex it was built with into the session user, saves it and refreshes the view. Other
 * codes toast msg, and a network failure toasts a generic error.
 */
package com.garnelio.setting;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改性别
 */
class SexUpdateCallBack extends AjaxCallBack {
	final UserDataActivity owner;
	/**
	 * The value sent in the request; it is applied locally only once the server confirms it.
	 */
	private final int sex;

	SexUpdateCallBack(UserDataActivity activity, int sex) {
		this.owner = activity;
		this.sex = sex;
	}

	@Override
	public void onSuccess(Object t) {
		handleSexUpdate((String) t);
	}

	public void handleSexUpdate(String t) {
		super.onSuccess(t);
		// The wait dialog closes before parsing, so it is gone even when the JSON is bad.
		WaitDialog.dismiss();
		Logger.debug("修改性别:" + t);
		try {
			// Malformed JSON is only printed, which leaves the session user unchanged.
			JSONObject json = new JSONObject(t);
			if (json.getString("code").equals("Success")) {
				User user = UserSession.getInstance().getUser();
				user.setSex(sex);
				UserSession.getInstance().saveUser(user);
				owner.updateSexView();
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
		ToastUtil.showToast("网络加载失败！");
	}

}
