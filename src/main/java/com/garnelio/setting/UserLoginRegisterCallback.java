/*
 * Handles the server's login reply for UserLoginRegisterActivity. On code Success, msg is parsed
 * into a User that is saved to UserSession with the raw reply and the avatar setting. The
 * activity's loginFlag then picks a follow-up, and red-packet info is loaded. Other codes toast
 * msg, and network failures toast a fixed error. The wait dialog is dismissed on every path, and
 * unlike the third-party callback this one never finishes the activity.
 */
package com.garnelio.setting;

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

class UserLoginRegisterCallback extends AjaxCallBack {
	
	final UserLoginRegisterActivity activity;
	
	UserLoginRegisterCallback(UserLoginRegisterActivity activity){
		
		this.activity = activity;
	}

    @Override
    public void onSuccess(Object t) {
        handleLoginResponse((String) t);
    }

    public void handleLoginResponse(String t) {
        super.onSuccess(t);
        WaitDialog.dismiss();
        Logger.debug("登录信息:" + t);
        try {
            org.json.JSONObject respJson = new org.json.JSONObject(t);
            if (respJson.getString("code").equals("Success")) {
                Gson gson = new Gson();
                User _user = gson.fromJson(respJson.getString("msg"),
                        User.class);
                _user.setUserInfoStr(t);
                UserSession.getInstance().saveUser(_user);
                ToastUtil.showToast("登录成功！！");
                SettingStore.putSettingQuick("userimg", _user.getAvatar());

                if (activity.getCurrentFocus() != null) {
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // SendFroumActivity and ChouJiangActivity set result 101. WebActivity reopens the
                // page from the intent's data and title extras with userid and userSeeion
                // appended. ShotEventActivity opens LoveCoinActivity. A null, empty or other value
                // skips this step.
                if (activity.loginFlag != null && !activity.loginFlag.equals("")) {
                    if (activity.loginFlag.equals("SendFroumActivity")) {
                        activity.setResult(101);
                    } else if (activity.loginFlag.equals("ChouJiangActivity")) {
                        activity.setResult(101);
                    } else if (activity.loginFlag.equals("WebActivity")) {
                        String url = activity.getIntent()
                                .getStringExtra("data");
                        url += "&userid=" + _user.getUserId() + "&userSeeion="
                                + _user.getSession();
                        String title = activity.getIntent().getStringExtra(
                                "title");
                        WebActivity.startWithBars(activity, url, title, 0, 0);
                    }else if (activity.loginFlag.equals("ShotEventActivity")) {
                        // The coin value is looked up for the user id of the session that was just
                        // saved above.
                        LoveCoinActivity.start(activity, Double.valueOf(activity.loadLoveCoin(UserSession.getInstance().getUserId())));
                    }
                }
                // Runs for every Success reply, whatever loginFlag held.
                activity.loadRedPacket();    //加载红包信息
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
