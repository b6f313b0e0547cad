/*
 * List view meant to sit inside a PullToRefreshScrollView: it can cap its own height and, while a
 * finger is down on it, stops the surrounding scroll view from taking the gesture. The scroll view
 * must be set through setScrollview before any touch, because every DOWN, UP and CANCEL calls into
 * it.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.garnelio.weight.scrollview.PullToRefreshScrollView;

/**
 * 适用于scrollview中的listview
 * 
 */
public class ForumListView extends ListView
{
	// 在当前的这个Listview外层包裹的scrollview
	PullToRefreshScrollView scrollview;

	public PullToRefreshScrollView getScrollview() {
		return scrollview;
	}

	public void setScrollview(PullToRefreshScrollView scrollview) {
		this.scrollview = scrollview;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	private int maxHeight;

	public ForumListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ForumListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForumListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int heightSpec;

		// Any maxHeight of 0 or more, the default 0 included, replaces the parent's spec with
		// AT_MOST maxHeight; only a negative value keeps the incoming spec. With 600 the list is
		// measured at most 600 px tall.
		if (maxHeight > -1)
			// 按照最大高度计算
			heightSpec = MeasureSpec.makeMeasureSpec(maxHeight,
					MeasureSpec.AT_MOST);
		else
			// 按照规定的高度计算
			heightSpec = heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			requestDisallowInterceptTouchEvent(false);

			setParentScrollAble(false);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(true);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 设置父类，Scrollview能否拦截触摸事件
	 * 
	 * @param flag
	 */
	private void setParentScrollAble(boolean flag) {
		scrollview.requestDisallowInterceptTouchEvent(!flag);
	}

}
