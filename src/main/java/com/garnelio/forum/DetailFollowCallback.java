/*
 * Handles the follow request's reply for ForumDetailFragment. On Success it sets isFollowing,
 * switches the icon and the label, and widens attentionLayout, writing straight into the
 * fragment's fields. Any other code shows the server's msg as a toast. Both paths close
 * WaitDialog, and a reply that is not JSON is only printed.
 */
package com.garnelio.forum;

import android.widget.RelativeLayout;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the follow request and switches the attention button to its following state.
 */
class DetailFollowCallback extends AjaxCallBack {
	final ForumDetailFragment fragment;

	DetailFollowCallback(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public void onSuccess(Object t) {
		handleFollowResponse((String) t);
	}

	public void handleFollowResponse(String paramString) {
		// The base callback gets the raw reply before any parsing.
		super.onSuccess(paramString);
		Logger.debug("关注＝＝" + paramString);
		// The dialog is dismissed first, so it closes even if parsing throws.
		WaitDialog.dismiss();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			if (localJSONObject.getString("code").equals("Success")) {
				// A "Success" whose msg contains "关注" is treated as already following, and the
				// fragment state is left as it was.
				if (localJSONObject.getString("msg").indexOf("关注") >= 0) {
					ToastUtil.showToast("你已经关注过了!");
				} else {
					fragment.isFollowing = true;
					fragment.subAttentionIcon
							.setBackgroundResource(R.drawable.attention_icon);
					fragment.attentionView.setText("已关注");
					RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) fragment.attentionLayout
							.getLayoutParams();
					// Widened to 66 dp to fit the longer following label.
					localLayoutParams.width = DensityUtil.dipToPx(fragment.getActivity(), 66.0F);
					fragment.attentionLayout.setLayoutParams(localLayoutParams);
					ToastUtil.showToast("关注成功！");
				}
			} else
				ToastUtil.showToast(localJSONObject.getString("msg"));
		} catch (JSONException localJSONException) {
			// A malformed reply ends here after the dialog has already closed, and the UI stays as
			// it was.
			localJSONException.printStackTrace();
		}
	}

	/**
	 * On failure only a toast is shown, and isFollowing keeps its old value.
	 */
	public void onFailure(Throwable t, String strMsg) {
		// Closes WaitDialog here too, so a failed request also ends the wait.
		super.onFailure(t, strMsg);
		ToastUtil.showToast("失败请检查网络！");
		WaitDialog.dismiss();
	}
}
