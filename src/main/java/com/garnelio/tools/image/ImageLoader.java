/*
 * Loads images by URL through three layers: a process-wide memory LruCache, a JPEG file under the
 * external storage directory, and a network download. On a cache miss, loadDrawable starts a
 * LoadThread. That thread calls loadDrawableFromStorage and posts the result through a
 * LoadResultHandler to the listener. pause, resume and setRange set the running, lock and range
 * fields that each LoadThread reads before it loads.
 */
package com.garnelio.tools.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.util.LruCache;

import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片加载
 */
@SuppressLint("HandlerLeak")
public class ImageLoader {

	// 定义一个缓存
	private static LruCache<String, Bitmap> memoryCache;

	/**
	 * 使用LruCache来实现内存缓存
	 */
	public ImageLoader() {
		// memoryCache is static, so only the first ImageLoader sizes it and becomes its owner, and
		// later instances share it; for example, a 64 MB heap gives 65,536 KB and a limit of 8,192
		// KB.
		if (memoryCache == null) {
			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// 使用最大可用内存值的1/8作为缓存的大小。
			int maxSize = maxMemory / 8;
			// 缓存项大小由BitmapLruCache按KB计算
			memoryCache = new BitmapLruCache(this, maxSize);
		}
	}

	/**
	 * Each LoadThread reads this when it starts, and false makes that thread wait on lock until
	 * resume.
	 */
	boolean running = true;

	Object lock = new Object();

	public void resume() {
		running = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * Inclusive position bounds that LoadThread uses once unRange is false; both start at 0.
	 */
	int minPostion = 0;
	int maxPostion = 0;
	/**
	 * True until pause is called, and while it stays true LoadThread loads every position
	 * regardless of the range.
	 */
	boolean unRange = true;

	/**
	 * A call with min greater than max is ignored and leaves the previous bounds in place.
	 */
	public void setRange(int min, int max) {
		if (min <= max) {
			minPostion = min;
			maxPostion = max;
		}
	}

	/**
	 * Besides holding back new loads, this clears unRange, so after the next resume only positions
	 * inside the setRange bounds are loaded.
	 */
	public void pause() {
		running = false;
		unRange = false;
	}

	/**
	 * The first bitmap stored for a URL is kept; a later put for the same URL, or a null bitmap,
	 * is ignored.
	 */
	public void putBitmap(String url, Bitmap bitmap) {
		if (getBitmap2(url) == null && bitmap != null) {
			memoryCache.put(url, bitmap);
		}
	}

	public Bitmap getBitmap2(String url) {
		return memoryCache.get(url);
	}

	/**
	 * 从远程拉取图像并返回Drawable对象
	 * 
	 * @param imageUrl
	 *            图像URL地址
	 * @param postion
	 *            索引位置
	 * @param listener
	 *            回调接口
	 * @return 返回内存中缓存的图像或者默认显示的空图像
	 */
	public Drawable loadDrawable(final String imageUrl, final int postion,
			final OnImageLoadedListener listener) {

		// 从缓存中拿出需要加载的图像
		Bitmap bitmap = getBitmap2(imageUrl);
		if (bitmap != null) {
			Drawable drawable = new BitmapDrawable(bitmap);
			if (drawable != null) {
				return drawable;
			}
		}

		// The no-argument Handler binds to the calling thread's Looper, so loadDrawable must run
		// on a thread that has one, and the listener then runs on that thread.
		final LoadResultHandler handler = new LoadResultHandler(this, listener,
				imageUrl);

		// One thread runs per cache miss, and the null return means the drawable arrives later
		// through the listener, but only if it is not null.
		new LoadThread(this, imageUrl, handler, postion).start();
		return null;
	}

	/**
	 * 
	 * 从sd卡读取图片，没有这张图片，去下载
	 * 
	 * @param imageUrl
	 *            图像URL地址
	 */
	public Drawable loadDrawableFromStorage(String imageUrl) {

		Drawable result = null;
		// 如果sd卡可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileInputStream fis = null;
			String sdPath = Environment.getExternalStorageDirectory()
					+ "/garnelio/code/";

			// The cache directory is created on first use, and the file name is
			// AppUtils.toFileName of the URL plus the ".jp" suffix.
			File file = new File(sdPath);
			if (!file.exists()) {
				file.mkdirs();
			}

			// 存入sd卡
			String path = sdPath + AppUtils.toFileName(imageUrl) + ".jp";

			File cacheImg = new File(path);
			if (cacheImg.exists()) {// 如果图片已经存在

				try {
					fis = new FileInputStream(path);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					// On the normal path the whole file is decoded at full size and its bitmap is
					// added to the memory cache.
					result = Drawable.createFromStream(fis, "src");
					BitmapDrawable bd = (BitmapDrawable) result;
					// 加入缓存
					putBitmap(imageUrl, bd.getBitmap());

					Logger.debug("图片已经存在！");
				} catch (OutOfMemoryError e) {
					// 如果内存不足，压缩图片
					byte[] data = null;
					// After an OutOfMemoryError the file is reopened and read into bytes, because
					// the first read already consumed the stream.
					try {
						fis.close();
						fis = new FileInputStream(path);
						data = readStream(fis);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					// 读取图片大小尺寸
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					// With inJustDecodeBounds set, decodeByteArray only fills outWidth and
					// outHeight and returns null, and those bounds feed
					// BitmapDecoder.computeSampleSize.
					newOpts.inJustDecodeBounds = true;
					Bitmap _bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, newOpts);
					// 初始化图片压缩采样率
					newOpts.inSampleSize = BitmapDecoder
							.computeSampleSize(newOpts, 150 * 150,
									300 * 200);
					// 初始化是否解码位图
					newOpts.inJustDecodeBounds = false;
					// 初始化图片质量
					newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

					newOpts.inPurgeable = true;// 同时设置才会有效

					newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

					// 解码
					_bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, newOpts);

					// This subsampled bitmap is returned but is not put into the memory cache.
					result = new BitmapDrawable(_bitmap);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			} else {

				// When no file exists yet, the image is downloaded, cached in memory, then written
				// as JPEG so that the next call finds it on disk.
				Bitmap b = downloadBitmap(imageUrl);
				putBitmap(imageUrl, b);
				Logger.debug("图片不存在！");

				if (b != null) {
					// 保存图片到本地
					saveBitmap(b, cacheImg);
					result = new BitmapDrawable(b);
				}
			}
		} else {

			// 如果sd卡不可用
			Bitmap b = downloadBitmap(imageUrl);
			// Without mounted storage, the downloaded image is neither cached in memory nor saved
			// to disk.
			Logger.debug("sd卡不可用！");
			if (b != null) {
				result = new BitmapDrawable(downloadBitmap(imageUrl));

			}
		}

		return result;

	}

