// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShareListener (Frontia SDK, not
// served): the result of a social share.
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMsg);

	void onCancel();
}
