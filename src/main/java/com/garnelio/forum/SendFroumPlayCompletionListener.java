/*
 * Called when playback of the recorded voice ends. It restores the activity's play button image,
 * shows the recording length as seconds followed by a closing quote mark, and clears
 * recordingActive.
 */
package com.garnelio.forum;

import android.media.MediaPlayer;

import com.garnelio.main.R;

class SendFroumPlayCompletionListener implements MediaPlayer.OnCompletionListener
{
	final SendFroumPlayRunnable parent;

	SendFroumPlayCompletionListener(SendFroumPlayRunnable runnable)
	{
		this.parent = runnable;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		this.parent.activity.playRecorderButton.setBackgroundResource(R.drawable.playrecorder);
		this.parent.activity.playRecorderText.setText(this.parent.activity.recordSeconds + "”");
		this.parent.activity.recordingActive = false;
	}
}
