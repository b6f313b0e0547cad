/*
 * Handles the server's reply to a third-party registration for UserLoginActivity. The reply is
 * JSON with a code and a msg. On code Success, msg becomes a User that is saved in UserSession
 * with its avatar setting; the activity's flag then picks a follow-up, and the activity finishes.
 * Other codes only toast msg. A network failure toasts a fixed error, and the wait dialog is
 * dismissed on every path.
 */
package com.garnelio.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.baidu.frontia.FrontiaUser;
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

class UserLoginCallback extends AjaxCallBack {
	final UserInfoListener outer;
	private final FrontiaUser.FrontiaUserDetail userDetail;
	
	UserLoginCallback(UserInfoListener userInfoListener, FrontiaUser.FrontiaUserDetail userDetail){
		
		this.outer = userInfoListener;
		this.userDetail = userDetail;
	}

    @Override
    public void onSuccess(Object t) {
        handleLoginResponse((String) t);
    }

    public void handleLoginResponse(String t) {
        // The wait dialog is dismissed before parsing, so it also closes when the JSON is
        // malformed and the catch below is reached.
        super.onSuccess(t);
        WaitDialog.dismiss();
        Logger.debug("登录信息:" + t);
        try {
            org.json.JSONObject respJson = new org.json.JSONObject(t);
            if (respJson.getString("code").equals("Success")) {
                Gson gson = new Gson();
                User _user = gson.fromJson(respJson.getString("msg"),
                        User.class);
                // The user keeps the whole raw reply, not just msg.
                _user.setUserInfoStr(t);
                UserSession.getInstance().saveUser(_user);
                SettingStore.putSettingQuick("userimg", _user.getAvatar());
                ToastUtil.showToast("登录成功！！");

                InputMethodManager m = (InputMethodManager) outer.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (outer.activity.getCurrentFocus() != null) {
                    m.hideSoftInputFromWindow(outer.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // SendFroumActivity and ChouJiangActivity both set result code 101 for the caller,
                // and WebActivity reopens the page with credentials. A null, empty or other flag
                // skips this step.
                if (outer.activity.flag != null && !outer.activity.flag.equals("")) {
                    if (outer.activity.flag.equals("SendFroumActivity")) {
                        outer.activity.setResult(101);
                    } else if (outer.activity.flag.equals("ChouJiangActivity")) {
                        outer.activity.setResult(101);
                    } else if (outer.activity.flag.equals("WebActivity")) {
                        String url = outer.activity.getIntent()
                                .getStringExtra("data");
                        // Example: data page?a=1 with user id 5 and session s becomes
                        // page?a=1&userid=5&userSeeion=s.
                        url += "&userid=" + _user.getUserId() + "&userSeeion="
                                + _user.getSession();
                        String title = outer.activity.getIntent().getStringExtra(
                                "title");
                        WebActivity.startWithBars(outer.activity, url, title, 0, 0);
                    }
                }
                
                outer.activity.prefs = outer.activity.getSharedPreferences("date", Context.MODE_PRIVATE);
                String content = outer.activity.prefs.getString("qqsina_account", "");
                
                // qqsina_account keeps every seen social id wrapped in commas. The first login of
                // an id shows the notification and appends the id. Example: empty, then id 42
                // gives ,42, and then id 7 gives ,42,,7,
                if (!content.contains(userDetail.getId()))
                {
                    outer.activity.showLoginNotification();
                    SharedPreferences.Editor editor = outer.activity.prefs.edit();
                    editor.putString("qqsina_account", content+","+userDetail.getId()+",");
                    editor.commit();
                }
                

                // Runs on every Success reply, even after WebActivity has been started.
                outer.activity.finish();
            } else if (!respJson.getString("code").equals("Success")) {
                ToastUtil.showToast(respJson.getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {

        super.onFailure(t, strMsg);
        ToastUtil.showToast("登录失败请检查网络！");
        WaitDialog.dismiss();
    }
}
