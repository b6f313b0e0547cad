/*
 * Handles the reply to a follow request for VideoDetailActivity. On a "Success" code it swaps
 * subAttentionIcon to attention_icon, sets the label text, sets isFollowed to true and widens
 * attentionLayout. Any other code, or a JSONException, leaves the UI as it was. onFailure toasts a
 * network error, and both paths dismiss the WaitDialog.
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
 * 关注回调
 */
class FollowStatusCallback extends AjaxCallBack {
	final VideoDetailActivity activity;
	FollowStatusCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String jsonStr = (String)obj;	
		handleFollowStatus(jsonStr);
	}

	public void handleFollowStatus(String jsonStr) {
		super.onSuccess(jsonStr);
		Logger.debug("关注＝＝"+jsonStr);
		WaitDialog.dismiss();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if(json.getString("code").equals("Success")) {

				activity.subAttentionIcon.setBackgroundResource(R.drawable.attention_icon);
				activity.attentionText.setText("已关注");
				activity.isFollowed = true;
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.attentionLayout.getLayoutParams();
				// The width 66.0 is converted by DensityUtil.dip2px against the activity. The
				// params then have to be passed back through setLayoutParams, or the view is not
				// laid out again.
				layoutParams.width = DensityUtil.dip2px(activity, 66.0F);
				activity.attentionLayout.setLayoutParams(layoutParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("失败请检查网络！");
		WaitDialog.dismiss();
	}
}
