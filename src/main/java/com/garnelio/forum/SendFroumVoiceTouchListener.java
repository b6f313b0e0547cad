/*
 * Drives press-to-record on SendFroumActivity's voice button. A press clears recordStopped, starts
 * both level animations and recording, and shows a zero-second counter. A release or cancel sets
 * recordStopped and stops the player. It then either shows the too-short notice, when canRecord is
 * set, or hides the recording UI and shows the playback row with the recorded seconds, setting
 * voiceState to 1.
 */
package com.garnelio.forum;

import android.view.MotionEvent;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;

class SendFroumVoiceTouchListener implements View.OnTouchListener
{
	final SendFroumActivity activity;

	SendFroumVoiceTouchListener(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			// The values 0, 1 and 3 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_CANCEL;
			// moves and other actions change nothing.
			case 0:
				this.activity.recordStopped = false;
				// The animation handles are kept so that release can stop them later.
				this.activity.leftAnim = this.activity.startLeftLowVoiceAnim();
				this.activity.rightAnim = this.activity.startRightLowVoiceAnim();
				this.activity.startRecording();
				this.activity.voiceTimeText.setVisibility(View.VISIBLE);
				this.activity.voiceTimeText.setText("0”");
				this.activity.voiceTooShortText.setVisibility(View.GONE);
				Logger.info("------action down------");
				break;
			case 3:
			case 1:
				// This flag is set before stopPlayer, so a start task that has not run yet sees it
				// and skips recording.
				this.activity.recordStopped = true;
				this.activity.stopPlayer();
				// When canRecord is set, the too-short notice replaces the timer and the playback
				// row is not shown.
				if (this.activity.canRecord)
				{
					this.activity.voiceTooShortText.setVisibility(View.VISIBLE);
					this.activity.voiceTimeText.setVisibility(View.GONE);
				}
				else
				{
					this.activity.voiceTimeText.setVisibility(View.GONE);
					this.activity.voiceTooShortText.setVisibility(View.GONE);
					this.activity.voiceLayout.setVisibility(View.INVISIBLE);
					this.activity.recorderPoint.setVisibility(View.VISIBLE);
					this.activity.voiceState = 1;
					this.activity.playRecorderLayout.setVisibility(View.VISIBLE);
					this.activity.recorderDescText.setText("点击播放");
					this.activity.playRecorderText.setText(this.activity.recordSeconds + "”");
				}
				// The animations are stopped only if both were created on press.
				if ((this.activity.leftAnim != null) && (this.activity.rightAnim != null))
				{
					this.activity.leftAnim.stop();
					this.activity.rightAnim.stop();
				}

				// The idle images are restored on either outcome.
				this.activity.voiceLeft.setBackgroundResource(R.drawable.voice_left);
				this.activity.voiceRight.setBackgroundResource(R.drawable.voice_right);
				Logger.info("------action up------");
				break;
		}
		// Returning false does not consume the event, so the view's own touch handling still runs.
		return false;
	}
}
