/*
 * A ViewPager meant to sit inside another scrolling parent. On each touch it stops the parent from
 * taking horizontal drags and hands vertical drags back to the parent. When the finger lifts near
 * where it went down, it reports a tap to an OnSingleTouchListener. onTouchEvent makes every
 * decision from downPoint, recorded on ACTION_DOWN, and currentPoint, updated on every event, and
 * then always passes the event on to ViewPager.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决ViewPager嵌套ViewPager的问题
 * 
 */
public class ChildViewPager extends ViewPager {

	/**
	 * 记录触摸按下的点
	 */
	PointF downPoint = new PointF();

	/**
	 * 记录移动的点
	 */
	PointF currentPoint = new PointF();

	private int savedPage;
	/**
	 * 单击触发的事件
	 */
	OnSingleTouchListener onSingleTouchListener;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		/************************************************* 解决图片轮播不了的问题 */
		currentPoint.x = ev.getX();
		currentPoint.y = ev.getY();

		// The down point is the reference for both the drag-direction test and the tap test below.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Displacement is measured from the down point, not from the last move. A drag 30 px down
		// and 10 px sideways lets the parent intercept even if the latest step was horizontal.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 纵向移动大于横向移动时允许父view拦截，否则请求父view不拦截此move事件
			if ((int) Math.abs(currentPoint.y - downPoint.y) > (int) Math
					.abs(currentPoint.x - downPoint.x)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// 添加单击事件
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 当手指松开时需要判断手指有没有移动过，如果移动过则不传递单击事件
			if (Math.abs(currentPoint.x - downPoint.x) < 10
					&& Math.abs(currentPoint.y - downPoint.y) < 10) {
				// A tap means under 10 px of movement on each axis: down at (100,100) and up at
				// (105,108) notifies, but up at (112,100) does not.
				notifySingleTouch();
			}
		}

		/************************************************* 解决图片轮播不了的问题结束 */
		return super.onTouchEvent(ev);
	}

	/**
	 * 单击时产生的事件
	 */
	public void notifySingleTouch() {
		if (onSingleTouchListener != null) {
			onSingleTouchListener.onSingleTouch();
		}
	}

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	/**
	 * 设置监听
	 */
	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
}
