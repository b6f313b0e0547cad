/*
 * Once the media player is prepared, closes the LoadingDialog, removes the video view's background
 * (resource 0 means none) and starts playback.
 */
package com.garnelio.forum;

import android.media.MediaPlayer;

import com.garnelio.weight.LoadingDialog;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	VideoPreparedListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LoadingDialog.dismiss();
		activity.videoView.setBackgroundResource(0);
		activity.videoView.start();
	}
}
