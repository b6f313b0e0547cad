/*
 * Runs one APK download at a time and mirrors its progress in a custom notification. startDownload
 * checks the busy flag and the URL scheme, gets a target file from DownloadFiles, starts the
 * background thread with the shared DownloadHandler, and then posts the notification. The handler
 * later calls updateProgress, re-posts the same notification, and on completion clears the busy
 * flag and opens the installer. The single instance holds the context, notification, manager and
 * counter that the handler reads and writes directly.
 */
package com.garnelio.tools.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.weight.ConfirmDialog;

@SuppressLint("HandlerLeak")
public class AppDownloader {

	/**
	 * Created eagerly, so every caller shares one busy flag and one notification.
	 */
	private static final AppDownloader instance = new AppDownloader();
	private static final int notificationId = 18;

	public static AppDownloader shared = instance;

	Context context;
	boolean notDownloading = true;
	String apkName = "";
	private Handler handler = new DownloadHandler(this);
	Notification notification = null;
	NotificationManager notificationManager = null;
	/**
	 * Starts at 120 so the handler's first message refreshes the notification at once; after that
	 * the handler refreshes on every 121st message.
	 */
	int updateCounter = 120;

	private AppDownloader() {
	};

	public String getApkName() {
		return apkName;
	}

	public void startDownload(Context context, String url, String notiTitle,
			String apkName) {
		if (!notDownloading) {
			ConfirmDialog.showToast("已有应用正在下载！");
			return;
		}
		// Must be set before showNotification, which builds its views and PendingIntent from this
		// context.
		this.context = context;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			String path = DownloadFiles.createDefaultApkFile();
			if (path == null) {
				ConfirmDialog.showToast("请插入储存卡");
				return;
			}
			DownloadFiles.downloadApk(url, path, handler);
			// Cleared only after the thread has started; only the handler's completion branch sets
			// it back to true.
			notDownloading = false;
			this.apkName = apkName;
			showNotification(notiTitle);
		} else {
			ConfirmDialog.showToast("下载地址错误");
		}
	}

	public void showNotification(String test) {
		notification = new Notification(R.drawable.ic_logo, test,
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notify_content);
		notification.contentView.setProgressBar(R.id.progressBar1, 100, 0,
				false);
		notification.contentView.setTextViewText(R.id.textView2, test);
		notification.contentView.setTextViewText(R.id.textView1, "下载中...");
		Intent nofityIntent = new Intent(context, MainActivity.class);
		notification.contentIntent = PendingIntent.getActivity(context, 0,
				nofityIntent, 0);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * Changes only the RemoteViews, so the caller must notify again for the change to show. total
	 * is the bar maximum and must not be zero, since the unused integer rate would divide by it
	 * and throw. Sizes are shown in megabytes cut to two decimals, e.g. 1572864 bytes gives
	 * 1572864 / 1048576 * 100 = 150, then 150 / 100.0 = "1.5M".
	 */
	public void updateProgress(int current, int total) {
		double rate = current * 100 / total;
		notification.contentView.setProgressBar(R.id.progressBar1, total,
				current, false);
		notification.contentView.setTextViewText(
				R.id.textView1,
				String.valueOf((int) (current / 1024.0 / 1024.0 * 100) / 100.0)
						+ "M/" + (int) (total / 1024.0 / 1024.0 * 100)
						/ 100.0 + "M");
	}
}
