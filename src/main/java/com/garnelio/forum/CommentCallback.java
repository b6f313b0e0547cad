/*
 * Handles the server reply to a comment submission for ForumDetailActivity. On a "Success" code it
 * clears replyEdit, unchecks faceCheckBox, resets the current fragment and hides the soft
 * keyboard; any other code toasts the reply's msg field. The success handler and onFailure both
 * dismiss the shared WaitDialog, and onFailure also toasts a network error.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback extends AjaxCallBack {
	final ForumDetailActivity activity;
	CommentCallback(ForumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String jsonStr = (String)obj;	
		handleCommentResult(jsonStr);
	}

	public void handleCommentResult(String jsonStr) {
		super.onSuccess(jsonStr);
		Logger.debug("提交评论:" + jsonStr);
		WaitDialog.dismiss();
		try {
			JSONObject json = new JSONObject(jsonStr);

			// Only an exact "Success" code counts. A malformed body or a missing field makes
			// org.json throw JSONException, which is only printed, so the user sees no toast.
			if(json.getString("code").equals("Success")) {
				ToastUtil.showToast("评论成功！");
				activity.replyEdit.setText("");
				activity.faceCheckBox.setChecked(false);
				activity.currentFragment.reset();
				//隐藏输入法
				activity.inputMethodManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0);
			}else {
				ToastUtil.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}


	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		WaitDialog.dismiss();
		ToastUtil.showToast("提交失败！请检查网络");
	}
}
