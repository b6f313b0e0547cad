/*
 * Uploads the picked photos one at a time and then submits the post. Each successful response
 * appends the returned msg to uploadedIds and advances photoIndex. While paths remain, a comma is
 * added and uploadImage is called for the next path; after the last one, submitForum runs. A
 * server error, bad JSON or network failure ends the chain, dismissing the wait dialog with a
 * toast.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendFroumImageUploadCallBack extends AjaxCallBack
{
	final SendFroumActivity activity;

	SendFroumImageUploadCallBack(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t)
	{
		handleImageUploadResult((String)t);
	}
	
	public void handleImageUploadResult(String result)
	{
		super.onSuccess(result);
		Logger.debug("图片上传:" + result);
		try
		{
			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("Success"))
			{
				// The msg field of a successful upload is appended as the next entry of the list.
				this.activity.uploadedIds = (this.activity.uploadedIds + json.getString("msg"));
				this.activity.photoIndex += 1;
				// upload the next picture, or submit once all are uploaded
				if (this.activity.photoPaths.size() > this.activity.photoIndex)
				{
					// The separator is added only before another upload, so the list never ends
					// with a comma.
					this.activity.uploadedIds = (this.activity.uploadedIds + ",");
					this.activity.uploadImage(this.activity.photoPaths.get(this.activity.photoIndex));
				}
				else
				{
					this.activity.submitForum();
				}
			}
			else
			{
				// A non-success code stops the chain, and photos not yet uploaded are not sent.
				WaitDialog.dismiss();
				ToastUtil.showToast(json.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			WaitDialog.dismiss();
			ToastUtil.showToast("图片上传失败!");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		super.onFailure(t, strMsg);
		ToastUtil.showToast("图片上传失败!");
		WaitDialog.dismiss();
	}
}
