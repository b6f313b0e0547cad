/*
 * Drives page loading for WebActivity: a wait dialog and the activity's loading bar are shown
 * while a page loads and hidden when it finishes, and every navigation is intercepted. Intercepted
 * URLs get the logged-in user's id appended as a userid query parameter. Links with the openapp
 * scheme and matching host then either start an apk download or, when the current page is a shop
 * page, launch an activity in the app's package with JSON params as extras. Every other URL is
 * loaded back into the same view.
 */
package com.garnelio.main.web;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.App;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class OpenAppWebViewClient extends WebViewClient {

	final WebActivity activity;

	OpenAppWebViewClient(WebActivity	 _activity) {
		this.activity = _activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Paired with the dismiss in onPageFinished, so the dialog and bar stay up only while a
		// page loads.
		WaitDialog.show(activity);
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		WaitDialog.dismiss();
		activity.loadingBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only a session user with a positive id is appended, and the separator depends on an
		// existing '?': "a.html" becomes "a.html?userid=7", while "a.html?x=1" becomes
		// "a.html?x=1&userid=7".
		if (UserSession.getInstance().getUser() != null
				&& UserSession.getInstance().getUserId() > 0) {
			if (url.indexOf("?") >= 0) {
				url = url + "&userid="
						+ UserSession.getInstance().getUserId();
			} else {
				url = url + "?userid="
						+ UserSession.getInstance().getUserId();
			}
		}
		
		Uri uri = Uri.parse(url);
		 
		// openapp links either download an apk or, from the shop's own pages only, open an app
		// activity with the given params as extras
		if (uri.getScheme().equals("openapp")
				&& uri.getHost().equals("openlink.example")) {
			final String act = uri.getQueryParameter("act");
			final String objectId = uri.getQueryParameter("objectid");
			if(act.equals(".apk"))
			{
				final String downurl = uri.getQueryParameter("url");
				String apkname = null;
				try {
					apkname = URLDecoder.decode(uri.getQueryParameter("apkname"),"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// A name already found in downloadedApps skips both submitAction and the download,
				// but the toast below is shown either way.
				if(activity.downloadedApps.indexOf(apkname)>-1)
			{
			
			}else
			{
				WebActivity.submitAction(act, objectId);
				activity.downloadedApps=apkname+activity.downloadedApps+",";
				DownloadManager.sharedInstance.startDownload(activity, downurl, apkname, "");
				
			}	ToastUtil.showToast("正在下载\""+apkname+"\"");
				
			}
			else if (ApiClient.isShopPage(view.getUrl())) {
				WebActivity.submitAction(act, objectId);
				try {
					JSONObject jObj = null;
					try {
						Logger.debug(URLDecoder.decode(
								uri.getQueryParameter("param"), "utf-8"));
						// The decoded param has &quot; entities turned back into double quotes so
						// it parses as a JSON object.
						jObj = new JSONObject(URLDecoder.decode(
								uri.getQueryParameter("param"), "utf-8")
								.replace("&quot;", "\""));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					Intent intent = new Intent();
					// act is taken as the class name of an activity inside App.packageName.
					intent.setComponent(new ComponentName(App.packageName, act));
					if (jObj != null) {
						// Each key becomes an extra carrying its value as a string, and a key that
						// throws is skipped while the rest are still added.
						for (int i = 0; i < jObj.length(); i++) {
							try {
								intent.putExtra(
										jObj.names().getString(i),
										jObj.getString(jObj.names().getString(i)));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					activity.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			view.loadUrl(url);
		}
		// Returning true means the WebView never performs the original navigation itself.
		return true;
	}
}
