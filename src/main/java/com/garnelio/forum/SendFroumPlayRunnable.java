/*
 * Starts playback of the recorded file in SendFroumActivity. It stops any recording or pause,
 * plays the path, marks playing, attaches a completion listener and runs a countdown task on the
 * activity's executor.
 */
package com.garnelio.forum;

class SendFroumPlayRunnable implements Runnable
{
	final SendFroumActivity activity;

	SendFroumPlayRunnable(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		String path = this.activity.getRecordFilePath();
		// Nothing happens unless there is a non-empty path and a voice player.
		if ((path != null) && (!path.equals("")) && (this.activity.voicePlayer != null))
		{
			this.activity.voicePlayer.stopRecordingAndPause();
			// playerActive is cleared here because recording stopped; SendFroumStartRecordRunnable
			// sets it when recording starts.
			this.activity.playerActive.set(false);
			this.activity.voicePlayer.play(path, false);
			this.activity.playing.set(true);
			// The listener is attached after play, on the player that getPlayer returns, so it
			// binds to the player now in use.
			this.activity.voicePlayer.getPlayer().setOnCompletionListener(new SendFroumPlayCompletionListener(this));
			this.activity.executor.execute(this.activity.new PlaybackCountdown());
		}
	}
}
