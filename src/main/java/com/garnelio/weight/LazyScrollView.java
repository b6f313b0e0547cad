/*
 * Scroll view that shares vertical drags with its ancestors depending on how far it has scrolled,
 * and can attach a touch listener and handler once it has content. getView must be called after
 * the first child exists; until then handler stays null and touchListener is built but not
 * installed. The scroll listener is only stored here.
 */
package com.garnelio.weight;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garnelio.tools.util.DensityUtil;

public class LazyScrollView extends ScrollView {
	View childView;// item子布局
	OnScrollListener scrollListener;// 滚动监听器

	private static final String TAG = "LazyScrollView";

	Handler handler;

	OnTouchListener touchListener = new LazyScrollTouchListener(this);

	private Context context;

	public LazyScrollView(Context context) {
		super(context);
		this.context = context;

	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Overridden as public so code outside the view can read the scroll range and offset, which
	 * View keeps protected.
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	/**
	 * 初始化Scrollview事件监听
	 */
	private void initListeners() {
		setOnTouchListener(touchListener);
		handler = new LazyScrollHandler(this);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Past the threshold DensityUtil.dip2px gives for 80, ancestors are asked not to intercept
		// so the drag stays here; at or below it they may take it again.
		if(getScrollY()>DensityUtil.dip2px(context, 80)){
			requestDisallowInterceptTouchEvent(true);
		}else{
			requestDisallowInterceptTouchEvent(false);
		}
		return super.onTouchEvent(ev);

	}

	/**
	 * 获得参考的childView
	 */
	public void getView() {
		childView = getChildAt(0);
		if (childView != null) {
			initListeners();
		}
	}

	/**
	 * 定义监听接口
	 */
	public interface OnScrollListener {

		public void onScrollToTop();

		public void onScrollToBottom();

		public void onScrollIdle();
	}

	/**
	 * 设置滚动接口
	 *
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.scrollListener = onScrollListener;
	}

}
