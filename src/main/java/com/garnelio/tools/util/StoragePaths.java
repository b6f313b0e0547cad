/*
 * Relative paths of the hidden .garnelio subfolders; they have no leading slash, so they must be
 * resolved against a base directory.
 */
package com.garnelio.tools.util;

public class StoragePaths {
	public static final String INDEX_PATH = ".garnelio/index";
	public static final String CODE_PATH = ".garnelio/code";
	public static final String FORUM_PATH = ".garnelio/forum";
	public static final String CACHE_PATH = ".garnelio/cache";
}
