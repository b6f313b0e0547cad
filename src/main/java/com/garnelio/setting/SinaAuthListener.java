/*
 * Handles the result of a Sina Weibo authorization through Baidu Frontia. On success it makes the
 * returned user the current Frontia account, sets the activity's counter to 2 and asks the
 * activity to load user info for the SINAWEIBO media type; failure and cancel do nothing.
 */
package com.garnelio.setting;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;

class SinaAuthListener implements com.baidu.frontia.api.FrontiaAuthorizationListener.AuthorizationListener {    //创建新浪授权监听类
	
	final UserLoginActivity activity;
	
	SinaAuthListener(UserLoginActivity activity){
		
		this.activity = activity;	
	}

	@Override
	public void onSuccess(FrontiaUser user) {
	    Frontia.setCurrentAccount(user);
        StringBuilder sb = new StringBuilder();
        sb.append("social id: " + user.getId() + "\n");
        sb.append("token: " + user.getAccessToken() + "\n");
        sb.append("expired: " + user.getExpiresIn());
        activity.counter = 2;
        activity.loadUserInfo(FrontiaAuthorization.MediaType.SINAWEIBO.toString());
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
        
	}

	@Override
	public void onCancel() {
        
	}

}
