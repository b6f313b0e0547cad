/*
 * Sets the static RecorderTrack.sampleRate in hertz from whichever rate radio button is checked.
 */
package com.garnelio.forum;

import android.widget.RadioGroup;

class RecorderSampleRateChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RecorderTrack recorder;

	RecorderSampleRateChangeListener(RecorderTrack track)
	{
		recorder = track;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio maps to one rate, and each rate is half the one before it: 44100, 22050,
		// 11025; any other id changes nothing.
		if (checkedId == recorder.rate44kRadio.getId()) {
			RecorderTrack.sampleRate = 44100;
		} else if (checkedId == recorder.rate22kRadio.getId()) {
			RecorderTrack.sampleRate = 22050;
		} else if (checkedId == recorder.rate11kRadio.getId()) {
			RecorderTrack.sampleRate = 11025;
		}
	}
}
