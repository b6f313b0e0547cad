/*
 * Fills the recommendation gallery from a paged reply whose content is a JSON list of
 * ReCommentEntity, replacing the adapter's items when the list has entries.
 */
package com.garnelio.code.detail;

import com.garnelio.code.recommend.ReCommentEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 看了最终又看
 */
class RecommendCallback extends AjaxCallBack<Object> {

    final ProDetailActivity activity;

    RecommendCallback(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onSuccess(Object t) {
        handleRecommend((String) t);
    }

    public void handleRecommend(String t) {
        Logger.debug("获取商品看了还看数据" + t);
        // The wait dialog is closed before parsing, so it goes away even when the body is
        // malformed and the catch below is taken.
        WaitDialog.dismiss();
        try {
            Gson gson = new Gson();
            ResultEntity result = gson.fromJson(t, ResultEntity.class);
            List<ReCommentEntity> temp = gson.fromJson(result.getContent(),
                    new RecommendListTypeToken(this).getType());
            // A null or empty list leaves the adapter's current items in place; otherwise they are
            // replaced as a whole.
            if (temp == null || temp.size() == 0) {
            } else {
                activity.recommendAdapter.clear();
                activity.recommendAdapter.addItems(temp);
                activity.recommendAdapter.notifyDataSetChanged();
                // With three or more items the gallery starts on the second one, index 1; with one
                // or two the selection is left alone.
                if (activity.recommendAdapter.items.size() > 2) {
                    activity.recommendGallery.setSelection(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
