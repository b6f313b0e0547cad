/*
 * Deletes files from the front of AppUtils.listFiles(dirPath) until at most maxFiles remain, so
 * with 12 files and a limit of 10 the first two go.
 */
package com.garnelio.tools.util;

import java.io.File;
import java.util.List;

class CacheTrimThread extends Thread {
	private final String dirPath;
	private final int maxFiles;

	CacheTrimThread(String s, int i) {
		dirPath = s;
		maxFiles = i;
	}

	@Override
	public void run() {
		List<File> arraylist = AppUtils.listFiles(dirPath);
		while (arraylist.size() > maxFiles) {
			arraylist.get(0).delete();
			arraylist.remove(0);
		}
	}
}
