/*
 * Handles the sign-up reply for UserLoginRegisterActivity. The body is read as JSON, and when
 * "code" equals "Success" the "msg" field is parsed into a User, which is saved in UserSession
 * together with the raw reply. It then hides the keyboard, records one new letter, shows the login
 * notification and requests the sign-up red packet. Any other code shows the server's msg text as
 * a toast. A network failure shows a toast, and both success and failure dismiss the wait dialog.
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

class RegisterCallBack extends AjaxCallBack {
	final UserLoginRegisterActivity activity;

	RegisterCallBack(UserLoginRegisterActivity registerActivity) {
		activity = registerActivity;
	}
	@Override
	public void onSuccess(Object t) {
		handleRegisterResult((String) t);
	}

	public void handleRegisterResult(String t) {
		super.onSuccess(t);
		// The dialog is dismissed before parsing, so it closes even when the reply is not valid
		// JSON and the JSONException branch runs.
		WaitDialog.dismiss();
		Logger.debug("注册信息:" + t);
		try {
			JSONObject jsonObj = new JSONObject(t);
			if (jsonObj.getString("code").equals("Success")) {
				Gson gson = new Gson();
				User user = gson.fromJson(jsonObj.getString("msg"), User.class);
				// The full raw reply is kept on the User alongside the fields parsed from msg.
				user.setUserInfoStr(t);

				UserSession.getInstance().saveUser(user);
				ToastUtil.showToast("注册成功！！");

				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								activity.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				UserSession.getInstance().saveNewLetters(1);
				
				activity.showLoginNotification();
				
				// 领取红包
				activity.loadRedPacket();

			} else {
				ToastUtil.showToast(jsonObj.getString("msg"));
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
