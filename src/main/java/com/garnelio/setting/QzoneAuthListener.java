/*
 * Receives the result of the QZone authorization started by UserLoginRegisterActivity. On success
 * it makes the account current in Frontia, logs its id and expiry, sets loginType to 1 and asks
 * the activity to fetch the QZone profile.
 */
package com.garnelio.setting;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.garnelio.tools.util.Logger;

class QzoneAuthListener implements FrontiaAuthorizationListener.AuthorizationListener {

	final UserLoginRegisterActivity activity;

	QzoneAuthListener(UserLoginRegisterActivity userLoginRegisterActivity) {
		activity = userLoginRegisterActivity;
	}

	@Override
	public void onSuccess(FrontiaUser account) {
		Frontia.setCurrentAccount(account);
		String info = "social id: " + account.getId() + "\nexpired: "
				+ account.getExpiresIn();
		Logger.info("" + info);

		// loginType 1 is later sent to thirdRegister by UserInfoFetchListener so the server can
		// tell providers apart.
		activity.loginType = 1;
		activity.loadUserInfo(FrontiaAuthorization.MediaType.QZONE.toString());
	}

	@Override
	public void onFailure(int errCode, String errMsg) {

	}

	@Override
	public void onCancel() {

	}

}
