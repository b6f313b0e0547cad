/*
 * Shows a wait dialog while each product web page loads and dismisses it when loading finishes.
 * URL loading keeps the default WebViewClient handling, so links open inside the same WebView.
 */
package com.garnelio.code.detail;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnelio.weight.WaitDialog;

/**
 * webview 事件监听
 */
class WebPageViewClient extends WebViewClient {

	final CodeDetailWebActivity activity;

	WebPageViewClient(CodeDetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		WaitDialog.show(activity);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		WaitDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

}
