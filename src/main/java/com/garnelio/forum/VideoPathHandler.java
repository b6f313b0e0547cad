/*
 * Handler that sets videoView's path to the activity's videoUrl on any message, reading videoUrl
 * when the message is handled.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;

// 设置视频路径
class VideoPathHandler extends Handler {
	final VideoPlayActivity activity;
	VideoPathHandler(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.videoView.setVideoPath(activity.videoUrl);
	}
}
