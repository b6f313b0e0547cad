/*
 * Handles the recommendation request: the response string is parsed as a ResultEntity, its content
 * is parsed again as a list of HomePageProEntity, and that list is stored on the activity and
 * shown. A null or empty response and a network failure each show a toast instead.
 */
package com.garnelio.girdgame;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendListCallback extends AjaxCallBack {
    final GridGameInfoActivity activity;

    RecommendListCallback(GridGameInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onSuccess(Object strMsg) {
        // The raw response object is cast to String, so the request must deliver a string body.
        handleRecommendResponse((String) strMsg);
    }

    public void handleRecommendResponse(String strMsg) {
        super.onSuccess(strMsg);
        Logger.debug("获取游戏推荐数据**********" + strMsg);

        if (strMsg != null && !strMsg.equals("")) {
            List<HomePageProEntity> list = null;
            ResultEntity entity;
            Gson gson = new Gson();

            entity = gson.fromJson(strMsg, ResultEntity.class);
            // The payload is nested: content is itself a JSON string, parsed with the list type
            // token.
            list = gson.fromJson(entity.getContent(), new HomePageListType(this).getType());

            activity.recommendProList = new ArrayList();
            activity.recommendProList = list;

            // Shows the list just parsed, which is null when content was null, since Gson returns
            // null for a null string.
            activity.showRecommendGames(activity.recommendProList);

        } else {
            ToastUtil.showToast("获取游戏推荐失败，请重试！");
        }

    }

    @Override
    public void onFailure(Throwable error, String strMsg) {
        super.onFailure(error, strMsg);
        Logger.debugTagged("ForumActivity ---failure", "strMsg** " + strMsg);

        ToastUtil.showToast("加载失败请检查网络!");
    }

}
