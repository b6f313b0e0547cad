/*
 * Handles the follow-status reply for ForumDetailFragment. A Success code puts the attention
 * control into its following state: icon, label, isFollowing and a 66 dp wide layout. Unlike
 * DetailFollowCallback, it shows no toast on success and does not touch WaitDialog.
 */
package com.garnelio.forum;

import android.widget.RelativeLayout;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Here a Success alone means following; unlike DetailFollowCallback, there is no msg check.
 */
class DetailFollowCheckCallback extends AjaxCallBack {

	final ForumDetailFragment owner;

	DetailFollowCheckCallback(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		parseFollowResult((String) t);
	}

	/**
	 * Only a "code" of exactly "Success" changes the UI. Other codes leave it as is, and a missing
	 * "code" is caught and printed.
	 */
	public void parseFollowResult(String result) {
		super.onSuccess(result);
		Logger.debug("关注＝＝" + result);
		JSONObject jo = null;
		try {
			jo = new JSONObject(result);
			// Any other code, such as a not-following answer, leaves the control as it was.
			if (jo.getString("code").equals("Success")) {
				owner.subAttentionIcon.setBackgroundResource(R.drawable.attention_icon);
				owner.attentionView.setText("已关注");
				owner.isFollowing = true;
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.attentionLayout.getLayoutParams();
				// The layout is widened to 66 dp to fit the followed label.
				lp.width = DensityUtil.dpToPx(owner.getActivity(), 66);
				owner.attentionLayout.setLayoutParams(lp);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		// A network failure only shows a toast, and the control keeps the state it had.
		ToastUtil.showToast("失败请检查网络！");
	}

}
