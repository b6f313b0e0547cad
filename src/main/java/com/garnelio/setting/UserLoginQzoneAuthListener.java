/*
 * Handles a QQ Zone authorization through Baidu Frontia. On success it makes the returned user the
 * current Frontia account, logs its social id and expiry, sets the activity's counter to 1 and
 * asks the activity to load user info for the QZONE media type. Failure and cancel are ignored.
 */
package com.garnelio.setting;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.garnelio.tools.util.Logger;

class UserLoginQzoneAuthListener implements com.baidu.frontia.api.FrontiaAuthorizationListener.AuthorizationListener {    //创建qq登陆授权监听类
	final UserLoginActivity activity;
	
	UserLoginQzoneAuthListener(UserLoginActivity activity){
		
		this.activity = activity;	
	}

	@Override
	public void onSuccess(FrontiaUser accessToken) {
		Frontia.setCurrentAccount(accessToken);
		StringBuilder sb = new StringBuilder();
	    sb.append("social id: " + accessToken.getId() + "\n");
	    sb.append("expired: " + accessToken.getExpiresIn());
	    Logger.info("" + sb.toString());
		activity.counter = 1;
		activity.loadUserInfo(FrontiaAuthorization.MediaType.QZONE.toString());  //获取用户的openid等信息
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		
	}

	@Override
	public void onCancel() {
       
	}
}
