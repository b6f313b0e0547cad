/*
 * AjaxCallBack whose success casts the result to String and routes it through handleSuccess before
 * the superclass.
 */
package com.garnelio.main.web;

import net.tsz.afinal.http.AjaxCallBack;

class SimpleStringCallBack extends AjaxCallBack {

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	public void handleSuccess(String result){
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);

	}
}
