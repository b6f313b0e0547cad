/*
 * Starts a voice recording in SendFroumActivity, but only if the press has not already ended and
 * no recording is active. It stops playback, records to the file path, sets playerActive, stores
 * the recorder, and starts a level thread and a seconds ticker.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;

class SendFroumStartRecordRunnable implements Runnable
{
	final SendFroumActivity activity;

	SendFroumStartRecordRunnable(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		String path = this.activity.getRecordFilePath();
		// recordStopped is checked because the user may already have released the button before
		// this ran; playerActive blocks a second recording from starting over a running one.
		if ((!this.activity.recordStopped) && (!this.activity.playerActive.get()) && (path != null) && (!path.equals("")) && (this.activity.voicePlayer != null))
		{
			this.activity.voicePlayer.stopPlayback();
			this.activity.playing.set(false);
			this.activity.voicePlayer.startRecording(path);
			Logger.info("--recorder file--" + path);
			System.out.println("--recorder file--" + path);
			// playerActive is set only after recording has started, so an early return leaves it
			// false.
			this.activity.playerActive.set(true);
			// The recorder is read after startRecording, so the level thread started next uses the
			// active one.
			this.activity.recorder = this.activity.voicePlayer.getRecorder();
			this.activity.new RecordLevelThread().start();
			this.activity.executor.execute(this.activity.new SecondsTicker());
		}
	}
}
