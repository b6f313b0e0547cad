// Stand-in for Baidu Frontia's com.baidu.frontia.Frontia (Frontia SDK, not served): the entry
// point to sign-in and social share. No network; see FrontiaAuthorization and FrontiaSocialShare.
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {

	private static final FrontiaAuthorization authorization = new FrontiaAuthorization();
	private static final FrontiaSocialShare socialShare = new FrontiaSocialShare();
	private static FrontiaUser currentAccount;

	public static boolean init(Context context, String apiKey) {
		return true;
	}

	public static FrontiaAuthorization getAuthorization() {
		return authorization;
	}

	public static FrontiaSocialShare getSocialShare() {
		return socialShare;
	}

	public static void setCurrentAccount(FrontiaUser account) {
		currentAccount = account;
	}
}
