/*
 * Handles the like request's reply for the detail screen: it logs the reply, dismisses the wait
 * dialog, then reads code and msg from the JSON.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCallBack extends AjaxCallBack {
	final ForumDetailActivity activity;

	LikeCallBack(ForumDetailActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		handleLikeResponse((String) result);
	}

	public void handleLikeResponse(String response) {
		super.onSuccess(response);
		Logger.debug("喜欢＝＝" + response);
		WaitDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// On Success, a msg containing 喜欢 is toasted as already liked; otherwise the like
			// counts and the button switches to zan_n. Other codes toast msg as sent.
			if (jsonObject.getString("code").equals("Success")) {
				if (jsonObject.getString("msg").indexOf("喜欢") >= 0) {
					ToastUtil.showToast("你已经喜欢过了!");
				} else {
					ToastUtil.showToast("喜欢+1");
					this.activity.likeButton
							.setBackgroundResource(R.drawable.zan_n);
				}

			} else
				ToastUtil.showToast(jsonObject.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A network failure toasts and also closes the wait dialog.
	 */
	public void onFailure(Throwable throwable, String message) {
		super.onFailure(throwable, message);
		ToastUtil.showToast("失败请检查网络！");
		WaitDialog.dismiss();
	}
}
