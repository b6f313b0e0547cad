/*
 * Handles the reply to an unfollow request. On a Success code it clears the followed flag,
 * restores the plain icon and label, narrows the button to 56dp and shows msg added to followNum
 * as the count. Other codes toast msg. The wait dialog is dismissed on success and on network
 * failure.
 */
package com.garnelio.forum;

import android.widget.RelativeLayout;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//视频取消关注适配器类
class VideoUnfollowCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoUnfollowCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object t) {
        handleUnfollow((String) t);
    }

    public void handleUnfollow(String t) {
        super.onSuccess(t);
        Logger.debug("关注＝＝" + t);
        WaitDialog.dismiss();
        try {
            JSONObject objResult = new JSONObject(t);
            if (objResult.getString("code").equals("Success")) {
                // 调整关注事件
                activity.isFollowed = false;
                activity.subAttentionIcon.setBackgroundResource(R.drawable.sub_attention);
                activity.attentionText.setText("关注");
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.attentionLayout
                        .getLayoutParams();
                lp.width = DensityUtil.dpToPx(activity, 56.0F);
                activity.attentionLayout.setLayoutParams(lp);
                // msg is read as an integer, so msg 0 with followNum 10 shows 10.
                activity.followNumText.setText("关注数：" + (objResult.getInt("msg") + activity.forum.getFollowNum()));
                ToastUtil.showToast("取消关注！");

            } else
                ToastUtil.showToast(objResult.getString("msg"));
        } catch (JSONException e) {
            // A bad reply stops here without a toast, after any UI changes already made.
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
