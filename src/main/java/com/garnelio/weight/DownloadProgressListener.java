/*
 * Passes download progress from ProgressInputStream on to the image load task as a whole
 * percentage.
 */
package com.garnelio.weight;

import com.garnelio.tools.net.ProgressInputStream;

class DownloadProgressListener implements ProgressInputStream.ProgressListener {
    final UrlTouchImageView.ImageLoadTask owner;

    DownloadProgressListener(UrlTouchImageView.ImageLoadTask imageLoadTask) {
        owner = imageLoadTask;
    }

    @Override
    public void onProgress(float f, long j, long j2) {
        // The int cast truncates, so a fraction of 0.456 is posted as 45.
        owner.postProgress(new Integer[]{Integer.valueOf((int) (100.0f * f))});
    }
}
