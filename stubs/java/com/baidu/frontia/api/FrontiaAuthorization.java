// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaAuthorization (Frontia SDK, not
// served): social sign-in (Sina Weibo, QQ Zone, WeChat). The services cannot be reached here, so a
// sign-in answers onCancel() and a profile request answers onFailure(), unless a test has set the
// next answer with setNextResult / setNextUserDetail.
package com.baidu.frontia.api;

import android.content.Context;

import com.baidu.frontia.FrontiaUser;

public class FrontiaAuthorization {

	public enum MediaType {
		SINAWEIBO, QZONE, WEIXIN, WEIXIN_FRIEND, WEIXIN_TIMELINE
	}

	private static FrontiaUser nextUser;
	private static FrontiaUser.FrontiaUserDetail nextUserDetail;

	/** For tests: the next authorize() signs in as this account (null: cancel). */
	public static void setNextResult(FrontiaUser user) {
		nextUser = user;
	}

	/** For tests: the next getUserInfo() answers this profile (null: failure). */
	public static void setNextUserDetail(FrontiaUser.FrontiaUserDetail detail) {
		nextUserDetail = detail;
	}

	public void authorize(Context context, String mediaType,
			FrontiaAuthorizationListener.AuthorizationListener listener) {
		FrontiaUser user = nextUser;
		nextUser = null;
		if (user != null) {
			listener.onSuccess(user);
		} else {
			listener.onCancel();
		}
	}

	public void getUserInfo(String mediaType, FrontiaAuthorizationListener.UserInfoListener listener) {
		FrontiaUser.FrontiaUserDetail detail = nextUserDetail;
		nextUserDetail = null;
		if (detail != null) {
			listener.onSuccess(detail);
		} else {
			listener.onFailure(-1, "not signed in");
		}
	}
}
