// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaAuthorizationListener (Frontia SDK,
// not served): the listeners for a social sign-in and for reading the signed-in user's profile.
package com.baidu.frontia.api;

import com.baidu.frontia.FrontiaUser;

public interface FrontiaAuthorizationListener {

	interface AuthorizationListener {
		void onSuccess(FrontiaUser account);

		void onFailure(int errCode, String errMsg);

		void onCancel();
	}

	interface UserInfoListener {
		void onSuccess(FrontiaUser.FrontiaUserDetail account);

		void onFailure(int errCode, String errMsg);
	}
}
