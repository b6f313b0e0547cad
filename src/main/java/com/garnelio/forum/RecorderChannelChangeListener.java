/*
 * Maps the checked encoding radio button to the static RecorderTrack.audioEncoding, a value shared
 * by every RecorderTrack rather than held per instance.
 */
package com.garnelio.forum;

import android.widget.RadioGroup;

class RecorderChannelChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RecorderTrack recorder;

	RecorderChannelChangeListener(RecorderTrack track)
	{
		recorder = track;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id matching neither encoding radio leaves the previous encoding unchanged.
		if (checkedId == recorder.encoding8BitRadio.getId()) {
			RecorderTrack.audioEncoding = 3; // AudioFormat.ENCODING_PCM_8BIT
		} else if (checkedId == recorder.encoding16BitRadio.getId()) {
			RecorderTrack.audioEncoding = 2; // AudioFormat.ENCODING_PCM_16BIT
		}
	}

}
