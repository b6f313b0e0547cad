/*
 * Completion listener for ForumDetailFragment's voice playback. When playback ends, it stops the
 * countdown loop and sends one message to the fragment's handler, taken from the message pool by
 * Message.obtain.
 */
package com.garnelio.forum;

import android.media.MediaPlayer;
import android.os.Message;

class DetailVoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final ForumDetailFragment owner;

	DetailVoiceCompletionListener(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Clearing isAlive ends the DetailVoiceCountdownRunnable loop at its next check.
		owner.isAlive = false;
		// The message code is voiceSeconds itself.
		Message msg = Message.obtain(owner.handler, owner.voiceSeconds, null);
		owner.handler.sendMessage(msg);
	}

}
