/*
 * Empties the cache directory on a worker thread, then signals the settings screen's handler.
 */
package com.garnelio.setting;

import com.garnelio.tools.util.CacheCleaner;

class CacheClearTask implements Runnable {
	final SettingActivity activity;

	CacheClearTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CacheCleaner.clearDirectory(CacheCleaner.cacheDir);
		// Message 0 is sent only after clearing returns, so the UI update follows the deletion.
		this.activity.handler.sendEmptyMessage(0);
	}
}
