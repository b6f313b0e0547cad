/*
 * Base screen for the app's activities. onCreate builds the shared image display options, and
 * onResume and onPause forward to the push and analytics SDKs. handleKeyDown gives back-key exit
 * behaviour driven by the "exit_dialog_show" preference, and logOperation sends user actions
 * through ApiClient. The nested image listener saves network images to external storage and fades
 * each image URI in only the first time it is shown. Its URI record is static, so it is shared
 * across all activities.
 */
package com.garnelio.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.frontia.Frontia;
import com.baidu.mobstat.StatService;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

	/**
	 * Directory under the external storage root where downloaded images are copied.
	 */
	protected static String storageDir = "/.garnelio/";

	/**
	 * Set by handleKeyDown and used as the Context for the exit dialog.
	 */
	public static Activity currentActivity;

	public DisplayImageOptions displayOptions;
	public com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FirstDisplayAnimationListener();

	SharedPreferences prefs = null;

	/**
	 * Time of the last "press again" toast, used for the two-second double-press check.
	 */
	private long exitTime = 0;

	public static class FirstDisplayAnimationListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener in the process shares one record and adds or
		 * lookups from different threads do not corrupt it.
		 */
		static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

		List<String> uriList = new ArrayList<String>();

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			// A null bitmap skips both the copy and the fade.
			if (loadedImage != null) {
				File file = null;
				// 网络图片另存一份到外部存储
				if (!imageUri.contains("file://")) {
					// A target file is chosen only when external storage is mounted; otherwise
					// file stays null.
					if (Environment.getExternalStorageState().equals("mounted")) {
						String path = Environment.getExternalStorageDirectory() + storageDir;
						File direct = new File(path);
						if (!direct.exists()) {
							// mkdir creates only the last path segment.
							direct.mkdir();
						}
						file = new File(path + AppUtils.urlToFileName(imageUri) + ".jp");
					}
					ImageFileUtils.saveBitmapAsJpeg(loadedImage, file);
				}
				// For example, the first load of a URI fades in over 500 ms, and a later load of
				// the same URI in any screen appears without animation.
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One drawable serves for loading, empty URI and failure. Images are cached in memory and
		// on disk, and the rounded displayer uses radius 0.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon)
				.showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
				.build();

		// 初始化 Frontia
		Frontia.init(this.getApplicationContext(), "YOUR_FRONTIA_API_KEY");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each SDK resume here is matched by a pause in onPause.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	/**
	 * Subclasses call this from onKeyDown, passing themselves. Only a back-key press is handled
	 * here, and only when the current channel is not in MainActivity.channel; every other key goes
	 * to super.onKeyDown.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event, BaseActivity activity) {
		currentActivity = activity;
		// Same "date" preferences file that holds the letter list's tip flag.
		prefs = getSharedPreferences("date", Context.MODE_PRIVATE);
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
				&& MainActivity.channel.indexOf(AppUtils.getChannel()) < 0) {
			// "false" shows the exit dialog and "true" uses a double press. Any other stored
			// value, including an absent one, still consumes the key at the return below without
			// doing anything.
			String dialog_show = prefs.getString("exit_dialog_show", "");
			if (dialog_show.equals("false")) {
				final Dialog exitDialog = new Dialog(currentActivity, R.style.dialog);
				exitDialog.setContentView(R.layout.exit_dialog_page);
				ImageView btnClose = (ImageView) exitDialog.findViewById(R.id.imgview_colse);
				Button btnYes = (Button) exitDialog.findViewById(R.id.btn_yes);
				Button btnNo = (Button) exitDialog.findViewById(R.id.btn_no);
				// Each listener holds the dialog so it can act on it from its button.
				btnClose.setOnClickListener(new DialogDismissListener(this, exitDialog));
				btnYes.setOnClickListener(new ExitDialogConfirmListener(this, exitDialog));
				btnNo.setOnClickListener(new ExitDialogClickListener(this, exitDialog));
				exitDialog.show();
			} else if (dialog_show.equals("true")) {
				// 两秒内连按两次返回键才退出
				if (System.currentTimeMillis() - exitTime > 2000) {
					ToastUtil.showToast("再按一次退出界面！");
					exitTime = System.currentTimeMillis();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					// Records the exit time before the activity finishes.
					editor.putString("exittime", AppUtils.getCurrentTime());
					editor.commit();

					finish();
					// The close animation is applied through MainActivity's instance, and only
					// when that instance exists.
					if (MainActivity.instance != null) {
						MainActivity.instance.overridePendingTransition(0, R.anim.activity_close_exit);
					}
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void logOperation(String userno, String dkey, String menu, String action) {
		Logger.debug("操作日志:" + userno + "|" + dkey + "|" + menu + "|" + action);
		// The server reply is handled by BaseLogCallback.
		ApiClient.getInstance().operationLog(userno, dkey, menu, action, new BaseLogCallback(this));
	}

}
