/*
 * Handles the review-page response for ForumDetailFragment. On success it first hides the loading
 * dialog and shows the content. It then parses the ResultEntity, records the current and total
 * page numbers on the fragment, and either replaces the review list (page 1) or extends it.
 * Finally it sets the footer text and loading row to show whether more pages remain. Parse errors
 * are caught and printed, and a network failure shows a toast plus a failure message in the
 * footer.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ReviewsCallback extends AjaxCallBack {

	final ForumDetailFragment owner;

	ReviewsCallback(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		onReviewsLoaded((String) t);
	}

	public void onReviewsLoaded(String msg) {
		super.onSuccess(msg);
		owner.pauseTime = System.currentTimeMillis();
		// A response that arrives less than 600 ms after the fragment's createTime keeps the
		// dialog open for another 400 ms. For example, a reply 250 ms after creation hides it at
		// about 650 ms, while a reply after 900 ms hides it at once.
		if (owner.pauseTime - owner.createTime < 600) {
			owner.contentLayout.postDelayed(new HideLoadingRunnable(this), 400);
		} else {
			LoadingDialog.dismiss();
			owner.contentLayout.setVisibility(View.VISIBLE);
		}
		Logger.debug("获取评论信息------->" + msg);
		// The dialog is already handled above, so an empty body still reveals the content and only
		// skips the list update.
		if (msg == null || msg.equals("")) {
			return;
		}
		Gson gson = new Gson();
		try {
			ResultEntity entity = gson.fromJson(msg, ResultEntity.class);
			owner.replyPage = entity.getCurrentPage();
			owner.replyPageCount = entity.getPageTotal();
			if (entity.getContent() != null) {
				List<ForumReviewEntity> revies = gson.fromJson(entity.getContent(), new ForumReviewListTypeToken(this).getType());
				if (revies.size() == 0) {
					owner.noReplyLayout.setVisibility(View.VISIBLE);
				} else {
					owner.noReplyLayout.setVisibility(View.GONE);
				}
				// Page 1 clears the earlier reviews so that a refresh replaces them, and later
				// pages append. For example, pages 1 and then 2 show both lists, and a new page 1
				// starts over.
				if (owner.replyPage == 1) {
					owner.replyAdapter.clearReviews();
					owner.replyAdapter.addReviews(revies);
				} else {
					owner.replyAdapter.addReviews(revies);
				}
				owner.replyAdapter.notifyDataSetChanged();
				owner.footView.setVisibility(View.VISIBLE);
				// Both branches show the text row and hide the spinner; only the last page also
				// sets the all-loaded text.
				if (owner.replyPageCount > owner.replyPage) {
					owner.footLoadTv.setVisibility(View.VISIBLE);
					owner.footLoadingLayout.setVisibility(View.GONE);
				} else {
					owner.footLoadTv.setVisibility(View.VISIBLE);
					owner.footLoadingLayout.setVisibility(View.GONE);
					owner.footLoadTv.setText("所有评论加载完毕");
				}
				// An empty page also hides the text row, overriding the branch above; the no-reply
				// layout shown earlier tells the user instead.
				if (revies.size() == 0) {
					owner.footLoadTv.setVisibility(View.GONE);
					owner.footLoadingLayout.setVisibility(View.GONE);
					owner.footLoadTv.setText("所有评论加载完毕");
				}
			}

		} catch (Exception e) {
			// Parse and null errors end here and are only printed, after the loading dialog has
			// already been dismissed.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("评论信息获取失败！请检查网络");
		Logger.debug("错误信息=====" + strMsg);
		// The footer shows a failure text in place of the spinner, so the loading row does not
		// stay visible after a failed page.
		owner.footLoadTv.setVisibility(View.VISIBLE);
		owner.footLoadingLayout.setVisibility(View.GONE);
		owner.footLoadTv.setText("评论加载失败！");
	}

}
