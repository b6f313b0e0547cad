/*
 * Loads a post's detail for ForumDetailActivity. The JSON object under msg is turned by Gson into
 * currentForum, and the pager is reset to position 50 of its adapter. replyCount is then set to
 * the page the post should land on. After 300 ms a PostDetailDelayTask sends message 1 to the
 * activity's handler.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PostDetailCallBack extends AjaxCallBack {
    final ForumDetailActivity activity;

    PostDetailCallBack(ForumDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response){
        parsePostDetail((String) response);
    }
    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast(activity.getResources().getString(R.string.netconnect_timeout));
    }

    public void parsePostDetail(String response){
        super.onSuccess(response);
        try {
            JSONObject r = new JSONObject(response);
            // A missing or non-object msg throws JSONException here, before any activity state is
            // changed.
            JSONObject r1 = r.getJSONObject("msg");
            Gson gson = new com.google.gson.Gson();

            activity.currentFragment = null;
            activity.currentForum = gson.fromJson(r1.toString(), ForumEntity.class);
            activity.totalCount = 0;
            activity.detailPager.setAdapterWithPosition(activity.pagerAdapter, 50);
            // The page comes from the neighbour IDs: no next post gives page 99, no previous post
            // gives page 0, and otherwise the middle page 50 is used. For example, nextPostID 0
            // gives 99 whatever upPostID is.
            if (activity.currentForum.getNextPostID() == 0) {
                activity.replyCount = 99;
            } else if (activity.currentForum.getUpPostID() == 0) {
                activity.replyCount = 0;
            } else {
                activity.replyCount = 50;
            }
            // Posting with a delay means the page switch runs later on the handler's thread, after
            // this method has returned.
            activity.handler.postDelayed(new PostDetailDelayTask(this), 300L);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
