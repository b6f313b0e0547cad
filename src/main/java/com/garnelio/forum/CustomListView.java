/*
 * A ListView that takes over a touch gesture once its accumulated horizontal movement exceeds its
 * accumulated vertical movement. ACTION_DOWN resets the totals and records the start point, and
 * each ACTION_MOVE adds the absolute x and y steps. Once it returns true, Android sends the rest
 * of the gesture to this list's own onTouchEvent instead of its children.
 */
package com.garnelio.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.garnelio.tools.util.Logger;

public class CustomListView extends ListView {
	private float lastX = 0, lastY = 0;
	private float totalDx;
	private float totalDy;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			// 记录按下时的坐标
			lastX = ev.getX();
			lastY = ev.getY();

			break;

		case MotionEvent.ACTION_MOVE:
			// 当前触摸点的X和Y
			float x = ev.getX();
			float y = ev.getY();

			// Absolute steps mean that back-and-forth motion still adds to the totals.
			float xDistance = Math.abs(x - lastX);
			float yDistance = Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// 累计滑动距离，水平方向大于垂直方向时拦截事件
			totalDx += xDistance;
			totalDy += yDistance;
			Logger.debug("滑动距离+" + lastX + "dd" + lastY);
			// Example: moves of (2,5) then (6,1) give totals of 2 and 5, then 8 and 6, so the
			// second move intercepts.
			if (totalDx > totalDy) {
				System.out.println("返回");
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
