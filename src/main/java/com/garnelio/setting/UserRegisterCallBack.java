/*
 * Handles the server's reply to a registration request for the owning activity. When the JSON
 * reply's "code" is "Success", the user in "msg" is stored in the session along with the raw
 * reply, one new letter is recorded, the keyboard is hidden, and the activity shows a notification
 * and closes. Otherwise the "msg" text is toasted. Success and failure both dismiss the wait
 * dialog.
 */
package com.garnelio.setting;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册回调方法
 */
class UserRegisterCallBack extends AjaxCallBack {
	final UserRegisterActivity owner;

	UserRegisterCallBack(UserRegisterActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onSuccess(Object t) {

		// Assumes the response body arrives as a String; any other type throws ClassCastException.
		handleRegister((String) t);
	}

	public void handleRegister(String t) {

		super.onSuccess(t);
		WaitDialog.dismiss();
		// 响应中含有会话信息，只记录长度
		Logger.debug("注册信息:" + (t == null ? 0 : t.length()));

		try {
			JSONObject json = new JSONObject(t);
			// A missing "code" or "msg" throws JSONException, which is only printed below, so the
			// user sees no toast and the activity stays open.
			if (json.getString("code").equals("Success")) {
				User user = new Gson().fromJson(json.getString("msg"), User.class);
				user.setUserInfoStr(t);
				UserSession.getInstance().saveUser(user);
				ToastUtil.showToast("注册成功！！");

				InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Takes the window token from the focused view, so a view must have focus here.
				imm.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// 保存好新信息提示
				UserSession.getInstance().saveNewLetters(1);
				owner.showRegisterNotification();
				owner.finish();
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
		ToastUtil.showToast("注册失败请检查网络！");
		WaitDialog.dismiss();

	}

}
