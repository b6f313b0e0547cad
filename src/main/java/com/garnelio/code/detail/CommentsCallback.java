/*
 * Handles one page of product comments. It reads the page number and page count, converts the
 * content into CodeDetailCommEntity items, fills the comment adapter and switches between the
 * review list and the empty view. Whenever the body is non-empty it then hides the loading bar and
 * sets the footer to offer more comments or to say all are loaded. ProDetailClickListener uses the
 * same commentPage and loadCount to request the next page. A network failure shows a toast and a
 * failure footer.
 */
package com.garnelio.code.detail;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 对商品评论的信息监听
 */
class CommentsCallback extends AjaxCallBack<Object> {

	final ProDetailActivity activity;

	CommentsCallback(ProDetailActivity productDetailActivity) {
		super();
		activity = productDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleCommentList((String) t);
	}

	public void handleCommentList(String t) {
		super.onSuccess(t);
		Logger.debug("获取商品评论信息数据:" + t);
		// A null or empty body only shows the empty view; loadingBar and loadingText keep their
		// state.
		if (t != null && !t.equals("")) {
			Gson gson = new Gson();
			try {
				ResultEntity result = gson.fromJson(t, ResultEntity.class);
				// commentPage and loadCount are stored before the list is parsed, so the footer
				// below uses them even if parsing the list fails.
				activity.commentPage = result.getCurrentPage();
				activity.loadCount = result.getPageTotal();
				List<CodeDetailCommEntity> temp = gson.fromJson(
						result.getContent(),
						new ProDetailCommentListTypeToken(this).getType());
				activity.commentList = temp;
				if (activity.commentList.size() == 0) {
					activity.reviewLayout.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.reviewLoadLayout.setVisibility(View.GONE);
				} else {
					activity.reviewLayout.setVisibility(View.VISIBLE);
					activity.emptyLayout.setVisibility(View.GONE);
					activity.reviewLoadLayout.setVisibility(View.VISIBLE);
				}
				// The adapter is cleared before adding, so it then holds only the entries of the
				// page just received.
				activity.commentAdapter.clearComments();
				activity.commentAdapter.addComments(activity.commentList);
				activity.commentAdapter.notifyDataSetChanged();
				// 总页数
				Logger.debug("评论数:" + activity.loadCount);
			} catch (Exception e) {
				// Any exception, including a null list from the content, hides the load-more
				// footer.
				activity.reviewLoadLayout.setVisibility(View.GONE);
				e.printStackTrace();
			} finally {
				activity.loadingBar.setVisibility(View.GONE);
				// Also runs after a parse failure, using whatever page numbers were set before.
				// For example, commentPage 2 and loadCount 5 still offers more.
				if (activity.loadCount > activity.commentPage) {
					activity.loadingText.setText("点击查看更多评论");
				} else {
					activity.loadingText.setText("所有评论加载完毕");
				}
			}
		} else {
			activity.reviewLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("评论信息获取失败！请检查网络");
		activity.loadingBar.setVisibility(View.GONE);
		activity.loadingText.setText("评论加载失败！");
	}

}
