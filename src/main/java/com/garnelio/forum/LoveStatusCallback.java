/*
 * Applies the result of a love request to VideoDetailActivity's loveButton. A "Success" code gives
 * it white text and the btn_lovenum_p background, and any other code changes nothing. A network
 * failure shows a toast and sets red text with btn_lovenum_n. Every path dismisses the WaitDialog.
 */
package com.garnelio.forum;

import android.graphics.Color;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoveStatusCallback extends AjaxCallBack {
	final VideoDetailActivity activity;
	LoveStatusCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String jsonStr = (String)obj;	
		handleLoveStatus(jsonStr);
	}

	public void handleLoveStatus(String jsonStr) {
		super.onSuccess(jsonStr);
		Logger.debug("关注＝＝"+jsonStr);
		WaitDialog.dismiss();

		try {
			// Malformed JSON or a missing code field is only printed, so the button keeps its
			// current look.
			JSONObject json = new JSONObject(jsonStr);

			if(json.getString("code").equals("Success")) {
				activity.loveButton.setTextColor(Color.WHITE);		
				activity.loveButton.setBackgroundResource(R.drawable.btn_lovenum_p);					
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
		activity.loveButton.setTextColor(Color.RED);		
		activity.loveButton.setBackgroundResource(R.drawable.btn_lovenum_n);
	}
}
