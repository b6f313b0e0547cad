/*
 * Static helpers shared across the app. The channel is read from the manifest meta-data once and
 * cached. MD5 hex digests serve both as the password digest and as every cache file name, so the
 * many name helpers all resolve to getFileNameFromUrl and agree. Dates use one formatter per call;
 * device, network and package queries go through the given Context or App.getInstance(), and the
 * package ones pass through to PackageUtils.
 */
package com.garnelio.tools.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.garnelio.main.App;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * App-wide helpers: channel, digests and cache file names, dates, device and package queries.
 */
public class AppUtils {

	public static Context context;

	/**
	 * Null until the first getChannel call, after which it holds the result for the life of the
	 * process.
	 */
	private static String channel;

	/** Characters a push tag may hold (letters, digits, Chinese, _ and @!#$&*+=.|). */
	private static final Pattern TAG_PATTERN = Pattern.compile("^[\\u4E00-\\u9FA5a-zA-Z0-9_!@#$&*+=.|]+$");

	/**
	 * 渠道号: the UMENG_CHANNEL meta-data of the application, "" when it has none.
	 */
	public static String getChannel() {
		if (channel == null) {
			String value = "";
			try {
				ApplicationInfo info = App.getInstance().getPackageManager()
						.getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
				if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
					// String.valueOf also covers meta-data values that Android stores as numbers
					// instead of strings.
					value = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// The result is cached even when it is "" or the lookup failed, so the package manager
			// is asked only once.
			channel = value;
		}
		return channel;
	}

	public static String getChannelName() {
		return getChannel();
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * MD5 of the text as 32 lowercase hex digits; the password digest that login and register
	 * send (both upper-case it) and the base of cache file names.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes the byte unsigned, so %02x always writes two digits:
				// byte -1 gives "ff" and byte 5 gives "05".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms always provide MD5 and UTF-8, so these checked exceptions are
			// rethrown as unchecked ones.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(String text) {
		return md5(text);
	}

	public static String hash(String text) {
		return md5(text);
	}

	/**
	 * 由网址得到缓存文件名 (no suffix). Every name below gives the same name for one URL, so a file
	 * saved through one is found through another.
	 */
	public static String getFileNameFromUrl(String url) {
		return md5(url);
	}

	public static String toFileName(String url) {
		return getFileNameFromUrl(url);
	}

	public static String urlToFileName(String url) {
		return getFileNameFromUrl(url);
	}

	public static String getFileName(String url) {
		return getFileNameFromUrl(url);
	}

	public static String fileNameOf(String url) {
		return getFileNameFromUrl(url);
	}

	public static String hashName(String url) {
		return getFileNameFromUrl(url);
	}

	public static String encodeFileName(String url) {
		return getFileNameFromUrl(url);
	}

	/** "yyyy-MM-dd HH:mm:ss" server time shown relative to now. */
	public static String formatTime(String time) {
		return DateUtils.formatTimeAgo(time);
	}

	/** Today as yyyyMMdd, which parses as an int. */
	public static String getCurrentDate() {
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat(DateUtils.FORMAT_DATETIME).format(new Date());
	}

	/** Whole days from a getCurrentTime() value to now; -1 when it cannot be read. */
	public static long getDaysSince(String time) {
		try {
			Date date = new SimpleDateFormat(DateUtils.FORMAT_DATETIME).parse(time);
			// Integer division drops partial days, so 36 hours gives 1; a time in the future gives
			// 0 or a negative number.
			return (System.currentTimeMillis() - date.getTime()) / (24L * 60 * 60 * 1000);
		} catch (ParseException e) {
			return -1;
		}
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static List<String> getInstalledPackages(Context context) {
		return PackageUtils.getInstalledPackages(context);
	}

	public static boolean isAppInstalled(Context context, String packageName, List<String> installed) {
		return PackageUtils.isAppInstalled(context, packageName, installed);
	}

	public static void launchApp(String packageName, Context context) {
		PackageUtils.launchApp(packageName, context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether the text can be a push tag: 1 to 40 allowed characters. */
	public static boolean isValid(String tag) {
		// The length check comes first, and the pattern's + rejects "", which together give the
		// range 1 to 40.
		return tag.length() <= 40 && TAG_PATTERN.matcher(tag).matches();
	}

	/** Files of a directory, oldest first; empty when it is missing. */
	public static List<File> listFiles(String dirPath) {
		List<File> files = new ArrayList<File>();
		File[] found = new File(dirPath).listFiles();
		// File.listFiles returns null when the path is not a directory or cannot be read.
		if (found != null) {
			files.addAll(Arrays.asList(found));
		}
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// The explicit three-way comparison avoids the overflow that casting a long
				// difference to int could cause; equal times keep their listed order, because
				// Collections.sort is stable.
				return a.lastModified() < b.lastModified() ? -1 : (a.lastModified() == b.lastModified() ? 0 : 1);
			}
		});
		return files;
	}
}
