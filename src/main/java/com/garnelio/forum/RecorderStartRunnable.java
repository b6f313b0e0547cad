/*
 * Runnable that calls startRecording on its RecorderTrack, so recording begins on whatever thread
 * or handler runs it.
 */
package com.garnelio.forum;

class RecorderStartRunnable implements Runnable {
	final RecorderTrack recorder;

	RecorderStartRunnable(RecorderTrack track) {
		recorder = track;
	}

	@Override
	public void run() {
		recorder.startRecording();
	}
}
