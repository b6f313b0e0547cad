/*
 * Ties a WebView's page loading to the product detail activity. A page start shows the wait
 * dialog; a finished page dismisses it and sets the activity's webLoaded flag. A load error sets
 * productUnavailable and sends empty message 0 to the handler passed in. Each callback still runs
 * the base WebViewClient behaviour afterwards.
 */
package com.garnelio.code.detail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnelio.weight.WaitDialog;

class ProDetailWebClient extends WebViewClient {

	final ProDetailActivity detailActivity;
	private final Handler handler;

	ProDetailWebClient(ProDetailActivity activity, Handler handler) {
		this.detailActivity = activity;
		this.handler = handler;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The flag is set before message 0 is queued, so the code handling that message already
		// sees it as true.
		detailActivity.productUnavailable = true;
		handler.sendEmptyMessage(0);

		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		WaitDialog.show(detailActivity);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		WaitDialog.dismiss();
		detailActivity.webLoaded = true;
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return super.shouldOverrideUrlLoading(view, url);
	}

}
