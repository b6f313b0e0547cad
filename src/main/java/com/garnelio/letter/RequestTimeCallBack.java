/*
 * Handles the reply to the request made when a chat is opened. On a "Success" code and msg it
 * takes the number of letters read in this chat away from the session's new-letter total and saves
 * the current local time as "request_time" in settings. Failure only shows a toast.
 */
package com.garnelio.letter;

import android.widget.Toast;

import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTimeCallBack extends AjaxCallBack {

	final LetterChatActivity activity;

	RequestTimeCallBack(final LetterChatActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(final Object response) {
		this.onRequestTimeSuccess((String) response);
	}

	public void onRequestTimeSuccess(final String response) {

		// JSON解析返回服务器数据
		try {

			final JSONObject obj = new JSONObject(response);
			String str = null;

			// Both code and msg must be "Success"; a missing key throws JSONException and only a
			// stack trace is printed.
			if ((str = (String) obj.get("code")) != null && str.equals("Success")) {

				if ((str = obj.getString("msg")).equals("Success")) {
					if (this.activity.letterNum != null) {
						int current = UserSession.getInstance().getNewLetters();
						// For example, a total of 7 and a letterNum of "3" give 4; letterNum must
						// be a decimal integer string, since only JSONException is caught here.
						int newCount = current - Integer.parseInt(this.activity.letterNum);
						UserSession.getInstance().saveNewLetters(newCount);
					}
					/**
					 * 记录请求时间
					 */
					final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Saved as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, so
					// whatever reads "request_time" must parse that same pattern.
					final String timeStr = df.format(new Date());
					SettingStore.putSettingQuick("request_time", timeStr);
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		super.onSuccess(response);
	}

	@Override
	public void onFailure(final Throwable error, final String content) {
		Toast.makeText(this.activity, "网络太卡了", Toast.LENGTH_LONG).show();
		super.onFailure(error, content);
	}
}
