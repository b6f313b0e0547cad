/*
 * Multiplies each progress value from the stream by 100 and truncates it to an int (0.457 gives
 * 45), then publishes it through its ImageLoadTask.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.ProgressInputStream;

class DownloadProgressListener implements ProgressInputStream.ProgressListener {
	final ForumImageAdapter.ImageLoadTask task;

	DownloadProgressListener(ForumImageAdapter.ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onProgress(float progress, long loaded, long total) {
		task.postProgress((int) (progress * 100));
	}
}
