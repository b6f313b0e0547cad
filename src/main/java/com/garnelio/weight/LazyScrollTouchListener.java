/*
 * When a finger lifts, posts message 1 to the scroll view's handler 200 ms later rather than at
 * once, but only if the view has a child and a listener; returning false lets the touch continue
 * normally.
 */
package com.garnelio.weight;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触碰事件
 */
class LazyScrollTouchListener implements View.OnTouchListener
{
	final LazyScrollView scrollView;

	LazyScrollTouchListener(LazyScrollView scrollViewMe)
	{
		scrollView = scrollViewMe;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP://触碰后
			if (scrollView.childView != null && scrollView.scrollListener != null)
			{
				scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(1),200);
			}
			break;
		}

		return false;
	}
}
