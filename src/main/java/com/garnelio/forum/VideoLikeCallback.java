/*
 * Handles the reply to a like request. A Success code whose msg names a like is treated as already
 * liked. Any other Success msg is shown as the new like count on a white-text pressed button.
 * Other codes toast the server's msg, and the wait dialog is dismissed on every path.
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

//视频点赞适配器类
class VideoLikeCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoLikeCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object t) {
        handleLikeResult((String) t);
    }

    public void handleLikeResult(String t) {
        super.onSuccess(t);
        Logger.debug("喜欢＝＝" + t);
        WaitDialog.dismiss();
        try {
            JSONObject objResult = new JSONObject(t);
            if (objResult.getString("code").equals("Success")) {
                if (objResult.getString("msg").indexOf("喜欢") >= 0)
                    ToastUtil.showToast("你已经喜欢过了!");
                else {
                    // 调整点赞事件
                    activity.loveButton.setTextColor(Color.WHITE);
                    // msg is shown as given, so a msg of 12 makes the button read 12.
                    activity.loveButton.setText("" + objResult.getString("msg"));
                    activity.loveButton.setBackgroundResource(R.drawable.btn_lovenum_p);
                    ToastUtil.showToast("操作成功！");
                }
            } else
                ToastUtil.showToast(objResult.getString("msg"));
        } catch (JSONException e) {
            // Bad JSON is only logged, with no toast.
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
