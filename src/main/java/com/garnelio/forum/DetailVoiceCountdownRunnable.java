/*
 * Counts a voice prompt down on a worker thread. Each remaining second goes to the fragment's
 * handler as the message code, until the count reaches zero or the fragment stops being alive.
 */
package com.garnelio.forum;

import android.os.Message;

class DetailVoiceCountdownRunnable implements Runnable {

	/**
	 * The fragment supplies the starting count, the isAlive flag that is checked before and after
	 * each sleep, and the handler that receives each tick.
	 */
	final ForumDetailFragment owner;

	DetailVoiceCountdownRunnable(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The loop sleeps, so this must run off the main thread. Starting from voiceSeconds 3, it sends
		// codes 2, 1 and 0 about a second apart.
		int times = owner.voiceSeconds;
		while (times > 0 && owner.isAlive == true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt does not end the loop; the countdown continues.
				e.printStackTrace();
			}
			times = times - 1;
			// Checked again after the sleep, so a completion during the wait suppresses the next
			// tick.
			if (owner.isAlive) {
				final Message msg = Message.obtain(owner.handler, times, null);
				owner.handler.sendMessage(msg);
			}
		}
	}

}
