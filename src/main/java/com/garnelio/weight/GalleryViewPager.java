/*
 * Pager for zoomable images that decides, per touch event, whether paging gets the event or the
 * current TouchImageView keeps it for panning. Both touch methods run the same steps: an UP close
 * to the last DOWN is reported as a tap, DOWN records the start point, and computeDelta gives the
 * travel since that start. currentImage must be set before touches arrive, since every event reads
 * its scale and edge flags.
 */
package com.garnelio.weight;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GalleryViewPager extends ViewPager {
	public TouchImageView currentImage;//当前的图片
	PointF downPoint;//按下事件
	
	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public GalleryViewPager(Context context) {
		super(context);

	}
	
	/**
	 * Returns null for DOWN and for any action other than UP or MOVE; for UP and MOVE it returns
	 * the first pointer's travel from downPoint, e.g. down at x 300 and move to x 250 give a first
	 * element of -50.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR) 
	private float[] computeDelta(MotionEvent ev){
		float deltas[] = null;
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downPoint = new PointF(ev.getX(0) , ev.getY(0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF currentPoint = new PointF( ev.getX(0), ev.getY(0));
			deltas = new float[]{ currentPoint.x - downPoint.x , currentPoint.y - downPoint.y};
			break;
		}
		
		return deltas;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		System.out.println("------onTouchEvent--------"+ev.getAction());
		boolean intercept = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			float xx = ev.getX();
			float yy = ev.getY();
			// The UP check runs before DOWN is recorded, so it compares against the previous
			// DOWN's position.
			if (isClick(downX, xx, downY, yy)) {
				// 触发short Tap事件
				if (null != onItemClickListener) {
					onItemClickListener.onItemClick(currentImage,
							getCurrentItem());
				}
			} else {
				super.onTouchEvent(ev);
			}
		}

		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			 downX = ev.getX();
			 downY = ev.getY();
		}
		
		
		float[] deltas = computeDelta(ev);
		// At normal scale the pager handles the event as usual. When zoomed, the pager gets it
		// only if the image is at its right edge and the finger moves left, at its left edge and
		// the finger moves right, or there is no delta and the image touches either edge;
		// otherwise false is returned and the image keeps the gesture.
		if(currentImage.isNormalScale()){
			intercept = super.onTouchEvent(ev);
		}else{
			if(deltas != null && currentImage.onRightSide&&deltas[0] < 0 ){//图片在右边缘时向左滑
				intercept = super.onTouchEvent(ev);
			}else if(deltas != null&&currentImage.onLeftSide&&deltas[0] > 0){//图片在左边缘时向右滑
				intercept = super.onTouchEvent(ev);
			}
			else if(deltas == null && (currentImage.onLeftSide||currentImage.onRightSide)){
				intercept = super.onTouchEvent(ev);
			}
		}
		return intercept;
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		System.out.println("------onInterceptTouch--------"+ev.getAction());
		boolean intercept = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			float xx = ev.getX();
			float yy = ev.getY();
			if (isClick(downX, xx, downY, yy)) {
				// 触发short Tap事件
				if (null != onItemClickListener) {
					onItemClickListener.onItemClick(currentImage,
							getCurrentItem());
				}
			} else {
				super.onInterceptTouchEvent(ev);
			}
		}
		
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			 downX = ev.getX();
			 downY = ev.getY();
		}
		
		
		float[] deltas = computeDelta(ev);
		
		
		if(currentImage.isNormalScale()){
			intercept = super.onInterceptTouchEvent(ev);
		}else{
			
			if(deltas != null && currentImage.onRightSide&&deltas[0] < 0 ){//图片在右边缘时向左滑
				intercept = super.onInterceptTouchEvent(ev);
			}else if(deltas != null&&currentImage.onLeftSide&&deltas[0] > 0){//图片在左边缘时向右滑
				intercept = super.onInterceptTouchEvent(ev);
			}
			else if(deltas == null && (currentImage.onLeftSide||currentImage.onRightSide)){
				intercept = super.onInterceptTouchEvent(ev);
			}
		}
		return intercept;
	}
	
	protected OnItemClickListener onItemClickListener;
	private float downX;
	private float downY;
	private static final int touchSlop = 5;

	/**
	 * A tap needs both axes within touchSlop, in raw pixels: 3 px across and 4 px down is a tap, 6
	 * px across is not.
	 */
	private boolean isClick(float x1, float x2, float y1, float y2) {
		float dx = Math.abs(x1 - x2);
		float dy = Math.abs(y1 - y2);

		if (dx > touchSlop || dy > touchSlop) {
			return false;
		}

		return true;
	}

	/**
	 * 接口定义
	 */
	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

}
