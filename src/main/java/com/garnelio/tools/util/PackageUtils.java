/*
 * Lists the package names of installed apps and starts an app by its launch intent.
 */
package com.garnelio.tools.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed-package queries and launching an installed app.
 */
public class PackageUtils {

	/** Package names of the installed apps. */
	public static List<String> getInstalledPackages(Context context) {
		List<String> names = new ArrayList<String>();
		// Flags 0 fetches only the basic package info, which is enough for the package name.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			names.add(info.packageName);
		}
		return names;
	}

	public static boolean isAppInstalled(Context context, String packageName, List<String> installed) {
		// The check uses the list passed in, so callers can fetch getInstalledPackages once and
		// test many names against it.
		return installed.contains(packageName);
	}

	/** Starts the app's launcher activity; throws when it has none, which the callers catch. */
	public static void launchApp(String packageName, Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}
}
