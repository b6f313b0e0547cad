/*
 * When the reply text field gains focus, hides the emoji panel and unchecks the face checkbox, so
 * the panel and the keyboard are not open together.
 */
package com.garnelio.forum;

import android.view.View;

class ReplyFocusChangeListener implements View.OnFocusChangeListener
{
	final ReplyForumDetailActivity activity;

	ReplyFocusChangeListener(ReplyForumDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// Losing focus changes nothing.
		if (hasFocus)
		{
			this.activity.faceLayout.setVisibility(View.GONE);
			this.activity.faceCheckBox.setChecked(false);
		}
	}
}
