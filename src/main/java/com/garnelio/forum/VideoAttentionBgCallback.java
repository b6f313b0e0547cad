/*
 * Handles the server reply to an attention action on the video screen. On a Success code it
 * switches the attention layout to the btn_gz_n background and confirms; otherwise it toasts the
 * server's msg. The wait dialog is dismissed on success and failure alike.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//视频详情中的关注事件适配器类
class VideoAttentionBgCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoAttentionBgCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object t) {
        handleAttentionResult((String) t);
    }

    public void handleAttentionResult(String t) {
        super.onSuccess(t);
        Logger.debug("关注＝＝" + t);
        WaitDialog.dismiss();
        try {
            JSONObject objResult = new JSONObject(t);
            if (objResult.getString("code").equals("Success")) {
                // 调整关注事件
                activity.attentionLayout.setBackgroundResource(R.drawable.btn_gz_n);
                ToastUtil.showToast("操作成功！");

            } else
                ToastUtil.showToast(objResult.getString("msg"));
        } catch (JSONException e) {
            // Malformed JSON is only logged, and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // On network failure, the error toast appears after the base failure handling.
        super.onFailure(t, strMsg);
        ToastUtil.showToast("失败请检查网络！");
        WaitDialog.dismiss();
    }

}
