/*
 * Runs one file download and shows its progress in a notification. A start call checks that the
 * task is idle and that the URL is http or https, creates the target file, hands the URL, path and
 * handler to DownloadFiles, then builds the notification. DownloadHandler later updates the
 * notification and resets idle on completion. The notification id is static, shared by all tasks,
 * and bumped on each start.
 */
package com.garnelio.girdgame.download;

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
import com.garnelio.tools.util.DownloadFiles;
import com.garnelio.tools.util.ToastUtil;

@SuppressLint("HandlerLeak")
public class DownloadTask {

    static int notificationId = 18;
    Context context;
    boolean idle = true;
    String fileName = "";
    /**
     * Bound to the looper of the thread that constructs the task; it reads notification and
     * notificationManager, so showNotification must have run before its first progress message is
     * handled.
     */
    private Handler handler = new DownloadHandler(this);

    Notification notification = null;
    NotificationManager notificationManager = null;

    /**
     * Starts at 120 so the first progress message refreshes the notification at once.
     */
    int updateCounter = 120;

    public void startDownload(Context context, String url, String apkName, String name) {
        if (!idle) {
            ToastUtil.showToast("已有应用正在下载！");
            return;
        }
        // Incremented before the URL and file checks, so a start that fails still moves the shared
        // id on.
        notificationId++;

        this.context = context;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            String filePath = DownloadFiles.createApkFile(apkName);
            if (filePath != null) {
                DownloadFiles.downloadApk(url, filePath, this.handler);
                // idle is cleared only after the file was created and the transfer handed off.
                idle = false;
                fileName = name;
                showNotification(apkName);
            } else {
                ToastUtil.showToast("请插入储存卡");
            }
        } else {
            ToastUtil.showToast("下载地址错误");
        }
    }

    public void startNamedDownload(Context context, String url, String name, String fileName) {
        if (!idle) {
            ToastUtil.showToast("已有文件在下载！");
            return;
        }
        notificationId++;

        this.context = context;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            String filePath = DownloadFiles.createFile(name, fileName);
            if (filePath != null) {
                DownloadFiles.downloadApk(url, filePath, this.handler);
                idle = false;
                this.fileName = fileName;
                showNotification(name);
            } else {
                ToastUtil.showToast("请插入储存卡");
            }
        } else {
            ToastUtil.showToast("下载地址错误");
        }
    }

    public void showNotification(String apkName) {
        notification = new Notification(R.drawable.ic_logo, apkName, System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notify_content);
        // Starts at 0 of 100; updateProgress later replaces the maximum with the real total.
        notification.contentView.setProgressBar(R.id.progressBar1, 100, 0, false);
        notification.contentView.setTextViewText(R.id.textView2, apkName);
        notification.contentView.setTextViewText(R.id.textView1, "下载中...");

        Intent intent = new Intent(context, MainActivity.class);
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }

    public void updateProgress(int progress, int all) {

        double p = progress * 100 / all;

        notification.contentView.setProgressBar(R.id.progressBar1, all, progress, false);
        // Shows both values in megabytes truncated to two decimals: 1,000,000 of 3,145,728 becomes
        // 95.36, then 95, then "0.95M/3.0M".
        notification.contentView.setTextViewText(R.id.textView1, ("" + (double) ((int) (((double) progress / 1024 / 1024) * 100)) / 100) + "M" + "/" + ("" + (double) ((int) (((double) all / 1024 / 1024) * 100)) / 100) + "M");
    }

}
