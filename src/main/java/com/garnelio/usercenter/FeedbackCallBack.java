package com.garnelio.usercenter;

import com.garnelio.tools.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Handles the feedback submission response: on success it shows a toast and closes the feedback
 * screen half a second later, and on failure it only shows a toast.
 */
class FeedbackCallBack extends AjaxCallBack<Object>{
	final UserFeedBackActivity activity;
	FeedbackCallBack(UserFeedBackActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}
	
	public void handleSuccess(String strResult) {
		super.onSuccess(strResult);
		ToastUtil.showToast("反馈提交成功");
		// Posting through the edit view runs the close on the UI thread after 500 ms.
		activity.feedbackEdit.postDelayed(new FeedbackFinishRunnable(this),500);
	}
	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("网络请求失败");
	}
}
