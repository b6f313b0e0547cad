/*
 * Handles the reply to a comment-page request. The JSON envelope is parsed into ResultEntity, its
 * page numbers are copied into the activity, and its content is parsed again as a comment list and
 * appended to the adapter. On failure it shows a toast and an error label.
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
 * 商品评论callBack
 */
class CommentLoadCallback extends AjaxCallBack {

	final CodeDetailCommActivity activity;

	CommentLoadCallback(CodeDetailCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		onCommentsResult(((String) t));
	}

	public void onCommentsResult(String result) {
		super.onSuccess(result);
		Logger.debug("获取评论:" + result);
		// A null or empty reply skips everything, including the finally block, so the loading bar
		// stays visible.
		if (result != null && !result.equals("")) {
			Gson gson = new Gson();
			try {
				ResultEntity re = gson.fromJson(result, ResultEntity.class);
				activity.currentPage = re.getCurrentPage();
				activity.totalPages = re.getPageTotal();
				List<CodeDetailCommEntity> comments = gson.fromJson(
						re.getContent(), new CommentListTypeToken(this).getType());
				activity.commentAdapter.addComments(comments);
				activity.commentAdapter.notifyDataSetChanged();
				Logger.debug("评论数:" + activity.totalPages);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				activity.loadingBar.setVisibility(View.GONE);
				// Runs even after a parse error, using whatever page numbers the activity held
				// before.
				if (activity.totalPages > activity.currentPage)
					activity.loadingText.setText("点击加载更多");
				else
					activity.loadingText.setText("所有评论加载完毕");
			}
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