	// 下载网络图片
	public static Bitmap downloadBitmap(String url) {
		// Decodes in passes over one byte array: bounds first, then a subsampled decode, then a
		// rescale by BitmapDecoder.computeScale; every failure path ends at the final return null.
		Bitmap bitmap = null;
		URL aURL = null;
		InputStream is = null;
		byte[] data = null;
		try {
			aURL = new URL(url);
			is = (InputStream) aURL.getContent();
			// Buffering all the bytes lets the bounds pass and the real decode share a single
			// download.
			data = readStream(is);

			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			newOpts.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
			newOpts.inSampleSize = BitmapDecoder.computeSampleSize(newOpts, -1,
					800 * 1024);
			newOpts.inJustDecodeBounds = false;

			newOpts.inPurgeable = true;// 同时设置才会有效

			newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

			newOpts.inDither = false;
			newOpts.inPurgeable = true;
			newOpts.inTempStorage = new byte[16 * 1024];

			Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length,
					newOpts);

			// 得到图片比例
			double ratio = BitmapDecoder.computeScale(newOpts.outWidth
					* newOpts.outHeight, 800 * 768);
			// The scaled copy uses the dimensions reported by the second decode, multiplied by the
			// ratio and truncated to int.
			bitmap = Bitmap.createScaledBitmap(decoded,
					(int) (newOpts.outWidth * ratio),
					(int) (newOpts.outHeight * ratio), true);
			decoded.recycle();

			return bitmap;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			try {
				aURL = new URL(url);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			try {
				is = (InputStream) aURL.getContent();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				data = readStream(is);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			// 读取图片大小尺寸
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			newOpts.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
			newOpts.inSampleSize = BitmapDecoder.computeSampleSize(newOpts, 150
					* 150, 300 * 200);
			newOpts.inJustDecodeBounds = false;
			newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			newOpts.inPurgeable = true;// 同时设置才会有效

			newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.gc();
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			System.gc();
		}
		return null;
	}

	/**
	 * 利用字节数组流来读取图片文件（inputStream不能读取两次！）
	 * 
	 * @param inputStream
	 *            文件流
	 * @return 读取到的字节数组
	 * @throws Exception
	 *             读取失败时抛出
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		// Copies the stream in 1 KB chunks until read returns -1, so an empty stream yields an
		// empty array.
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);// 从buffer中读取，并写入到输出流
		}
		outSteam.close();
		// The input stream is closed here, so callers must not use it afterwards.
		inputStream.close();

		return outSteam.toByteArray();
	}

	/**
	 * 将图片保存到本地以字节数组的形式写入
	 * 
	 * @param bitmap
	 *            图片位图
	 * @param file
	 *            文件路径
	 */
	public static void saveBitmap(Bitmap bitmap, File file) {
		// A null bitmap is skipped; any other bitmap is compressed whole into memory first and
		// then written in one call.
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			RandomAccessFile oSavedFile = null;
			// 以JPEG质量30压缩，字节码存储到 baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			// 参数赋给字节数组
			byte[] data = baos.toByteArray();
			try {
				// 文件创建
				file.createNewFile();
				// 以读写方式打开文件
				oSavedFile = new RandomAccessFile(file, "rw");
				// 转变数组 将data字节数组 转写到 file 文件中
				oSavedFile.write(data);
				// 关闭
				if (baos != null && oSavedFile != null) {
					try {
						baos.close();
						oSavedFile.close();
					} catch (IOException e) {
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 这里定义一个回调接口
	 */
	public interface OnImageLoadedListener {
		/**
		 * Called only for a non-null drawable, together with the URL that was requested.
		 */
		public void onImageLoaded(Drawable imageDrawable, String imageUrl);
	}

}
