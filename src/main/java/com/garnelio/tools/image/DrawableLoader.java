/*
 * Loads drawables by URL for a scrolling list and keeps them in a HashMap of soft references.
 * loadDrawable returns a cached drawable at once, or returns null and starts a DrawableLoadThread.
 * That thread waits on lock while paused, calls fetchDrawable, caches the result and sends it
 * through a LoadHandler to the caller's callback. pause, resume and setVisibleRange steer the
 * waiting threads through the shared active, loadAll, minIndex and maxIndex fields.
 */
package com.garnelio.tools.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.garnelio.tools.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class DrawableLoader {

	// a cache to hold the drawables
	HashMap<String, SoftReference<Drawable>> cache;

	public static interface DrawableCallback {
		public void onDrawableLoaded(Drawable d, String url);
	}

	Object lock = new Object();

	/**
	 * Load threads read this before fetching. While it is false, a new thread waits on lock until
	 * resume.
	 */
	boolean active = true;

	int minIndex = 0;
	int maxIndex = 0;
	/**
	 * While this is true, threads load every position. pause clears it and resume never sets it
	 * back, so after that only positions inside minIndex..maxIndex are fetched.
	 */
	boolean loadAll = true;

	public DrawableLoader() {
		cache = new HashMap<String, SoftReference<Drawable>>();
	}

	public void resume() {
		active = true;
		synchronized (lock) {
			// Wakes every thread waiting in DrawableLoadThread.run, which then re-checks active
			// and the range.
			lock.notifyAll();
		}
	}

	public void setVisibleRange(int first, int last) {
		// An inverted range is ignored and the previous bounds stay.
		if (first <= last) {
			minIndex = first;
			maxIndex = last;
		}
	}

	public void pause() {
		active = false;
		loadAll = false;
	}

	public Drawable loadDrawable(final String imageUrl, final int pos, final DrawableCallback callback) {
		if (cache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = cache.get(imageUrl);
			// The reference may have been cleared under memory pressure, or may hold null from a
			// failed fetch. In either case the image is fetched again.
			Drawable d = softReference.get();
			if (d != null) {
				return d;
			}
		}
		// The handler binds to the calling thread's looper, so the callback runs there once the
		// thread sends its message. The null return means the drawable is not ready yet.
		LoadHandler handler = new LoadHandler(this, callback, imageUrl);
		new DrawableLoadThread(this, imageUrl, handler, pos).start();
		return null;
	}

	public static Drawable fetchDrawable(String url) {
		File f = null;
		BitmapDrawable drawable = null;
		if (url == null || url.equals("")) {
			return null;
		} else {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String cachePath = Environment.getExternalStorageDirectory() + "/.garnelio/";
				File cacheFile = new File(cachePath);
				if (!cacheFile.exists()) {
					cacheFile.mkdirs();
				}
				// Disk copies live under .garnelio in external storage, named from the URL with a
				// .pn suffix.
				String photoName = cachePath + AppUtils.getFileNameFromUrl(url) + ".pn";
				f = new File(photoName);
				if (f.exists()) {
					FileInputStream stream = null;
					byte[] bytes = null;
					try {
						stream = new FileInputStream(f);
						try {
							bytes = readStreamBytes(stream);
						} catch (Exception e) {
							e.printStackTrace();
						}

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = BitmapDecoder.calculateSampleSize(options, -1, 128 * 128);
						options.inJustDecodeBounds = false;
						options.inPurgeable = true;// //同时设置才会有效
						options.inInputShareable = true;// //当系统内存不够时候图片自动被回收
						Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

						drawable = new BitmapDrawable(bmp);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					// A fresh download is written to that file as JPEG. Decoding reads the format
					// from the content, so the .pn name still loads later.
					Bitmap temp = downloadBitmap(url);
					if (temp != null) {
						writeJpeg(temp, f);
						drawable = new BitmapDrawable(temp);
					}
					return drawable;
				}
			} else {
				// Without mounted storage nothing is kept on disk.
				Bitmap temp = downloadBitmap(url);
				if (temp != null) {
					drawable = new BitmapDrawable(temp);
				}
				return drawable;
			}
		}
		return drawable;
	}

	public static byte[] readStreamBytes(InputStream inStream) throws Exception {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 10];
		int len = 0;
		try {
			// Copies in 10 KB chunks. A read error ends the loop quietly and the bytes gathered so
			// far are returned.
			while ((len = inStream.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
		} catch (Exception e) {

		}
		outSteam.close();
		inStream.close();
		return outSteam.toByteArray();
	}

	public static Bitmap downloadBitmap(String url) {
		InputStream is = null;
		try {
			is = (InputStream) new URL(url).getContent();
			byte[] bytes = readStreamBytes(is);
			Bitmap result = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = BitmapDecoder.calculateSampleSize(options, -1, 128 * 128);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;// //同时设置才会有效
			options.inInputShareable = true;// //当系统内存不够时候图片自动被回收
			result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			return result;
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} finally {
			System.gc();
			try {
				if (is != null)
					is.close();
				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Encodes at JPEG quality 100 and writes the bytes into the file, creating it if missing.
	 * Exceptions are dropped.
	 */
	public static void writeJpeg(Bitmap bitmap, File file) {
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			RandomAccessFile raf;
			try {
				byte[] dataSource = baos.toByteArray();
				file.createNewFile();
				raf = new RandomAccessFile(file, "rw");
				raf.write(dataSource);
			} catch (Exception e) {
				return;
			}
			if (baos != null && raf != null) {
				try {
					baos.close();
					raf.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * Same steps as writeJpeg.
	 */
	public static void writeJpegToFile(Bitmap bitmap, File file) {
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			RandomAccessFile raf;
			try {
				byte[] dataSource = baos.toByteArray();
				file.createNewFile();
				raf = new RandomAccessFile(file, "rw");
				raf.write(dataSource);
			} catch (Exception e) {
				return;
			}
			if (baos != null && raf != null) {
				try {
					baos.close();
					raf.close();
				} catch (IOException e) {

				}
			}
		}
	}

}
