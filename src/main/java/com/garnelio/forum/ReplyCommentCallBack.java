/*
 * Handles the server's answer to a comment reply from ReplyForumDetailActivity. Every path first
 * dismisses the shared WaitDialog. A JSON code of "Success" hides the soft keyboard and finishes
 * the activity, any other code toasts the server's msg field, and a network failure toasts a
 * generic submit error.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyCommentCallBack extends AjaxCallBack
{
	final ReplyForumDetailActivity activity;

	ReplyCommentCallBack(ReplyForumDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t)
	{
		handleReplyResult((String)t);
	}
	
	public void handleReplyResult(String result)
	{
		super.onSuccess(result);
		Logger.debug("回复评论*****==:" + result);
		WaitDialog.dismiss();
		try
		{
			JSONObject json = new JSONObject(result);
			// getString throws JSONException when code is missing, which sends control to the
			// catch block.
			if (json.getString("code").equals("Success"))
			{
				ToastUtil.showToast("回复成功！");
				// The keyboard is hidden through the edit field's window token before finish.
				this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
				this.activity.finish();
			}
			else
			{
				ToastUtil.showToast(json.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			// A malformed body is only logged; because the dialog was already dismissed, the
			// screen stays usable and the activity stays open.
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);

		Logger.debug("=====" + strMsg);
		WaitDialog.dismiss();
		ToastUtil.showToast("提交失败！请检查网络");
	}
}
