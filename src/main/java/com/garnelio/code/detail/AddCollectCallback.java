/*
 * Handles the server reply to an add-to-favourites request and updates the shared
 * ProDetailActivity it is built with. A reply whose "code" is "Success" switches the favourite
 * icon to its pressed image, sets collected to true and stores a "collected" flag in the "date"
 * preferences. Any other code only sets collected to false. A network failure shows the library's
 * message and also sets collected to false.
 */
package com.garnelio.code.detail;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏商品
 */
class AddCollectCallback extends AjaxCallBack<Object> {

	final ProDetailActivity activity;

	AddCollectCallback(ProDetailActivity productDetailActivity) {
		super();
		activity = productDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		// The body arrives as an Object and is cast to String, so the request must deliver a text
		// body.
		handleAddCollect((String) t);
	}

	public void handleAddCollect(String t) {
		super.onSuccess(t);
		try {
			JSONObject json = new JSONObject(t);
			String code;
			code = json.getString("code");
			if (code != null && code.equals("Success")) {
				// "msg" is read before any state changes, so a reply without it throws, is only
				// logged, and leaves the icon and collected as they were.
				String message = json.getString("msg");
				if (message != null) {
					ToastUtil.showToast("成功添加至我的收藏");
				}
				// 收藏成功
				activity.collectImg
				.setBackgroundResource(R.drawable.pro_collect_p);
				activity.collected = true;
				SharedPreferences sp = activity.getSharedPreferences(
						"date", Context.MODE_PRIVATE);
				// The flag is written only while it is still false, so it records that at least
				// one add has succeeded.
				Boolean isFirstCollect = sp.getBoolean("collected", false);
				if (!isFirstCollect) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("collected", true);
					editor.commit();
				}
			} else {
				activity.collected = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast(strMsg);
		activity.collected = false;
		// 收藏失败
	}

}
