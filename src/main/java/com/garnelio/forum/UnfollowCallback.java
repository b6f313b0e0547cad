/*
 * Handles the server reply to an unfollow request, and the wait dialog is dismissed on both
 * success and failure. A JSON body whose code is Success clears the fragment's isFollowing flag
 * and resets the follow button's icon and label and its width to 56 dp. Any other code shows the
 * server's msg instead.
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

class UnfollowCallback extends AjaxCallBack {
	final ForumDetailFragment fragment;

	UnfollowCallback(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public void onSuccess(Object t) {
		handleUnfollowResponse((String) t);
	}

	public void handleUnfollowResponse(String paramString) {
		super.onSuccess(paramString);
		Logger.debug("关注＝＝" + paramString);
		WaitDialog.dismiss();
		// A body that is not JSON, or that lacks code or msg, raises a JSONException that is only
		// printed, so the button keeps its current state.
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			if (localJSONObject.getString("code").equals("Success")) {
				fragment.isFollowing = false;
				fragment.subAttentionIcon
						.setBackgroundResource(R.drawable.sub_attention);
				fragment.attentionView.setText("关注");
				RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) fragment.attentionLayout
						.getLayoutParams();
				localLayoutParams.width = DensityUtil.dipToPx(fragment.getActivity(), 56.0F);
				fragment.attentionLayout.setLayoutParams(localLayoutParams);
				ToastUtil.showToast("取消关注！");
			} else {
				ToastUtil.showToast(localJSONObject.getString("msg"));
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("失败请检查网络！");
		WaitDialog.dismiss();
	}
}
