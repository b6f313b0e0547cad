/*
 * Receives the reply to the voice-record publish request made by VoiceUploadCallBack; on success
 * it only passes the result to the AjaxCallBack base.
 */
package com.garnelio.forum;

import net.tsz.afinal.http.AjaxCallBack;

class VoicePublishCallBack extends AjaxCallBack {
	final VoiceUploadCallBack parent;

	VoicePublishCallBack(VoiceUploadCallBack back) {
		parent = back;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String)t);
	}

	public void handleSuccess(String result)
	{
		super.onSuccess(result);
	}

}
