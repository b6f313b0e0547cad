/*
 * Streams a URL into a file on its own thread and reports to a Handler. After each chunk written
 * it sends a message with bytes so far in arg1, the reported total in arg2 and the file path in
 * obj. A malformed URL or an I/O error deletes the partial file and sends what -1 instead. The
 * stream and connection are closed in finally either way.
 */
package com.garnelio.tools.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	private final String url;
	private final String savePath;
	private final Handler handler;

	DownloadThread(String url, String savePath, Handler handler) {
		this.url = url;
		this.savePath = savePath;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		try {
			URL httpurl = new URL(url);
			conn = (HttpURLConnection) httpurl.openConnection();
			// Connecting may take up to 10 seconds and each read may wait up to 20 seconds before
			// an IOException.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			InputStream inStream = conn.getInputStream();
			conn.connect();
			// getContentLength gives -1 when the server sends no length, so the handler's equality
			// check never sees completion.
			int fileSize = conn.getContentLength();
			int downloadSize = 0;
			byte[] buffer = new byte[10240];
			int len;
			File file = new File(savePath);
			fos = new FileOutputStream(file);
			// Each read fills at most 10240 bytes, so a 1 MB file sends at least 103 messages.
			while ((len = inStream.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				downloadSize += len;
				Message msg = new Message();
				msg.arg1 = downloadSize;
				msg.arg2 = fileSize;
				msg.obj = file.getPath();
				handler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Removing the partial file ensures a failed download never leaves a truncated package
			// behind.
			new File(savePath).delete();
			handler.sendEmptyMessage(-1);
		} catch (IOException e) {
			e.printStackTrace();
			new File(savePath).delete();
			handler.sendEmptyMessage(-1);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
