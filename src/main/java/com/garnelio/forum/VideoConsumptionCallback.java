/*
 * Handles the server's reply to a coin payment for one video. It closes the wait dialog first. On
 * a Success code it starts either a named download or the player; otherwise it reopens the coin
 * dialog of the owning VideoDetailActivity. The payType fixed at construction picks the action, so
 * each instance serves one payment. Prices, url, file name and title are read from the activity's
 * fields only when the reply arrives, not when the request was made.
 */
package com.garnelio.forum;

import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费爱心币后播放（"5"）或下载（"6"）视频
 */
class VideoConsumptionCallback extends AjaxCallBack {
	final VideoDetailActivity activity;
	/**
	 * Compared with equals on every reply, so it must be non-null: "5" plays, "6" downloads.
	 */
	private final String payType;
	VideoConsumptionCallback(VideoDetailActivity activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onSuccess(Object obj) {
		// The reply body is cast to String; any other object type would throw ClassCastException
		// before the dialog is dismissed.
		String jsonStr = (String)obj;	
		handleConsumptionResult(jsonStr);
	}

	public void handleConsumptionResult(String jsonStr) {
		super.onSuccess(jsonStr);
		Logger.debug("关注＝＝"+jsonStr);
		// The wait dialog is dismissed before parsing, so it goes away on every reply, valid or
		// not.
		WaitDialog.dismiss();

		try {
			// A reply with no code or msg field fails inside getString with JSONException, so it
			// also lands in the catch below and reopens the coin dialog.
			JSONObject json = new JSONObject(jsonStr);

			if(json.getString("code").equals("Success")) {

				// After a Success reply, any payType other than "6" or "5" does nothing.
				if(payType.equals("6")) {
					// The download path shows two toasts in a row: the coins spent, then the
					// download notice.
					ToastUtil.showToast("消费"+activity.downloadPrice+"个爱心币！");
					ToastUtil.showToast("正在下载视频！");
					// 下载
					DownloadManager.sharedInstance.startNamedDownload(activity.activity, activity.videoUrl, activity.forum.getTitle(), activity.videoFileName);
				}else if(payType.equals("5")) {
					ToastUtil.showToast("消费"+activity.playPrice+"个爱心币！");
					// 播放
					VideoPlayActivity.start(activity.activity, activity.videoUrl);
				}
			}else {
				// A refused payment shows the server's msg and reopens the coin dialog for the
				// same payType.
				ToastUtil.showToast(json.getString("msg"));
				activity.showCoinDialog(payType);
			}
		} catch (JSONException e) {
			// An unparsable reply reopens the coin dialog, the same as a refusal.
			e.printStackTrace();
			activity.showCoinDialog(payType);
		}
	}


	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure only shows a toast; unlike a refusal, the coin dialog is not reopened.
		super.onFailure(t, strMsg);		
		ToastUtil.showToast("失败请检查网络！");
		WaitDialog.dismiss();
	}
}
