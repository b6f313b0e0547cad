/*
 * Receives the result of the Sina Weibo authorization started by UserLoginRegisterActivity. On
 * success it makes the account current in Frontia, sets loginType to 2 and asks the activity to
 * fetch the Weibo profile. UserInfoFetchListener then uses that profile for third-party
 * registration.
 */
package com.garnelio.setting;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaAuthorizationListener;

class SinaWeiboAuthListener implements FrontiaAuthorizationListener.AuthorizationListener {

	final UserLoginRegisterActivity activity;

	SinaWeiboAuthListener(UserLoginRegisterActivity userLoginRegisterActivity) {
		activity = userLoginRegisterActivity;
	}

	@Override
	public void onSuccess(FrontiaUser account) {
		Frontia.setCurrentAccount(account);
		String info = "social id: " + account.getId() + "\ntoken: "
				+ account.getAccessToken() + "\nexpired: "
				+ account.getExpiresIn();

		// loginType 2 identifies Sina Weibo when UserInfoFetchListener calls thirdRegister.
		activity.loginType = 2;
		activity.loadUserInfo(FrontiaAuthorization.MediaType.SINAWEIBO
				.toString());
	}

	@Override
	public void onFailure(int errCode, String errMsg) {

	}

	@Override
	public void onCancel() {

	}

}
