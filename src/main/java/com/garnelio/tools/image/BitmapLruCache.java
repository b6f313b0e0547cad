/*
 * Sizes bitmap cache entries in whole kilobytes, so the cache limit that ImageLoader sets is a
 * budget in KB.
 */
package com.garnelio.tools.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
	final ImageLoader owner;

	BitmapLruCache(ImageLoader loader, int i) {
		super(i);
		owner = loader;
	}

	/**
	 * 测定Bitmap的大小
	 */
	@Override
	protected int sizeOf(Object obj, Object obj2) {
		return sizeInKb((String) obj, (Bitmap) obj2);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	protected int sizeInKb(String s, Bitmap bitmap) {
		int l = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Below Honeycomb every entry counts as 0, and the integer division makes a
			// 40,000-byte bitmap count as 39.
			l = bitmap.getByteCount() / 1024;
		}
		return l;
	}
}
