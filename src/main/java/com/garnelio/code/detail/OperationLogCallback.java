/*
 * Receives the server's reply to an operation-log request and only writes the body to the debug
 * log; failures go to the base class and are not shown to the user.
 */
package com.garnelio.code.detail;

import com.garnelio.tools.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 记录操作日志
 */
class OperationLogCallback extends AjaxCallBack<Object> {

	final ProDetailActivity activity;

	OperationLogCallback(ProDetailActivity productDetailActivity) {
		super();
		activity = productDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleOperationLog((String) t);
	}

	public void handleOperationLog(String t) {
		super.onSuccess(t);

		Logger.debug("操作日志＝＝" + t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}

}
