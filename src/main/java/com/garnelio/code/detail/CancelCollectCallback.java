/*
 * Handles the reply to removing the product from favourites. Any successful reply shows a toast,
 * restores the plain favourite icon and sets collected to false without reading the body, while a
 * failure changes nothing on screen.
 */
package com.garnelio.code.detail;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 取消收藏
 */
class CancelCollectCallback extends AjaxCallBack<Object> {

	final ProDetailActivity activity;

	CancelCollectCallback(ProDetailActivity cODDetailActivity) {
		super();
		activity = cODDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleCancelCollect((String) t);
	}

	public void handleCancelCollect(String t) {
		super.onSuccess(t);
		ToastUtil.showToast("取消收藏");
		activity.collectImg.setBackgroundResource(R.drawable.pro_collect_n);
		activity.collected = false;
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}

}
