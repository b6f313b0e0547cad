/*
 * Handles the server's reply to a follow request from ForumDetailActivity. A "Success" code swaps
 * the like button's background to the zan_n drawable, and any other code leaves the button as it
 * was. A network failure only shows an error toast.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class FollowCallBack extends AjaxCallBack {

    final ForumDetailActivity activity;

    FollowCallBack(ForumDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response){
        handleFollowResponse((String) response);
    }
    public void handleFollowResponse(String response){
        super.onSuccess(response);
        Logger.debug("关注＝＝" + response);
        try {
            JSONObject r = new JSONObject(response);
            // Unparseable JSON or a missing code key throws JSONException, which is only printed,
            // so the button keeps its previous look.
            if (r.getString("code").equals("Success")) {
                activity.likeButton.setBackgroundResource(R.drawable.zan_n);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("失败请检查网络！");
    }
}
