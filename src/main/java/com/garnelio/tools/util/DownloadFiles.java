/*
 * Creates empty target files in a garnelio folder on external storage and starts downloads into
 * them. Each create method returns null when storage is not mounted, otherwise makes the folder if
 * needed, replaces any existing file of the same name and returns its path. downloadApk only
 * starts a DownloadThread, which reports progress through the given Handler.
 */
package com.garnelio.tools.util;

import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class DownloadFiles {

	public static String createDefaultApkFile() {
		String path;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 如果外部储存可用
			String dir = Environment.getExternalStorageDirectory() + "/garnelio/";
			File f = new File(dir);
			if (!f.exists())
				f.mkdirs();// 创建文件夹
			File file = new File(dir, "garnelio.apk");
			// Deleting and then creating means each call wipes the previous download at this path.
			if (file.exists())
				file.delete();
			try {
				file.createNewFile();
			} catch (IOException e) {
				// A creation failure is only printed; the path is still returned.
				e.printStackTrace();
			}
			path = file.getPath();
		} else {
			path = null;
		}
		return path;
	}

	public static String createApkFile(String name) {
		String path;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 如果外部储存可用
			String dir = Environment.getExternalStorageDirectory() + "/garnelio/";
			File f = new File(dir);
			if (!f.exists())
				f.mkdirs();// 创建文件夹
			File file = new File(dir, name + ".apk");
			if (file.exists())
				file.delete();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			path = file.getPath();
		} else {
			path = null;
		}
		return path;
	}

	public static String createFile(String folder, String name) {
		String path;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 如果外部储存可用
			String dir = Environment.getExternalStorageDirectory() + "/garnelio/";
			File f = new File(dir);
			if (!f.exists())
				f.mkdirs();// 创建文件夹
			File file = new File(dir, name);
			if (file.exists())
				file.delete();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			path = file.getPath();
		} else {
			path = null;
		}
		return path;
	}

	public static void downloadApk(String url, String path, Handler handler) {
		// Returns at once; progress and completion arrive later as Messages on the handler.
		new DownloadThread(url, path, handler).start();// 文件下载线程
	}

}
