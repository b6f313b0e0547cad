/*
 * Shows a URL in a WebView with back, forward and refresh controls, opened by startWithBars or
 * startForum, whose intent extras choose which bars and buttons appear. onCreate builds the views
 * and installs an OpenAppWebViewClient, which reads loadingBar and downloadedApps from this
 * activity and calls submitAction to log openapp actions. In forum mode the share button opens the
 * forum share dialog.
 */
package com.garnelio.main.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.forum.ForumEntity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.user.UserSession;

import java.io.Serializable;
import java.lang.reflect.Field;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends SwipeBaseActivity implements View.OnClickListener {

	WebView webView;
	TextView titleTextView;
	private RelativeLayout tabLayout;
	private RelativeLayout bottomLayout;
	private ImageView backImage;
	private TextView backTitle;
	private Button shareButton;
	ProgressBar loadingBar;

	private ImageButton goButton;
	private ImageButton backButton;
	private ImageButton refreshButton;
	private ForumEntity forum;
	// Comma-separated names of apks already started for download
	String downloadedApps = "";

   /**
    * Passes seeBack and bottom as the seeback and seebottom extras; a nonzero bottom hides the
    * bottom navigation bar and shows the share button.
    */
   public static  void startWithBars(Activity activity,String url,String title,int seeBack,int bottom)
   {
	   Intent intent = new Intent(activity, WebActivity.class);
	   intent.putExtra("url", url);
	   intent.putExtra("title", title);
	   intent.putExtra("seeback", seeBack);
	   intent.putExtra("seebottom", bottom);
	   activity.startActivity(intent);
	   activity.overridePendingTransition(R.anim.slide_right_in,
				0);
	   
   }
	/**
	 * The forum goes in as a Serializable extra; its presence switches the page to forum mode.
	 */
	public static void startForum(Activity activity, String url, String title,ForumEntity f) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("forum", (Serializable) f);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in,
				0);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		// initViews must run first, since setupWebViewClient installs the client on the webView it
		// creates.
		initViews();
		setupWebViewClient();
		findViewById(R.id.backBt).setOnClickListener(
				this);
	}

	private void initViews() {
		tabLayout = (RelativeLayout) findViewById(R.id.tab1);
		backImage = (ImageView) findViewById(R.id.backbtn);
		backTitle = (TextView) findViewById(R.id.backtitle);
		shareButton = (Button) findViewById(R.id.shareBt);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		int seeback = getIntent().getIntExtra("seeback", 0);
		// Forum mode: the back image and title close the page, and the share button replaces the
		// bottom navigation bar.
		if(getIntent().getSerializableExtra("forum")!=null)
		{
			forum = (ForumEntity) getIntent().getSerializableExtra("forum");
			bottomLayout.setVisibility(View.GONE);
			backImage.setVisibility(View.VISIBLE);
			backTitle.setVisibility(View.VISIBLE);
			backImage.setOnClickListener(this);
			backTitle.setOnClickListener(this);
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(this);
		}
		int seebottomBar =  getIntent().getIntExtra("seebottom", 0);
		if(seebottomBar!=0)
		{
			bottomLayout.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(this);
		}
		titleTextView = (TextView) findViewById(R.id.module_title_text_view);
		// The title view keeps its layout text when the title extra is empty.
		if (!getIntent().getStringExtra("title").equals("")) {
			titleTextView
					.setText(getIntent().getStringExtra("title"));
		}
		webView =  (WebView) findViewById(R.id.webview);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		// JavaScript, file access, plugins, app cache and multiple windows are enabled before the
		// start URL loads.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("url"));
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		Logger.debug("系统 版本号"+Build.VERSION.SDK_INT);
		// Below Ice Cream Sandwich, the built-in zoom buttons enabled above are hidden by
		// setZoomControlGone.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setZoomControlGone(webView);
		}
		loadingBar = (ProgressBar) findViewById(R.id.loadingbar);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		goButton = (ImageButton) findViewById(R.id.btn_go);
		refreshButton = (ImageButton) findViewById(R.id.btn_refresh);
		findViewById(R.id.text_back).setOnClickListener(this);
		goButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Reports an openapp act and object ID through ApiClient's speciatopicLog; the response does
	 * not affect the page.
	 */
	public static void submitAction(String act, String objectId) {
		ApiClient.getInstance().speciatopicLog(act, objectId, new SimpleStringCallBack());
	}

	private void setupWebViewClient() {
		webView.setWebViewClient(new OpenAppWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back, forward and refresh act on WebView history; the back image and title close the
		// activity with a slide-out animation.
		case R.id.btn_back:
		case R.id.text_back:
			goBack();
			break;
		case R.id.btn_go:
			goForward();
			break;
		case R.id.btn_refresh:
			reloadPage();
			break;
		case R.id.backbtn:
		case R.id.backtitle:
			this.finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		// Opens MainActivity before finishing, so leaving goes to the main screen rather than the
		// caller.
		case R.id.backBt:
			MainActivity.launch(this);
			this.finish();
			break;
		case R.id.shareBt:
			// Sharing needs a login: with no user or a user ID of -1 the login screen opens,
			// otherwise the dialog appears only when a forum was passed in.
			if (UserSession.getInstance().getUser() == null
					|| UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(this);
			} else {
				if (forum != null) {
					ForumDetailActivity.showShareDialog(this, forum,tabLayout);
				}
			}
			break;
		}
	}

	// Hides the built-in zoom buttons on old platforms via reflection
	public void setZoomControlGone(View view) {
		Field mZoomButtonsController;
		try {
			mZoomButtonsController = WebView.class
					.getDeclaredField("mZoomButtonsController");
			mZoomButtonsController.setAccessible(true);
			// A new controller with hidden zoom controls is written into WebView's private
			// mZoomButtonsController field; if the field is missing or inaccessible, the exception
			// is printed and nothing changes.
			ZoomButtonsController mZoomButtonsControllerIns = new ZoomButtonsController(
					view);
			mZoomButtonsControllerIns.getZoomControls().setVisibility(
					View.GONE);
			try {
				mZoomButtonsController.set(view, mZoomButtonsControllerIns);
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
		// After the superclass teardown, clears form data and the shown page, detaches child views
		// and frees memory.
		webView.clearFormData();
		webView.clearView();
		webView.removeAllViews();
		webView.freeMemory();
	}

	private void goBack() {
		// Each navigation helper checks the WebView and its history first, so a tap at either end
		// of the history does nothing.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		}
	}

	private void goForward() {
		if (webView != null && webView.canGoForward()) {
			webView.goForward();
		}
	}

	private void reloadPage() {
		if (webView != null) {
			webView.reload();
		}
	}
}
