/*
 * Toggles voice playback for one list row. A click while the row is ready stops the player, resets
 * the adapter's shared voice timer and restores the idle icon and duration text. Otherwise
 * playback is requested: with a local path, the handler gets a message at once with what = length
 * and obj = 100. Without one, the progress bar is shown and VoiceDownloadTask fetches the voice
 * with this row's state and handler.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.garnelio.main.R;

class VoiceClickListener implements View.OnClickListener {
	final ForumListActivity.ForumAdapter holder;
	private final ForumListActivity.ForumAdapter.VoiceState viewHolder;
	private final Handler handler;
	private final ProgressBar progressBar;
	private final ForumEntity entity;

	VoiceClickListener(ForumListActivity.ForumAdapter adapter,
			ForumListActivity.ForumAdapter.VoiceState voiceState,
			Handler handlerParam, ProgressBar progressBarParam,
			ForumEntity entityParam) {
		this.holder = adapter;
		this.viewHolder = voiceState;
		this.handler = handlerParam;
		this.progressBar = progressBarParam;
		this.entity = entityParam;
	}

	public void onClick(View view) {
		if (this.viewHolder.ready) {
			if (this.viewHolder.animation != null) {
				this.viewHolder.animation.stop();
			}
			holder.activity.voicePlayer.stopPlayback();
			holder.activity.voicePlayer.setPlayingState(false);
			holder.voiceTimer.running = false;
			holder.voiceTimer.secondsLeft = 0;
			holder.voiceTimer = null;
			// The old timer is stopped by clearing running and secondsLeft, and a new, unstarted
			// VoiceTimerThread replaces it because a Java Thread can be started only once.
			holder.voiceTimer = holder.new VoiceTimerThread();
			this.viewHolder.ready = false;
			this.viewHolder.icon
					.setBackgroundResource(R.drawable.detail_voice3);
			this.viewHolder.timeText.setText(new StringBuilder(String
					.valueOf(this.viewHolder.length)).append("”").toString());
		} else {
			if ((this.viewHolder.path != null)
					&& (!this.viewHolder.path.equals(""))) {
				this.viewHolder.ready = true;
				Message message = Message.obtain(this.handler,
						this.viewHolder.length, Integer.valueOf(100));
				this.handler.sendMessage(message);
			} else {
				this.progressBar.setVisibility(0);
				holder.new VoiceDownloadTask()
						.execute(new Object[] { this.entity.getVoice(),
								this.viewHolder, this.handler });
			}
			return;
		}
	}
}
