/*
 * Receives the reply to an operation-log request for ForumDetailFragment and only writes the raw
 * response to the debug log. A failure is passed to the base callback and nothing else happens.
 */
package com.garnelio.forum;

import net.tsz.afinal.http.AjaxCallBack;

import com.garnelio.tools.util.Logger;

class OperationLogCallback extends AjaxCallBack {

	final ForumDetailFragment owner;

	OperationLogCallback(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		logResponse((String) t);
	}

	public void logResponse(String result) {
		super.onSuccess(result);
		Logger.debug("操作日志＝＝" + result);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}

}
