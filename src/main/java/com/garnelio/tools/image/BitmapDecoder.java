/*
 * Helpers that choose a BitmapFactory subsampling factor and decode a file with it.
 * decodeScaledBitmap first reads only the bounds, then gets a factor from calculateSampleSize.
 * That method rounds the raw factor from computeSampleSize. It then decodes again with the same
 * Options. computeScale is a separate square-root ratio for pixel budgets.
 */
package com.garnelio.tools.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class BitmapDecoder {
	/**
	 * 根据计算的inSampleSize，得到压缩后图片
	 * 
	 * @param pathName 图片路径
	 * @param width 要求的最大宽度
	 * @param height 未使用
	 * @return 解码后的图片
	 */
	public static Bitmap decodeScaledBitmap(String pathName, int width,
			int height) {
		if (TextUtils.isEmpty(pathName)) {
			return null;
		}
		Bitmap bitmap = null;
		long fileSize = new File(pathName).length();
		BitmapFactory.Options options = null;
		try {
			options = new BitmapFactory.Options();
			new File(pathName);
			// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathName, options);
			int veryoutheight = options.outHeight;
			// Sampling only happens when the width exceeds the limit, but the pixel budget sets
			// the factor. Example: 2000x1500 gives ceil(sqrt(3000000/511225)) = 3, which is
			// rounded up to 4.
			if (options.outWidth > width) {
				options.inSampleSize = calculateSampleSize(options, -1, 511225);
				options.outWidth = width;
				options.outHeight = options.outHeight / options.inSampleSize;
			}
			// //同时设置才会有效
			options.inPurgeable = true;
			// //当系统内存不够时候图片自动被回收
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// 第二次解析将inJustDecodeBounds设置为false,来解析图片
		bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

	public static int calculateSampleSize(BitmapFactory.Options opts,
			int width, int height) {
		int sampleSize = computeSampleSize(opts, width, height);
		int roundedSampleSize;
		// Small factors round up to a power of two, so 3 becomes 4 and 5 becomes 8. Larger ones
		// round up to a multiple of 8, so 11 becomes 16.
		if (sampleSize <= 8) {
			roundedSampleSize = 1;

			while (roundedSampleSize < sampleSize) {
				roundedSampleSize <<= 1;
			}
		} else {
			roundedSampleSize = (sampleSize + 7) / 8 * 8;
		}

		return roundedSampleSize;
	}

	public static int computeSampleSize(BitmapFactory.Options opts,
			int minSideLength, int maxNumOfPixels) {
		double w = opts.outWidth;
		double h = opts.outHeight;
		// A value of -1 disables a limit. lowerBound is the smallest factor that keeps w*h/factor²
		// within the budget. upperBound is the largest factor that keeps both sides at least
		// minSideLength, or 128 when that limit is unset.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * Scale factor that brings an image of the given pixel count down to at most maxPixels; 1 when
	 * it is already small enough.
	 */
	public static double computeScale(int pixels, int maxPixels) {
		if (pixels <= maxPixels) {
			return 1;
		}
		// The square root is used because the factor shrinks both sides. For example, 4000000
		// pixels with a 1000000 limit gives 0.5.
		return Math.sqrt((double) maxPixels / pixels);
	}
}
