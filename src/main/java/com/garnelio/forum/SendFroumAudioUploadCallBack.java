/*
 * Handles the voice-file upload step of posting in SendFroumActivity. When the code is "Success",
 * the msg field is passed to uploadPost and voiceState becomes 2. Any other code toasts msg.
 * Malformed JSON dismisses the wait dialog and toasts an audio-upload failure, and a network
 * failure toasts the same text.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendFroumAudioUploadCallBack extends AjaxCallBack
{
	final SendFroumActivity activity;

	SendFroumAudioUploadCallBack(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t)
	{
		handleAudioUploadResult((String)t);
	}
	
	public void handleAudioUploadResult(String result)
	{
		super.onSuccess(result);
		try
		{
			JSONObject json = new JSONObject(result);
			String msg = json.getString("code");
			if ((msg != null) && (msg.equals("Success")))
			{
				// On success the msg field carries the upload result rather than a message, and it
				// is handed to uploadPost.
				this.activity.uploadPost(json.getString("msg"));
				// voiceState is set only after uploadPost has been called.
				this.activity.voiceState = 2;
			}
			else
			{
				ToastUtil.showToast(json.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			WaitDialog.dismiss();
			ToastUtil.showToast("音频上传失败！");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);
		ToastUtil.showToast("音频上传失败！");
	}
}
