/*
 * Handles the server reply to an unfollow request for one row of the follow list. On success it
 * switches that row's icon, label and button width to the follow state; otherwise it shows the
 * server's message. The three views are the ones passed in when the row's button was clicked, so
 * the reply changes only that row.
 */
package com.garnelio.usercenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

// 回调类：取消关注
class FollowAttentionCallback extends AjaxCallBack {
    private final TextView iconView;
    private final TextView attentionText;
    private final RelativeLayout buttonLayout;
    final FollowListAdapter adapter;

    FollowAttentionCallback(FollowListAdapter adapter, TextView iconView, TextView attentionText, RelativeLayout buttonLayout) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.attentionText = attentionText;
        this.buttonLayout = buttonLayout;
    }

    @Override
    public void onSuccess(Object object) {
        handleAttentionResult((String) object);
    }

    public void handleAttentionResult(String str) {
        super.onSuccess(str);
        Logger.debug("关注＝＝" + str);
        // The wait dialog is closed before parsing, so it also goes away when the reply cannot be
        // parsed.
        WaitDialog.dismiss();
        try {
            JSONObject jb = new JSONObject(str);
            // A missing code or msg field throws JSONException, which is only printed.
            if (jb.getString("code").equals("Success")) {
                iconView.setBackgroundResource(R.drawable.sub_attention);
                attentionText.setText("关注");
                RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) buttonLayout
                        .getLayoutParams();
                // 56 dp is converted to pixels with the adapter's context; at a density of 2 this
                // gives 112 px.
                lp.width = DensityUtil.dpToPx(adapter.context, 56.0F);
                buttonLayout.setLayoutParams(lp);
                ToastUtil.showToast("取消关注！");
            } else {
                ToastUtil.showToast(jb.getString("msg"));
            }
        } catch (JSONException e) {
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
