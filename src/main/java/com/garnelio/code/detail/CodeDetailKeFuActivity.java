/*
 * Opens a customer-service chat page in a WebView with JavaScript, app cache and multiple windows
 * enabled. start launches it from any Activity. KeFuWebViewClient shows a wait dialog while each
 * page loads, the back button finishes the activity, and onDestroy clears the form data, views and
 * memory held by the WebView.
 */
package com.garnelio.code.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;

/**
 * 商品客服界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class CodeDetailKeFuActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Passes no extras, so the chat page is the same whichever product it is opened from.
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, CodeDetailKeFuActivity.class);
		context.startActivity(intent);
	}

	WebView webView;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.code_detail_kf_activity);
		initViews();
		initListeners();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.backBt);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 启用缓存
		webView.getSettings().setAppCacheEnabled(true);
		// 支持通过js打开新的窗口
		webView.getSettings().setSupportMultipleWindows(true);
		// 设置是否支持JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://m.mobilechat.im/chat/CHAT_ROOM_ID?from=shopapp");
	}

	private void initListeners() {
		// onCreate calls initViews before this, so the client is set right after loadUrl is
		// issued.
		webView.setWebViewClient(new KeFuWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			this.finish();
			break;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.clearFormData();
		webView.clearView();
		webView.removeAllViews();
		webView.freeMemory();
	}

}
