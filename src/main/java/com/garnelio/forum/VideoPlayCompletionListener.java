/*
 * Closes the video player when the clip ends. On MediaPlayer completion it shows a toast and
 * finishes the VideoPlayActivity it was given.
 */
package com.garnelio.forum;

import android.media.MediaPlayer;

import com.garnelio.tools.util.ToastUtil;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayActivity activity;
	VideoPlayCompletionListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		ToastUtil.showToast("播放完成！");
		// The player screen closes itself as soon as the video ends.
		activity.finish();
	}
}
