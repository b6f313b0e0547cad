/*
 * Handles download and ready messages for a row's voice clip and starts its playback. A message
 * whose what equals the clip length resets the icon and text. obj 100 means the clip is available:
 * the bubble is widened by length, and if the row is ready, playback starts. Starting resets the
 * previously selected row when it differs, replaces the shared voice timer, plays the path,
 * animates the icon and installs a completion listener; selectedPosition then records this row.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;

class VoiceProgressUpdateHandler implements Handler.Callback {
	final ForumListActivity.ForumAdapter holder;
	private final ProgressBar progressBar;
	private final ForumListActivity.ForumAdapter.VoiceState viewHolder;
	private final RelativeLayout layout;
	private final Handler handler;

	VoiceProgressUpdateHandler(ForumListActivity.ForumAdapter holderParam,
			ProgressBar progressBarParam,
			ForumListActivity.ForumAdapter.VoiceState voiceState,
			RelativeLayout layoutParam, Handler handlerParam) {
		this.holder = holderParam;
		this.progressBar = progressBarParam;
		this.viewHolder = voiceState;
		this.layout = layoutParam;
		this.handler = handlerParam;
	}

	public boolean handleMessage(Message message) {
		// Any message ends the download spinner.
		this.progressBar.setVisibility(8);
		if (message.what == this.viewHolder.length) {
			if (this.viewHolder.animation != null)
				this.viewHolder.animation.stop();
			this.viewHolder.icon.setBackgroundResource(R.drawable.detail_voice3);
			this.viewHolder.timeText.setText(new StringBuilder(String.valueOf(message.what)).append("”").toString());
		}
		if (message.obj != null) {
			if (((Integer) message.obj).intValue() == 100) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.layout
						.getLayoutParams();
				if (this.viewHolder.length <= 30) {
					// Width grows linearly from 63 dp at length 0 to 126 dp at 30 and stays at 126
					// dp above that; e.g. length 15 gives 63 × 1.5 = 94.5 dp.
					float f = 63.0F * (1.0F + this.viewHolder.length / 30.0F);
					layoutParams.width = DensityUtil.dipToPx(
							holder.activity, f);
				} else {
					layoutParams.width = DensityUtil.dipToPx(
							holder.activity, 126.0F);
				}
				this.layout.setLayoutParams(layoutParams);
			}
			if (this.viewHolder.ready) {
				System.out
						.println("==================================");
				if ((holder.selectedPosition != -1)
						&& (holder.selectedPosition != this.viewHolder.position)) {
					// Converts the previous row's adapter position to an index among the visible
					// child views, adding 1; e.g. selectedPosition 7 with first visible 5 gives
					// child 3.
					int i = holder.selectedPosition
							- holder.activity.listView
									.getFirstVisiblePosition() + 1;
					if (holder.activity.listView.getChildCount() >= i) {
						View child = holder.activity.listView
								.getChildAt(i);
						if ((child != null)
								&& (child.getTag() != null)) {
							ForumListActivity.ForumAdapter.ItemViewHolder itemHolder = (ForumListActivity.ForumAdapter.ItemViewHolder) child
									.getTag();
							// The earlier row is reset to idle text and icon only when its view is
							// on screen and carries an ItemViewHolder with voice state.
							if (itemHolder.voiceState != null) {
								itemHolder.voiceState.ready = false;
								itemHolder.voiceState.timeText
										.setText(new StringBuilder(String
												.valueOf(itemHolder.voiceState.length))
												.append("”").toString());
								itemHolder.voiceState.icon
										.setBackgroundResource(R.drawable.detail_voice3);
							}
						}
					}
					if (this.viewHolder.animation != null)
						this.viewHolder.animation.stop();
					// The shared timer is stopped and replaced because a Thread runs only once.
					// The new one is then loaded with this row's path, length, ready flag and
					// handler, and started.
					holder.voiceTimer.running = false;
					holder.voiceTimer.secondsLeft = 0;
					holder.voiceTimer = null;
					holder.voiceTimer = holder.new VoiceTimerThread();
					holder.activity.voicePlayer.play(this.viewHolder.path,
							false);
					holder.activity.voicePlayer.setPlayingState(true);
					holder.activity.voicePlayer
							.setPosition(this.viewHolder.position);
					this.viewHolder.animation = holder
							.startVoiceAnimation(this.viewHolder.icon);
					this.viewHolder.animation.start();
					// The completion listener is replaced on every start, so it acts on this row's
					// state and handler.
					this.holder.activity.voicePlayer
							.getPlayer()
							.setOnCompletionListener(
									new VoiceCompletionListener(
											VoiceProgressUpdateHandler.this,
											VoiceProgressUpdateHandler.this.viewHolder,
											VoiceProgressUpdateHandler.this.handler));
					holder.voiceTimer.tag = this.viewHolder.path;
					holder.voiceTimer.secondsLeft = this.viewHolder.length;
					holder.voiceTimer.running = this.viewHolder.ready;
					holder.voiceTimer.handler = this.handler;
					holder.voiceTimer.start();
				} else {
					// This is the same start sequence, used when no other row was selected or this
					// row is replayed, but it installs VoiceSwitchCompletionListener.
					holder.activity.voicePlayer.play(this.viewHolder.path,
							false);
					holder.activity.voicePlayer.setPlayingState(true);
					holder.activity.voicePlayer.setPosition(this.viewHolder.position);
					holder.voiceTimer.running = false;
					holder.voiceTimer.secondsLeft = 0;
					holder.voiceTimer = null;
					holder.voiceTimer = holder.new VoiceTimerThread();
					this.viewHolder.animation = holder.startVoiceAnimation(this.viewHolder.icon);
					this.viewHolder.animation.start();
					this.holder.activity.voicePlayer
							.getPlayer()
							.setOnCompletionListener(
									new VoiceSwitchCompletionListener(
											VoiceProgressUpdateHandler.this,
											VoiceProgressUpdateHandler.this.viewHolder,
											VoiceProgressUpdateHandler.this.handler));
					holder.voiceTimer.tag = this.viewHolder.path;
					holder.voiceTimer.secondsLeft = this.viewHolder.length;
					holder.voiceTimer.running = this.viewHolder.ready;
					holder.voiceTimer.handler = this.handler;
					holder.voiceTimer.start();
				}
				// Recorded so the next start on a different row can reset this one.
				holder.selectedPosition = this.viewHolder.position;
			}
		}
		return true;
	}
}
