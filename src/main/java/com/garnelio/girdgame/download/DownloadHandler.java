/*
 * Handles a DownloadTask's download messages on this handler's thread. A failure clears the task's
 * state and cancels its notification. A progress message refreshes the notification only now and
 * then. When a download finishes, it opens the package installer for an .apk path, or else starts
 * the video player with the file path.
 */
package com.garnelio.girdgame.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garnelio.forum.VideoPlayActivity;
import com.garnelio.tools.util.ToastUtil;

import java.io.File;

class DownloadHandler extends Handler {
    /**
     * Every state change is written straight into this shared task object, so the task sees it at
     * once.
     */
    final DownloadTask task;

    DownloadHandler(DownloadTask downloadtask) {
        task = downloadtask;
    }

    @Override
    public void handleMessage(Message message) {
        // what -1: the download failed and its file is gone
        if (message.what == -1) {
            task.idle = true;
            task.fileName = "";
            task.notificationManager.cancel(DownloadTask.notificationId);
            ToastUtil.showToast("下载失败，请检查网络");
            return;
        }
        // refresh the notification only on every 121st progress message
        if (task.updateCounter == 120) {
            task.updateProgress(message.arg1, message.arg2);
            task.notificationManager.notify(DownloadTask.notificationId, task.notification);
            task.updateCounter = 0;
        } else {
            task.updateCounter++;
        }
        // Finished when both arguments match and are nonzero, so a 0-of-0 message never counts as
        // completion.
        if (message.arg2 == message.arg1 && message.arg1 != 0) {
            task.idle = true;
            task.fileName = "";
            // This applies the final progress even when the throttle skipped this message.
            task.updateProgress(message.arg1, message.arg2);
            String path = (String) message.obj;
            File file = new File(path);
            // Any path containing ".apk" anywhere, not only at the end, goes to the installer.
            if (path.indexOf(".apk") >= 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Android needs this flag to start an activity from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                task.context.startActivity(intent);
                task.notificationManager.cancel(DownloadTask.notificationId);
            } else {
                task.notificationManager.cancel(DownloadTask.notificationId);
                Intent intent = new Intent(task.context, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("videourl", file.getPath());
                intent.putExtras(bundle);
                task.context.startActivity(intent);
            }
        }
    }
}
