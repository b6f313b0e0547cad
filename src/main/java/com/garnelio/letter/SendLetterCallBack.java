/*
 * Handles the reply to sending a letter from LetterPopup. The wait dialog is always dismissed; a
 * "Success" code closes the popup, any other code shows the server's msg and leaves the popup open
 * with its text.
 */
package com.garnelio.letter;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendLetterCallBack extends AjaxCallBack {

	final LetterPopup holder;

	SendLetterCallBack(final LetterPopup holder) {

		this.holder = holder;
	}

	@Override
	public void onSuccess(final Object response) {
		this.onSendSuccess((String) response);
	}

	public void onSendSuccess(final String response) {
		super.onSuccess(response);
		Logger.debug("发私信" + response);

		// 取消提示框
		WaitDialog.dismiss();

		// JSON解析返回服务器数据
		try {

			// A body that isn't JSON, or one without "code", is only printed and the popup stays
			// open.
			JSONObject obj = new JSONObject(response);

			// 返回服务器数据成功
			if (obj.getString("code").equals("Success")) {

				// 取消消息提示框
				holder.popupWindow.dismiss();
			} else {

				ToastUtil.showToast(obj.getString("msg"));
			}

		} catch (JSONException e) {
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
