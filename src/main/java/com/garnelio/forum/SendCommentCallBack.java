/*
 * Handles the response to submitting a comment from SendCommentActivity. Success and failure both
 * dismiss the wait dialog. A "Success" code toasts and finishes the activity, any other code
 * toasts the server's msg, and a network failure toasts a generic submit error.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendCommentCallBack extends AjaxCallBack
{
	final SendCommentActivity activity;

	SendCommentCallBack(SendCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t)
	{
		handleCommentResult((String)t);
	}
	
	public void handleCommentResult(String result)
	{
		super.onSuccess(result);
		Logger.debug("提交评论:" + result);
		WaitDialog.dismiss();
		try
		{
			JSONObject json = new JSONObject(result);
			// A missing code field throws JSONException instead of returning null.
			if (json.getString("code").equals("Success"))
			{
				ToastUtil.showToast("评论成功！");
				this.activity.finish();
			}
			else
			{
				ToastUtil.showToast(json.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			// A malformed body is only logged, and the activity stays open.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);

		WaitDialog.dismiss();
		ToastUtil.showToast("提交失败！请检查网络");
	}
}
