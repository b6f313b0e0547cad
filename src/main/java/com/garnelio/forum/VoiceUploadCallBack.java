/*
 * Runs after a voice file upload for RecorderTrack. It reads the response's msg field as the file
 * number, then registers a voice record for the current user through ApiClient. The call uses the
 * track's file path and a VoicePublishCallBack for the reply.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.UserSession;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class VoiceUploadCallBack extends AjaxCallBack {
	final RecorderTrack recorder;

	VoiceUploadCallBack(RecorderTrack track) {
		recorder = track;
	}

	@Override
	public void onSuccess(Object t) {
		parseUploadResult((String)t);
	}
	
	public void parseUploadResult(String result)
	{
		super.onSuccess(result);
		try {
			JSONObject jo = new JSONObject(result);
			// getString throws when msg is absent, so the publish call runs only when a file
			// number came back.
			String fileNo = jo.getString("msg");
			ApiClient.getInstance().addVoiceRecord(UserSession.getInstance().getUserId(), "测试上传声音", "声音上传成功", recorder.filePath, 0, "", fileNo, "" , new VoicePublishCallBack(this));
		} catch (Exception e) {
			// malformed responses are ignored
		}
	}
}
