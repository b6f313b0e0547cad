/*
 * Receives the third-party profile that the activity requested, logs its fields, and sends the id,
 * name and avatar URL with the activity's counter to ApiClient.thirdRegister. The server reply
 * goes to a UserLoginCallback that holds this listener and the profile. On failure it shows a
 * network-error toast and closes the wait dialog.
 */
package com.garnelio.setting;

import com.baidu.frontia.FrontiaUser;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

class UserInfoListener implements
        com.baidu.frontia.api.FrontiaAuthorizationListener.UserInfoListener {
	final UserLoginActivity activity;
	UserInfoListener(UserLoginActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onSuccess(FrontiaUser.FrontiaUserDetail userDetail) {
        String userInfo = "username:" + userDetail.getName() + "\n"
                + "birthday:" + userDetail.getBirthday() + "\n"
                + "city:" + userDetail.getCity() + "\n"
                + "province:" + userDetail.getProvince() + "\n"
                + "sex:" + userDetail.getSex() + "\n"
                + "pic url:" + userDetail.getHeadUrl() + "\n";
        Logger.info(userInfo);
        
        // counter holds whatever the authorization listener stored before the user info was
        // loaded: 1 after QZONE, 2 after Sina.
        ApiClient.getInstance().thirdRegister(userDetail.getId(), userDetail.getName(),
        		userDetail.getHeadUrl() , activity.counter, new UserLoginCallback(UserInfoListener.this, userDetail));
        
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		ToastUtil.showToast("登录失败请检查网络！");
		WaitDialog.dismiss();
	}
}
