package com.garnelio.tools.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片缓存管理: makes the app's image cache folders on external storage once at start. The
 * loaders create only the last folder level (mkdir), so the parents must exist first.
 */
public class ImageCacheManager {

	private static ImageCacheManager instance;

	public static synchronized ImageCacheManager getInstance() {
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	public void init(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String root = Environment.getExternalStorageDirectory() + "/.garnelio/";
			new File(root + "forum/").mkdirs();
			new File(root + "index/").mkdirs();
			new File(root + "class/").mkdirs();
		}
	}
}
