/*
 * When the video image is tapped, logs the operation and then checks coinCount against 10.00. A
 * balance of 10.00 or more calls playOrDownload, and anything less shows the coin dialog; both are
 * passed "5".
 */
package com.garnelio.forum;

import android.view.View;

class VideoImageClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	VideoImageClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.logOperation("VideoDetailActivity", "OnClickListener", "video_detail_videoimg_img", "中间视频图片播放");
		if(activity.coinCount >= 10.00) {
			activity.playOrDownload("5");
		}else{
			activity.showCoinDialog("5");
		}
	}
}
