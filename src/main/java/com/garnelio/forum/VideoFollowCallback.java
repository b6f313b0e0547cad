/*
 * Handles the reply to a follow request. A Success code whose msg names a follow is read as
 * already following. Otherwise it marks the video as followed, swaps the icon and text, widens the
 * button and shows the new follower count. Other codes toast the server's msg, and the wait dialog
 * is dismissed either way.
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

//视频关注适配器类
class VideoFollowCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoFollowCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object t) {
        handleFollow((String) t);
    }

    public void handleFollow(String t) {
        super.onSuccess(t);
        Logger.debug("关注＝＝" + t);
        WaitDialog.dismiss();
        try {
            JSONObject objResult = new JSONObject(t);
            if (objResult.getString("code").equals("Success")) {
                // In the other branch msg is read with getInt, so it has to be numeric there.
                if (objResult.getString("msg").indexOf("关注") >= 0)
                    ToastUtil.showToast("你已经关注过了!");
                else {
                    // 调整关注事件
                    activity.isFollowed = true;
                    activity.subAttentionIcon.setBackgroundResource(R.drawable.attention_icon);
                    activity.attentionText.setText("已关注");
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.attentionLayout
                            .getLayoutParams();
                    // The width is set to 66dp, against 56dp in the unfollow path.
                    lp.width = DensityUtil.dpToPx(activity, 66.0F);
                    activity.attentionLayout.setLayoutParams(lp);
                    // The shown count is msg plus the entity's followNum, so msg 1 with followNum
                    // 10 displays 11.
                    activity.followNumText
                            .setText("关注数：" + (objResult.getInt("msg") + activity.forum.getFollowNum()));
                    ToastUtil.showToast("关注成功！");
                }
            } else
                ToastUtil.showToast(objResult.getString("msg"));
        } catch (JSONException e) {
            // A non-numeric msg or bad JSON ends here without the success toast, after any earlier
            // UI changes in the branch.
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
