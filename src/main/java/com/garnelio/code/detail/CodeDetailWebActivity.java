/*
 * Shows a product's web page, built from ApiClient.serverUrl plus item.aspx with the id taken from
 * the "Cid" intent extra. The WebView gets JavaScript, caching, zoom controls and a single-column
 * layout. WebPageViewClient shows a wait dialog during loads, and WebBackClickListener finishes
 * the activity. On SDK versions below 14, setZoomControlGone hides the zoom buttons through
 * reflection.
 */
package com.garnelio.code.detail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ZoomButtonsController;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;

import java.lang.reflect.Field;

/**
 * 商品webview界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class CodeDetailWebActivity extends BaseActivity implements
		View.OnClickListener {

	WebView webView;
	private ImageButton backButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.code_detail_webview_activity);
		initViews();
		initListeners();
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		backButton = (ImageButton) findViewById(R.id.imgview_back);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 启用缓存
		webView.getSettings().setAppCacheEnabled(true);
		// 支持通过js打开新的窗口
		webView.getSettings().setSupportMultipleWindows(true);
		// 设置是否支持JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		backButton.setOnClickListener(new WebBackClickListener(this));
		// If the Cid extra is missing, string concatenation puts the literal text null into the
		// query.
		webView.loadUrl(ApiClient.serverUrl + "item.aspx?id="+getIntent().getStringExtra("Cid"));
		// 设置是否出现缩放工具
		webView.getSettings().setBuiltInZoomControls(true);
		// 设置在webview加载页面后，wenview的显示宽度是否和窗口宽相符。
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		Logger.debug("系统 版本号" + android.os.Build.VERSION.SDK_INT);
		// Only API levels below 14 take the reflection path; on 14 and above the built-in zoom
		// setting is left as configured.
		if (Build.VERSION.SDK_INT < 14) {
			setZoomControlGone(webView);
		}
	}

	private void initListeners() {
		webView.setWebViewClient(new WebPageViewClient(this));
	}

	@Override
	public void onClick(View v) {

	}

	public void setZoomControlGone(View view) {
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			// Replaces WebView's private mZoomButtonsController with a new controller whose zoom
			// controls are GONE. A missing field or denied access is printed and otherwise
			// ignored, so the zoom controls stay as they were.
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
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
