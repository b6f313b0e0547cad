/*
 * Application class that sets up process-wide state at startup. It records the start time,
 * initialises the image cache manager and stores itself as the singleton. It then copies the
 * package name and version into static fields. Last, it configures the global ImageLoader with a
 * disk cache under the given storage directory. initImageLoader uses the static instance as its
 * Context, so it works only after onCreate has set that field.
 */
package com.garnelio.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.baidu.frontia.FrontiaApplication;
import com.garnelio.tools.image.ImageCacheManager;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App extends FrontiaApplication {
	private static App instance;

	public static final boolean DEBUG = true;

	/**
	 * Built when App is first loaded, on the Looper of that thread, and shared through this static
	 * field.
	 */
	public static Handler handler = new Handler();
	public static String packageName = "";
	/**
	 * These defaults ("-1" and 0) remain if the package lookup below throws NameNotFoundException.
	 */
	public static String versionName = "-1";
	public static int versionCode = 0;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static long startTime = 0;
	public static boolean active = false;
	// Emptied whenever MainActivity is created or destroyed.
	public static List<Activity> exitRecord = new ArrayList<Activity>();

	public static com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache bitmapCache = new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache();

	public DisplayMetrics displayMetrics = new DisplayMetrics();

	@Override
	public void onCreate() {
		super.onCreate();
		startTime = System.currentTimeMillis();
		// 初始化图片管理
		ImageCacheManager.getInstance().init(getApplicationContext());
		// Must be set before initImageLoader at the end of onCreate, which passes instance as its
		// Context.
		instance = this;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			packageName = pi.packageName;
			versionName = pi.versionName;
			versionCode = pi.versionCode;
			pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			// ignored
		}
		initImageLoader(".garnelio/index");
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public synchronized static App getInstance() {
		return instance;
	}

	public SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public static void initImageLoader(String storageDir) {
		// storageDir is relative to device storage; onCreate passes ".garnelio/index".
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(instance, storageDir);
		// LIFO makes the most recently requested images load first, and decoded images are capped
		// at 480x800 for the memory cache. The downloader allows 5 s to connect and 30 s to read.
		ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(instance)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheExtraOptions(480, 800).writeDebugLogs().denyCacheImageMultipleSizesInMemory()
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(instance, 5 * 1000, 30 * 1000)).build();
		ImageLoader.getInstance().init(loaderConfiguration);
	}
}
