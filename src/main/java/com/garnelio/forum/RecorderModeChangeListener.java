/*
 * Maps the checked source radio button to the static RecorderTrack.audioSource, which is shared
 * across RecorderTrack instances.
 */
package com.garnelio.forum;

import android.widget.RadioGroup;

class RecorderModeChangeListener
		implements
			RadioGroup.OnCheckedChangeListener
{
	final RecorderTrack recorder;

	RecorderModeChangeListener(RecorderTrack track)
	{
		recorder = track;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any other checked id keeps the current audio source.
		if (checkedId == recorder.sourceRadio3.getId())
		{
			RecorderTrack.audioSource = 3;
		}
		else if (checkedId == recorder.sourceRadio2.getId())
		{
			RecorderTrack.audioSource = 2;
		}
	}
}
