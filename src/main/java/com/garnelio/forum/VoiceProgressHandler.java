/*
 * Updates a row's duration text from timer messages. While the row is ready and the adapter's
 * voice timer is running, message.what is shown as the seconds figure.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;

import com.garnelio.main.R;

class VoiceProgressHandler implements Handler.Callback {
	final ForumListActivity.ForumAdapter holder;
	private final ForumListActivity.ForumAdapter.VoiceState viewHolder;

	VoiceProgressHandler(ForumListActivity.ForumAdapter holderParam,
			ForumListActivity.ForumAdapter.VoiceState voiceState) {
		this.holder = holderParam;
		this.viewHolder = voiceState;
	}

	public boolean handleMessage(Message message) {
		if ((this.viewHolder.ready) && (holder.voiceTimer.running)) {
			this.viewHolder.timeText.setText(new StringBuilder(String
					.valueOf(message.what)).append("”").toString());
		} else {
			this.viewHolder.timeText.setText(new StringBuilder(String
					.valueOf(viewHolder.length)).append("”").toString());
			if (this.holder.activity.voicePlayer.isPlaying()) {
				this.viewHolder.ready = false;
				if (this.viewHolder.animation != null) {
					this.viewHolder.animation.stop();
				}
				this.holder.activity.voicePlayer.setPlayingState(false);
				this.viewHolder.icon
						.setBackgroundResource(R.drawable.detail_voice3);
				this.viewHolder.timeText.setText(new StringBuilder(String
						.valueOf(viewHolder.length)).append("”").toString());
			}
		}
		return true;
	}
}
