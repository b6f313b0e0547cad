// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShare (Frontia SDK, not served):
// shares to WeChat and other networks. Nothing can be shared here, so a share answers onCancel(),
// unless a test has set the next answer with setNextResult.
package com.baidu.frontia.api;

import android.app.Activity;

public class FrontiaSocialShare {

	private static Boolean nextResult;

	/** For tests: the next share() succeeds (true) or fails (false); null: cancel. */
	public static void setNextResult(Boolean success) {
		nextResult = success;
	}

	public void setContext(Activity activity) {
	}

	public void setClientId(String mediaType, String clientId) {
	}

	public void share(FrontiaSocialShareContent content, String mediaType,
			FrontiaSocialShareListener listener, boolean showProgress) {
		Boolean result = nextResult;
		nextResult = null;
		if (result == null) {
			listener.onCancel();
		} else if (result.booleanValue()) {
			listener.onSuccess();
		} else {
			listener.onFailure(-1, "share failed");
		}
	}
}
