/*
 * Handles one page of comments for the video screen. It reads the paging numbers from the result
 * wrapper, decodes the content into review entities and appends them to the activity's list and
 * adapter. It then sets the load-more label from the page counters. A network failure only changes
 * the label and shows a toast.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

//加载评论回调适配器类
class VideoCommentsCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoCommentsCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleComments((String) t);
    }

    public void handleComments(String t) {
        super.onSuccess(t);
        Logger.debug("获取评论信息------->" + t);
        // 解析当前页的评论
        if (t == null || t.equals("")) {
            return;
        }
        Gson gson = new Gson();
        try {
            ResultEntity entity = gson.fromJson(t, ResultEntity.class);
            // Page numbers are stored before content is read, so they update even when content is
            // null.
            activity.page = entity.getCurrentPage();
            activity.pageTotal = entity.getPageTotal();
            if (entity.getContent() != null) {
                List<ForumReviewEntity> list = gson.fromJson(entity.getContent(),
                        new ForumReviewListToken(this).getType());
                // Each review goes both into the activity's reviews list and into the adapter.
                for (int i = 0; i < list.size(); i++) {
                    activity.reviews.add(list.get(i));
                }
                activity.commentAdapter.addReviews(list);
                activity.commentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs after success or a parse error: page 2 of 5 offers load more, while page 5
            // of 5 hides the label.
            if (activity.pageTotal > activity.page)
                activity.replyMoreText.setText("点击加载更多");
            else {
                activity.replyMoreText.setText("所有评论加载完毕");
                activity.replyMoreText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("评论信息获取失败！请检查网络");
        Logger.debug("错误信息=====" + strMsg);
        activity.replyMoreText.setText("评论加载失败！");

    }

}
