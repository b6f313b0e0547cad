/*
 * Handles the server reply to a third-party (FrontiaUser) account login made from the
 * UserInfoFetchListener's activity. On a "Success" code it builds a User from the msg field and
 * stores it in the session. It then saves the avatar, hides the keyboard, routes by the activity's
 * loginFlag, records the account id in shared preferences and closes the screen. Any other code
 * shows msg as a toast, and a network failure shows a toast and closes the wait dialog.
 */
package com.garnelio.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.baidu.frontia.FrontiaUser;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调接口
 */
class LoginCallBack extends AjaxCallBack {
	/**
	 * Source of the third-party account id that is recorded after a successful login.
	 */
	private final FrontiaUser.FrontiaUserDetail userDetail;
	final UserInfoFetchListener owner;

	LoginCallBack(UserInfoFetchListener parent, FrontiaUser.FrontiaUserDetail userDetail) {
		this.owner = parent;
		this.userDetail = userDetail;
	}

	@Override
	public void onSuccess(Object t) {
		// The library hands the body over as an Object; a non-String value would throw
		// ClassCastException here.
		handleLogin((String) t);
	}

	public void handleLogin(String t) {

		super.onSuccess(t);
		WaitDialog.dismiss();
		// 响应中含有会话信息，只记录长度
		Logger.debug("登录信息:" + (t == null ? 0 : t.length()));
		// A malformed body or a missing code or msg key throws JSONException, which is only
		// printed; the wait dialog is already closed and the screen stays open.
		try {
			JSONObject json = new JSONObject(t);
			if (json.getString("code").equals("Success")) {
				User user = new Gson().fromJson(json.getString("msg"), User.class);
				// Keeps the whole raw response alongside the parsed fields.
				user.setUserInfoStr(t);
				UserSession.getInstance().saveUser(user);
				SettingStore.putSettingQuick("userimg", user.getAvatar());
				ToastUtil.showToast("登录成功！！");
				InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (owner.activity.getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// SendFroumActivity and ChouJiangActivity both return result code 101 to the
				// caller; an empty or unknown flag does no routing.
				if (owner.activity.loginFlag != null && !owner.activity.loginFlag.equals("")) {
					if (owner.activity.loginFlag.equals("SendFroumActivity")) {
						owner.activity.setResult(101);
					} else if (owner.activity.loginFlag.equals("ChouJiangActivity")) {
						owner.activity.setResult(101);
					} else if (owner.activity.loginFlag.equals("WebActivity")) {

						String url = owner.activity.getIntent().getStringExtra("data");
						// String.valueOf turns a missing data extra into the text "null". For
						// example, data "page?a=1" becomes
						// "page?a=1&userid=<id>&userSeeion=<session>".
						StringBuilder sb = new StringBuilder(String.valueOf(url));
						sb.append("&userid=");
						sb.append(user.getUserId());
						sb.append("&userSeeion=");
						sb.append(user.getSession());

						String title = owner.activity.getIntent().getStringExtra("title");
						WebActivity.startWithBars(owner.activity, sb.toString(), title, 0, 0);
					}

				}

				// The "date" preferences hold qqsina_account, a comma-joined text of the
				// third-party ids seen here.
				owner.activity.prefs = owner.activity.getSharedPreferences("date", Context.MODE_PRIVATE);
				String label = owner.activity.prefs.getString("qqsina_account", "");

				// A first login for an id shows the notification and appends ",id,". Starting from
				// "", id 42 gives ",42,", and a later id 43 gives ",42,,43,". The check is a
				// substring test on that text.
				if (!label.contains(userDetail.getId())) {
					owner.activity.showLoginNotification();
					SharedPreferences.Editor editor = owner.activity.prefs.edit();
					editor.putString("qqsina_account", label + "," + userDetail.getId() + ",");
					// commit() writes synchronously, before the activity finishes.
					editor.commit();

				}

				// Every success path closes the screen, including after starting WebActivity.
				owner.activity.finish();
				owner.activity.overridePendingTransition(0, R.anim.slide_right_out);
			} else {
				ToastUtil.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// On failure the wait dialog closes but the login screen stays open.
		super.onFailure(t, strMsg);
		ToastUtil.showToast("登录失败请检查网络！");
		WaitDialog.dismiss();

	}

}
