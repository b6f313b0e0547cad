/*
 * Handles the server reply to a delete request started from the letter list's swipe menu. On
 * success it removes the row, restores the gestures that were switched off while the menu was
 * open, switches to the empty layout when no rows are left and resets the stored new-letter count
 * to 0. The wait dialog is dismissed on both the success path and the failure path.
 */
package com.garnelio.letter;

import android.view.View;
import android.widget.Toast;

import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteLetterCallBack extends AjaxCallBack {

	final DeleteSwipeListener listener;
	private final int position;
	/**
	 * The row object is captured when the request starts, so the later removal goes by identity
	 * and still hits the right row even if the list's indexes change before the reply arrives.
	 */
	private final Object item;

	DeleteLetterCallBack(final DeleteSwipeListener listener, final int position) {

		this.listener = listener;
		this.position = position;
		this.item = listener.activity.adapter.items.get(position);
	}

	@Override
	public void onSuccess(final Object response) {
		this.onDeleteSuccess((String) response);
	}

	public void onDeleteSuccess(final String response) {

		// JSON解析返回服务器数据
		try {
			// 取消提示框
			WaitDialog.dismiss();

			final JSONObject obj = new JSONObject(response);
			String str = null;

			// A reply without a "code" key throws JSONException and is only printed.
			if ((str = (String) obj.get("code")) != null) {

				if (str.equals("Success")) {

					if ((str = obj.getString("msg")).equals("Success")) {

						Toast.makeText(this.listener.activity, "操作成功", Toast.LENGTH_LONG).show();

						// remove(Object) is used rather than remove(int) because the stored
						// position may no longer point at this row.
						this.listener.activity.adapter.items.remove(this.item);// 移除点击时对应的数据

						this.listener.activity.adapter.notifyDataSetChanged();

						// These three steps undo what SwipeStateListener does when the swipe menu
						// opens.
						this.listener.activity.setSwipeBackEnable(true);
						this.listener.activity.refreshView.enabled = false;

						this.listener.activity.listView.setmTouchView(null);

						if (this.listener.activity.adapter.items.size() == 0) {
							this.listener.activity.refreshView.setVisibility(View.GONE);
							this.listener.activity.emptyLayout.setVisibility(View.VISIBLE);
						}

						UserSession.getInstance().saveNewLetters(0);
					}
				} else {
					// When code is not "Success" and msg is not "Success" either, the server's
					// refusal is shown as a fixed message rather than the msg text.
					if (!(obj.getString("msg")).equals("Success")) {
						Toast.makeText(this.listener.activity, "属于您自己发的私信", Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		super.onSuccess(response);
	}

	@Override
	public void onFailure(final Throwable error, final String content) {
		Toast.makeText(this.listener.activity, "操作失败,请检查网络!", Toast.LENGTH_LONG).show();
		// 取消提示框
		WaitDialog.dismiss();

		super.onFailure(error, content);
	}
}
