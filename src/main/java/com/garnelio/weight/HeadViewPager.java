/*
 * Banner pager measured at an exact height of 0.375 times its width, e.g. 240 px for a 640 px
 * width, which tracks each touch to share gestures with its parent. A DOWN stops the parent from
 * intercepting, each MOVE hands control back when vertical travel exceeds horizontal, and an UP
 * within 10 px of the start on both axes is reported as a single touch before the pager handles
 * the event as usual.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HeadViewPager extends ViewPager {
	public HeadViewPager(Context context) {
		super(context);
	}

	public HeadViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				(int) (width * 0.375), MeasureSpec.EXACTLY));
	}

	PointF downPoint = new PointF(); // 按下点的坐标
	PointF movePoint = new PointF(); // 移动点的坐标

	private int pointerId; // 触点的id

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		movePoint.x = ev.getX(); // 动点X坐标
		movePoint.y = ev.getY(); // 动点Y坐标

		// The raw action is compared without masking, so pointer-down and pointer-up actions of a
		// second finger match none of these branches.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 判断是落点
			downPoint.x = ev.getX(); // 获取X坐标
			downPoint.y = ev.getY(); // 获取Y坐标

			getParent().requestDisallowInterceptTouchEvent(true);

		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) { // 如果是移动事件（图片移动）
			// 取y轴坐标值和x坐标值的绝对值进行比较判断上下移动还是左右
			if ((int) Math.abs(movePoint.y - downPoint.y) > (int) Math
					.abs(movePoint.x - downPoint.x)) {
				getParent().requestDisallowInterceptTouchEvent(false);// 事件通知为false
			} else {
				getParent().requestDisallowInterceptTouchEvent(true); // 事件通知为true
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if(Math.abs(movePoint.x - downPoint.x) < 10&&Math.abs(movePoint.y - downPoint.y) < 10){
				triggerSingleTouch();
			}
			
		}

		return super.onTouchEvent(ev);
	}

	
	/**
	 * 触发short Tap事件
	 */
	public void triggerSingleTouch(){
		if(null!=singleTouchListener){
			singleTouchListener.onSingleTouch();
		}
	}
	
	OnSingleTouchListener singleTouchListener;
	public interface OnSingleTouchListener{
		public void onSingleTouch();
	}
	public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener){
		this.singleTouchListener = singleTouchListener;
	}
}
