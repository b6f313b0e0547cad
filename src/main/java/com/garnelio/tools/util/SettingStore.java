/*
 * Static accessors over one private SharedPreferences file, "setting_inf", reached through
 * App.getInstance(), so the App singleton must exist before any call. Every write uses commit,
 * which writes to disk before it returns. Reads fall back to defaults set per key: empty text, a
 * placeholder message, or -1 for numbers. Screen size is stored here once, while dpToPx reads the
 * live display density.
 */
package com.garnelio.tools.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.DisplayMetrics;

import com.garnelio.code.order.AddressEntity;
import com.garnelio.main.App;

/**
 * 本地设置数据存储
 */
@SuppressLint({ "CommitPrefEdits" })
public class SettingStore {
	/**
	 * 得到字符串
	 * 
	 * @param content 键
	 */
	public static String getSetting(String content) {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// A missing key gives an empty string, so a stored empty value and an absent one look the
		// same.
		String str = settings.getString(content, "");

		return str;
	}

	/**
	 * 设置最佳优惠
	 * 
	 * @param power 优惠信息
	 */
	public static void setPreferential(String power) {
		SharedPreferences preferences = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("Preferential", power);
		editor.commit();
	}

	/**
	 * 得到最佳优惠
	 */
	public static String getPreferential() {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// If setPreferential was never called, this returns a fixed placeholder text.
		String str = settings.getString("Preferential", "该商品暂没有优惠信息");

		return str;
	}

	/**
	 * 设置字符串
	 * 
	 * @param key 键
	 * @param value 值
	 */
	public static void putSetting(String key, String value) {
		SharedPreferences preferences = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Behaves the same as putSettingQuick, and both overwrite any previous value for the key.
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 得到信息，没有时返回“暂没有信息”
	 * 
	 * @param content 键
	 */
	public static String getInfo(String content) {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// Unlike getSetting, a missing key returns a placeholder message instead of an empty
		// string.
		String str = settings.getString(content, "暂没有信息");

		return str;
	}

	/**
	 * 设置临时Id，以负数保存
	 * 
	 * @param id 临时Id
	 */
	public static void setTemporaryUserId(String id) {
		// Long.valueOf throws NumberFormatException for null, empty or non-digit text, and then
		// nothing is stored.
		Logger.debug("格式话的Id" + id);
		// yyMMdd plus up to four digits passes the int range from 2021 on: kept as a long.
		long temporaryUserId = Long.valueOf(id);
		SharedPreferences preferences = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// The value is stored negated, so "12345" is saved as -12345, and a negative input string
		// would be stored as a positive value.
		editor.putLong("TemporaryUserId", -temporaryUserId);
		editor.commit();
	}

	/**
	 * 得到临时Id
	 */
	public static long getTemporaryUserId() {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// -1 means that no temporary id was saved, but a saved id of "1" also reads back as -1.
		long str = settings.getLong("TemporaryUserId", -1);

		return str;
	}

	/**
	 * 保存屏幕尺寸到本地
	 * 
	 * @param context
	 *            Activity
	 */
	public static void saveScreenSize(Activity context) {

		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// Only the first call records the size, so later calls, for example after rotation, keep
		// the old values.
		int widthPixels = settings.getInt("widthPixels", -1);

		if (widthPixels == -1) {

			DisplayMetrics dm = AppUtils.getDisplayMetrics(context);

			SharedPreferences preferences = App.getInstance()
					.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("widthPixels", dm.widthPixels);
			editor.putInt("heightPixels", dm.heightPixels);
			editor.commit();
		}

	}

	/**
	 * 得到屏幕宽度
	 * 
	 * @return 屏幕宽度
	 */
	public static int getScreenWidth() {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// Returns -1 until saveScreenSize has run once.
		int widthPixels = settings.getInt("widthPixels", -1);

		return widthPixels;
	}

	/**
	 * 得到屏幕高度
	 * 
	 * @return 屏幕高度
	 */
	public static int getScreenHeight() {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		int heightPixels = settings.getInt("heightPixels", -1);

		return heightPixels;
	}

	/**
	 * dp转像素
	 * 
	 * @param dpValue
	 *            dp
	 * @return 像素
	 */
	public static int dpToPx(final float dpValue) {
		final float scale = App.getInstance()
				.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest integer, so 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 设置密码
	 * 
	 * @param power 密码
	 */
	public static void setPassword(String power) {
		SharedPreferences preferences = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("Password", power);
		editor.commit();
	}

	/**
	 * 得到密码
	 */
	public static String getPassword() {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// An empty string means that no password was saved.
		String str = settings.getString("Password", "");

		return str;
	}

	/**
	 * 保存地址
	 * 
	 * @param power 地址
	 */
	public static void saveAddress(AddressEntity power) {
		SharedPreferences preferences = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// power must not be null, and the mobile number is stored under the key "moblie", which
		// getAddress reads with the same spelling.
		editor.putString("city", power.getCity());
		editor.putString("addressDetail", power.getAddressDetail());
		editor.putString("name", power.getName());
		editor.putString("moblie", power.getMoblie());
		editor.commit();
	}

	/**
	 * 获取地址
	 */
	public static AddressEntity getAddress() {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		// Fields that were never saved come back as empty strings, so this always returns an
		// entity.
		AddressEntity entity = new AddressEntity(settings.getString("city", ""),
				settings.getString("addressDetail", ""),
				settings.getString("name", ""), settings.getString("moblie", ""));
		return entity;
	}

	/**
	 * 得到字符串
	 * 
	 * @param content 键
	 */
	public static String getSettingOrEmpty(String content) {
		SharedPreferences settings = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);

		// Gives the same result as getSetting.
		String str = settings.getString(content, "");

		return str;
	}

	/**
	 * 保存字符串
	 * 
	 * @param key 键
	 * @param value 值
	 */
	public static void putSettingQuick(String key, String value) {
		SharedPreferences preferences = App.getInstance()
				.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
