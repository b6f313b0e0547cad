/*
 * Handles the reply to a play-count request. A Success code shows msg followed by a times-played
 * suffix on the play count label, and any other code toasts msg. The wait dialog is dismissed on
 * success and on network failure.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//添加播放数适配器类
class VideoPlayCountCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoPlayCountCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object t) {
        handlePlayCount((String) t);
    }

    public void handlePlayCount(String t) {
        super.onSuccess(t);
        Logger.debug("添加播放数＝＝" + t);
        WaitDialog.dismiss();
        try {
            JSONObject objResult = new JSONObject(t);
            if (objResult.getString("code").equals("Success")) {
                // For example, msg 25 yields 25 followed by the suffix.
                activity.playNumText.setText(objResult.getString("msg") + "次播放");
            } else
                ToastUtil.showToast(objResult.getString("msg"));
        } catch (JSONException e) {
            // Bad JSON leaves the label unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("失败请检查网络！");
        WaitDialog.dismiss();
    }

}
