/*
 * Handles the server reply for the private-letter list and pushes the result straight into fields
 * of UserMyPriMsgActivity: its letters, adapter, tipImage, refreshView and emptyLayout. A
 * "Success" reply has its "msg" array turned into LetterListEntity objects by Gson, which replace
 * the adapter's items. On the first non-empty load it also shows a tip image once, and it records
 * the request time. Any other reply code hides the list and shows the empty layout. A network
 * failure only ends the refresh and shows a toast.
 */
package com.garnelio.letter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LetterListCallback extends AjaxCallBack {

	final UserMyPriMsgActivity activity;
	private final SimpleDateFormat dateFormat;

	LetterListCallback(UserMyPriMsgActivity activity, SimpleDateFormat dateFormat) {
		this.activity = activity;
		this.dateFormat = dateFormat;
	}

	@Override
	public void onSuccess(Object result) {
		// The HTTP layer hands the body over as an Object, so it is cast to String and sent
		// through handleResponse, which also calls the superclass onSuccess.
		handleResponse((String) result);
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		// The header refresh is ended before parsing, so the indicator stops even when the JSON is
		// malformed or the code is not "Success".
		activity.refreshView.onHeaderRefreshComplete();
		try {
			JSONObject json = new JSONObject(response);
			// Only an exact "Success" passes. A missing "code" key throws JSONException, which is
			// caught below and leaves every view as it was.
			if (json.getString("code").equals("Success")) {
				Gson gson = new Gson();
				// The "msg" value is a JSON array string. The TypeToken subclass gives Gson the
				// generic List<LetterListEntity> type it cannot infer on its own.
				List<LetterListEntity> letterList = gson.fromJson(json.getString("msg"),
						new LetterListTypeToken(this).getType());
				activity.letters = letterList;
				// An empty list leaves the adapter's old items, the tip state and request_time
				// untouched.
				if (activity.letters.size() != 0) {
					activity.adapter.clearItems();
					activity.adapter.addItems(activity.letters);
					activity.adapter.notifyDataSetChanged();

					SharedPreferences sp = activity.getSharedPreferences("date", Context.MODE_PRIVATE);
					// 首次加载到私信时显示一次提示图
					if (sp.getString("userletter_tip", "").equals("")) {
						// The flag is written before the tip is shown, so the tip appears only on
						// the first non-empty load and is hidden on every later one.
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("userletter_tip", "true");
						editor.commit();
						activity.tipImage.setVisibility(View.VISIBLE);
						activity.tipImage.setOnTouchListener(new TipDismissListener(this));
					} else {
						activity.tipImage.setVisibility(View.GONE);
					}
					Date d = new Date();
					// Saves the time of the last non-empty load, in the caller's dateFormat
					// pattern.
					SettingStore.putSettingQuick("request_time", dateFormat.format(d));
				}
			} else {
				activity.refreshView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String s) {
		super.onFailure(t, s);
		// The current list stays on screen; only the pull indicator is stopped.
		activity.refreshView.onHeaderRefreshComplete();
		ToastUtil.showToast("网络加载失败！");
	}

}
