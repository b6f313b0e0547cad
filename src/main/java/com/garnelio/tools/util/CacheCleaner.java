/*
 * Deletes the files in a directory tree, recursing into every subdirectory but sparing files
 * directly inside a folder whose path ends in ".garnelio". After each level's pass, if the
 * .garnelio folder on external storage lists more than ten entries, it deletes each file there
 * whose modification time is not the exact current millisecond. The return value only tells
 * whether the given directory had at least one subdirectory.
 */
package com.garnelio.tools.util;

import android.os.Environment;

import java.io.File;
import java.util.Date;

public class CacheCleaner {
	
	public static String cacheDir = Environment.getExternalStorageDirectory()
	.toString() + "/.garnelio/";

	public static  boolean clearDirectory(String directory) {
		boolean isSubDirectory = false; 
		File dir = new File(directory);
		if (!dir.exists() || !dir.isDirectory())// 判断是否存在目录或者是否是目录
			return false;
		String[] tempList = dir.list();// 遍历该目录下的文件
		for (int i = 0; i < tempList.length; i++) {
			File temp = null;
			if (directory.endsWith(File.separator))// 构建文件或子目录的完整路径名．
				temp = new File(directory + tempList[i]);
			else
				temp = new File(directory + File.separator + tempList[i]);

			// getParent is the directory part of the built path, so only files sitting directly in
			// .garnelio are kept; files in its subfolders are still deleted.
			if (temp.isFile() && !temp.getParent().endsWith(".garnelio"))// 如果是文件则删除．
				temp.delete();
			if (temp.isDirectory()) {
				isSubDirectory = true;
				// The recursive result is ignored; only this level's subdirectory flag is
				// returned.
				clearDirectory(directory + "/" + tempList[i]);// 删除子目录中的文件．
			}
		}
		
		// Runs again at every level of recursion, not just once per call from outside.
		File garnelio = new File(Environment.getExternalStorageDirectory() + "/.garnelio/");
		Date today = new Date();
		File[] files = garnelio.listFiles();
		if (files.length > 10) {
			for (File file : files) {
				if (file.isFile()) {
					long fileTime = file.lastModified();
					if (today.compareTo(new Date(fileTime)) != 0) {
						file.delete();
					}
					Logger.info(dir.getName() + "--------"
							+ new Date(fileTime));
				}
			}
		}
		
		if(isSubDirectory)
			return true;
		return false;
	}
}
