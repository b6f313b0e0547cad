/*
 * Runs when a clip finishes playing. It marks the row not ready, stops its animation, clears the
 * player's playing state and restores the idle icon. It then sends the handler a message with what
 * = length and a null obj, so no new playback is requested.
 */
package com.garnelio.forum;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.garnelio.main.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceProgressUpdateHandler callback;
	private final ForumListActivity.ForumAdapter.VoiceState viewHolder;
	private final Handler handler;

	VoiceCompletionListener(VoiceProgressUpdateHandler callbackParam,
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
