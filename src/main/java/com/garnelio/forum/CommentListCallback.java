/*
 * Handles the HTTP response for one page of a post's comments. The JSON envelope is parsed into a
 * ResultEntity, its page numbers are written back to the fragment, and its content string is
 * parsed again into review entities for the fragment's reply adapter. Page 1 replaces the
 * adapter's reviews and later pages append, so this callback and the scroll listener share the
 * fragment's replyPage and replyPageCount.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CommentListCallback extends AjaxCallBack {
	final ForumDetailFragment fragment;

	CommentListCallback(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public void onSuccess(Object t) {
		handleCommentListResponse((String) t);
	}

	public void handleCommentListResponse(String paramString) {
		super.onSuccess(paramString);
		Logger.debug("获取评论信息------->" + paramString);
		// A null or empty body skips parsing and leaves the footer unchanged, because the finally
		// block sits inside this check.
		if ((paramString != null) && (!paramString.equals(""))) {
			Gson localGson = new Gson();
			try {
				ResultEntity localResultEntity = localGson
						.fromJson(paramString, ResultEntity.class);
				// The page fields are set before the content check, so a page with empty content
				// still updates the counters that the footer logic reads.
				fragment.replyPage = localResultEntity.getCurrentPage();
				fragment.replyPageCount = localResultEntity.getPageTotal();
				if ((localResultEntity.getContent() != null) && (!localResultEntity.getContent().equals(""))) {
					List<ForumReviewEntity> localList = (List<ForumReviewEntity>) localGson.fromJson(
							localResultEntity.getContent(),
							new CommentListTypeToken(this).getType());
					if (fragment.replyPage == 1) {
						fragment.replyAdapter.clearReviews();
						fragment.replyAdapter.addReviews(localList);
					} else {
						fragment.replyAdapter.addReviews(localList);
					}
					fragment.replyAdapter.notifyDataSetChanged();
					if (fragment.refreshListener != null) {
						fragment.refreshListener.onRefresh();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				fragment.footView.setVisibility(View.VISIBLE);
				// With replyPageCount 3 and replyPage 2 the footer keeps its load prompt; at
				// replyPage 3 its text becomes the all-loaded message.
				if (fragment.replyPageCount > fragment.replyPage) {
					fragment.footLoadTv.setVisibility(View.VISIBLE);
					fragment.footLoadingLayout.setVisibility(View.GONE);
				} else {
					fragment.footLoadTv.setVisibility(View.VISIBLE);
					fragment.footLoadingLayout.setVisibility(View.GONE);
					fragment.footLoadTv.setText("所有评论加载完毕");
				}
			}
		}
	}


	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("评论信息获取失败！请检查网络");
		Logger.debug("错误信息=====" + strMsg);
	}
}
