package com.garnelio.forum;

import android.view.MotionEvent;
import android.view.View;

class SendFroumTextTouchListener implements View.OnTouchListener
{
	final SendFroumActivity activity;

	SendFroumTextTouchListener(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Any touch switches to text mode, as a tap on the field does (the panels close);
		// returning false still lets the field handle the touch.
		this.activity.onClick(v);
		return false;
	}
}
