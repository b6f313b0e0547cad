/*
 * Turns progress messages from the download thread into updates on the shared AppDownloader state.
 * A what of -1 resets the downloader, cancels notification 18 and shows a toast. Any other message
 * may refresh that notification, and once received bytes match a nonzero total it opens the saved
 * file in the package installer.
 */
package com.garnelio.tools.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.garnelio.weight.ConfirmDialog;

import java.io.File;

class DownloadHandler extends Handler {

	final AppDownloader downloader;
	DownloadHandler(AppDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		// what -1: the download failed and its file is gone
		if (msg.what == -1) {
			downloader.notDownloading = true;
			downloader.apkName = "";
			downloader.notificationManager.cancel(18);
			ConfirmDialog.showToast("下载失败，请检查网络");
			return;
		}
		// The counter throttles redraws: starting from 0 it climbs to 120 before an update, so
		// only every 121st progress message notifies.
		if (downloader.updateCounter == 120) {
			downloader.updateProgress(msg.arg1, msg.arg2);
			downloader.notificationManager
					.notify(18, downloader.notification);
			downloader.updateCounter = 0;
		} else {
			downloader.updateCounter++;
		}
		// arg1 is bytes received and arg2 the reported total, so equality means done; the nonzero
		// check keeps a zero-length download from counting as finished.
		if (msg.arg2 == msg.arg1 && msg.arg1 != 0) {
			downloader.notDownloading = true;
			downloader.apkName = "";
			downloader.updateProgress(msg.arg1, msg.arg2);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File((String) msg.obj)),
					"application/vnd.android.package-archive");
			downloader.context.startActivity(intent);
			downloader.notificationManager.cancel(18);
		}
	}
}
