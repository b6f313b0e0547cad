/*
 * Handles the reply to a play-count request. Success writes the response to the debug log and
 * closes the wait dialog. Failure closes the dialog and shows a network-error toast, so the dialog
 * is closed on both paths.
 */
package com.garnelio.forum;

import net.tsz.afinal.http.AjaxCallBack;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

class PlayCountCallback extends AjaxCallBack {

	final ForumDetailFragment owner;

	PlayCountCallback(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		onPlayCountAdded((String) t);
	}

	public void onPlayCountAdded(String msg) {
		super.onSuccess(msg);
		Logger.debug("添加播放数＝＝" + msg);
		WaitDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		WaitDialog.dismiss();
		ToastUtil.showToast("失败请检查网络！");
	}

}
