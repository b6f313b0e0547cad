/*
 * Handles the final post submission of SendFroumActivity. A "Success" code shows the
 * publish-success UI, any other code toasts the server's msg, and a network failure toasts a load
 * error.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendFroumPostCallBack extends AjaxCallBack
{
	final SendFroumActivity activity;

	SendFroumPostCallBack(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t)
	{
		handlePostResult((String)t);
	}
	
	public void handlePostResult(String result)
	{
		super.onSuccess(result);
		Logger.debug("发送帖子" + result);
		try
		{
			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("Success"))
			{
				this.activity.showPublishSuccess();
			}
			else
			{
				ToastUtil.showToast(json.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Dismissing after the try block closes the wait dialog on success, on a server error and
		// on malformed JSON alike.
		WaitDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);
		WaitDialog.dismiss();
		ToastUtil.showToast("网络加载失败！");
	}
}
