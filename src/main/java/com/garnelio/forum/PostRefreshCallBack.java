/*
 * Refreshes the post shown in ForumDetailActivity. The JSON object under msg is parsed with Gson
 * into currentForum, currentFragment is cleared, and the pager adapter is told its data changed.
 * Unlike PostDetailCallBack, it does not move the pager. A network failure shows the timeout
 * string.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PostRefreshCallBack extends AjaxCallBack {

    final ForumDetailActivity activity;

    PostRefreshCallBack(ForumDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        parseRefresh((String) response);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast(activity.getResources().getString(R.string.netconnect_timeout));
    }

    public void parseRefresh(String response){
        super.onSuccess(response);
        try {
            JSONObject r = new JSONObject(response);
            // getJSONObject throws JSONException when msg is missing or not an object, so
            // currentForum and the pager are then left unchanged.
            JSONObject r1 = r.getJSONObject("msg");
            Gson gson = new Gson();
            activity.currentForum = gson.fromJson(r1.toString(), ForumEntity.class);
            activity.currentFragment = null;
            activity.pagerAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
