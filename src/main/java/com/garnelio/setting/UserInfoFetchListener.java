/*
 * Handles the answer to a third-party profile lookup: on success it logs the profile and registers
 * the account with the app's server, handing the result to a LoginCallBack; on failure it shows a
 * toast and closes the wait dialog.
 */
package com.garnelio.setting;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

class UserInfoFetchListener implements FrontiaAuthorizationListener.UserInfoListener {

	final UserLoginRegisterActivity activity;

	UserInfoFetchListener(UserLoginRegisterActivity userLoginRegisterActivity) {
		activity = userLoginRegisterActivity;
	}

	@Override
	public void onSuccess(FrontiaUser.FrontiaUserDetail account) {
		String info = "username:" + account.getName() + "\nbirthday:"
				+ account.getBirthday() + "\ncity:" + account.getCity()
				+ "\nprovince:" + account.getProvince() + "\nsex:"
				+ account.getSex() + "\npic url:" + account.getHeadUrl()
				+ "\n";
		Logger.info("" + info);
		// loginType is read from the activity only when this callback runs, not when the listener
		// is created.
		ApiClient.getInstance().thirdRegister(account.getId(),
				account.getName(), account.getHeadUrl(), activity.loginType,
                new LoginCallBack(this, account));

	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		ToastUtil.showToast("登录失败请检查网络！");
		// The success path leaves the wait dialog open here.
		WaitDialog.dismiss();
	}

}
