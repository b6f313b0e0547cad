/*
 * Process-wide singleton that starts each download on a new DownloadTask and records that task by
 * URL.
 */
package com.garnelio.girdgame.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();
    public static DownloadManager sharedInstance = DownloadManager.instance;

    /**
     * Entries are only added, and a new start with the same URL replaces the earlier task, so
     * isDownloading stays true for a URL once it has been started.
     */
    private Map<String, DownloadTask> downloads = new HashMap<String, DownloadTask>();

    private DownloadManager() {

    }

    public boolean isDownloading(String url) {
        return downloads.get(url) != null;
    }

    public void startDownload(Context context, String url, String apkName, String name) {
        DownloadTask task = new DownloadTask();
        downloads.put(url, task);
        task.startDownload(context, url, apkName, name);
    }

    public void startNamedDownload(Context context, String url, String name, String fileName) {
        DownloadTask task = new DownloadTask();
        downloads.put(url, task);
        task.startNamedDownload(context, url, name, fileName);

    }

}
