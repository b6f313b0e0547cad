/*
 * Dispatches clicks from four buttons by view id to one shared RecorderTrack. The record button
 * enables and prepares recording, the stop button clears the stop flag and stops recording, the
 * track button builds, prepares and starts a new inner TrackTask, and the second stop button
 * disables play and releases the current task.
 */
package com.garnelio.forum;

import android.util.Log;
import android.view.View;

import com.garnelio.main.R;

class RecorderButtonClickListener implements android.view.View.OnClickListener {
	final RecorderTrack recorder;

	RecorderButtonClickListener(RecorderTrack track)
	{
		recorder = track;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRecord:
			recorder.setRecordEnabled(true);
			recorder.prepareRecording();
			break;
		case R.id.btnStop:
			recorder.setStopFlag(false);
			recorder.stopRecording();
			break;
		case R.id.btnTrack:
			recorder.setTrackEnabled(true);
			// TrackTask is an inner class, so it is created through the recorder instance it
			// belongs to.
			recorder.track = recorder.new TrackTask();
			Log.i(recorder.tag, "xxxxxxxxxxxxxxxxxxxxxxxxxxxx");
			recorder.track.prepare();
			recorder.track.start();
			break;

		case R.id.btnStop2:
			recorder.setPlayEnabled(false);
			if (recorder.track != null) {
				recorder.track.release();
			}
			// Clearing the reference after release means a second press of this button finds track
			// null and skips release.
			recorder.track = null;
			break;
		}
	}
}
