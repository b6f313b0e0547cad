/*
 * Clears the directory named by CacheCleaner.cacheDir when run. It does no work with the
 * IndexActivity reference it is given.
 */
package com.garnelio.main;

import com.garnelio.tools.util.CacheCleaner;

/**
 * Run on a background thread when the home page is created: clears the image cache directory.
 */
class CacheCleanTask implements Runnable {

    final IndexActivity activity;

    CacheCleanTask(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CacheCleaner.clearDirectory(CacheCleaner.cacheDir);
    }
}
