/*
 * Handles the account login reply for UserLoginActivity. A "Success" code yields a User parsed
 * from msg, saved to the session with the raw reply. Its avatar is then stored, the keyboard
 * hidden and a route picked by the activity's flag before the screen closes. Other codes toast
 * msg, and a network failure toasts and closes the wait dialog.
 */
package com.garnelio.setting;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.LoveCoinActivity;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调接口
 */
class UserLoginCallBack extends AjaxCallBack {
	final UserLoginActivity owner;

	UserLoginCallBack(UserLoginActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleLogin((String) t);
	}

	public void handleLogin(String t) {
		super.onSuccess(t);
		WaitDialog.dismiss();
		// 响应中含有会话信息，只记录长度
		Logger.debug("登录信息:" + (t == null ? 0 : t.length()));
		try {
			// A malformed body or a missing code or msg key throws JSONException, which is only
			// printed and leaves the screen open.
			JSONObject json = new JSONObject(t);
			if (json.getString("code").equals("Success")) {
				User user = new Gson().fromJson(json.getString("msg"), User.class);
				user.setUserInfoStr(t);
				UserSession.getInstance().saveUser(user);
				ToastUtil.showToast("登录成功！！");
				SettingStore.putSettingQuick("userimg", user.getAvatar());
				InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (owner.getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// An empty or unrecognized flag does no routing, and the screen still closes.
				if (owner.flag != null && !owner.flag.equals("")) {
					if (owner.flag.equals("SendFroumActivity")) {
						owner.setResult(101);
					} else if (owner.flag.equals("ChouJiangActivity")) {
						owner.setResult(101);
					} else if (owner.flag.equals("WebActivity")) {
						String url = owner.getIntent().getStringExtra("data");
						// A missing data extra becomes "null"; data "page?a=1" becomes
						// "page?a=1&userid=<id>&userSeeion=<session>".
						StringBuilder sb = new StringBuilder(String.valueOf(url));
						sb.append("&userid=");
						sb.append(user.getUserId());
						sb.append("&userSeeion=");
						sb.append(user.getSession());

						String title = owner.getIntent().getStringExtra("title");
						WebActivity.startWithBars(owner, sb.toString(), title, 0, 0);

					} else if (owner.flag.equals("ShotEventActivity")) {
						UserSession session = UserSession.getInstance();
						// Uses the session user just saved above, so its id is the one that logged
						// in.
						LoveCoinActivity.start(owner, Double.valueOf(owner.fetchAmount(session.getUserId())));
					}
				}
				// Reached for every flag, including after starting another activity.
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
		// On failure the login screen stays open; only the wait dialog closes.
		super.onFailure(t, strMsg);
		ToastUtil.showToast("登录失败请检查网络！");
		WaitDialog.dismiss();

	}

}
