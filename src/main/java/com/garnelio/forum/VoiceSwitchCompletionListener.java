/*
 * Installed by VoiceProgressUpdateHandler when playback starts without switching rows. On
 * completion it marks the row not ready, stops the animation, clears the playing state, restores
 * the idle icon and sends the handler a message with what = length and a null obj.
 */
package com.garnelio.forum;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.garnelio.main.R;

class VoiceSwitchCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceProgressUpdateHandler callback;
	private final ForumListActivity.ForumAdapter.VoiceState viewHolder;
	private final Handler handler;

	VoiceSwitchCompletionListener(VoiceProgressUpdateHandler callbackParam,
			ForumListActivity.ForumAdapter.VoiceState voiceState, Handler handlerParam) {
		this.callback = callbackParam;
		this.viewHolder = voiceState;
		this.handler = handlerParam;
	}

	public void onCompletion(MediaPlayer player) {
		this.viewHolder.ready = false;
		if (this.viewHolder.animation != null)
			this.viewHolder.animation.stop();
		this.callback.holder.activity.voicePlayer.setPlayingState(false);
		this.viewHolder.icon
				.setBackgroundResource(R.drawable.detail_voice3);
		Message message = Message.obtain(this.handler, this.viewHolder.length,
				(Object) null);
		this.handler.sendMessage(message);
	}
}
