/*
 * Handles the reply to sending a letter from the chat screen. The wait dialog is always dismissed;
 * on a "Success" code the conversation is reloaded and the input box cleared, and otherwise the
 * server's msg is shown as a toast.
 */
package com.garnelio.letter;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendChatMessageCallBack extends AjaxCallBack {

	final LetterChatActivity activity;

	SendChatMessageCallBack(final LetterChatActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(final Object response) {
		this.onChatSent((String) response);
	}

	public void onChatSent(final String response) {
		super.onSuccess(response);
		Logger.debug("发私信" + response);

		// 取消提示框
		WaitDialog.dismiss();

		// JSON解析返回服务器数据
		try {

			final JSONObject obj = new JSONObject(response);

			// 返回服务器数据成功
			if (obj.getString("code").equals("Success")) {
				// The sent letter is not added to the list here; it only appears once the reload
				// brings it back from the server.
				this.activity.loadLetters();
				// The input is cleared only on success, so after a refusal the user's text stays
				// for another try.
				this.activity.contentEdit.setText("");
			} else {
				ToastUtil.showToast(obj.getString("msg"));
			}

		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(final Throwable error, final String content) {
		super.onFailure(error, content);

		// 取消提示框
		WaitDialog.dismiss();

		ToastUtil.showToast("网络加载失败！");
	}
}
