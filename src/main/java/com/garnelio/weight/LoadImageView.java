/*
 * Image view that calls its visibility listener after each layout pass, once the base layout is
 * done, so the callback runs on every relayout and not only the first.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 封装位置
 * 
 */
public class LoadImageView extends ImageView {
	public LoadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LoadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadImageView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (null != visibilityListener) {
			visibilityListener.onVisible();
		}
	}

	/**
	 * 注册布局监听
	 * 
	 * @param listener
	 */
	public void setOnUIVisiblity(OnVisibilityListener listener) {
		// Only one listener is kept; a later call replaces it and null stops the callbacks.
		this.visibilityListener = listener;
	}

	OnVisibilityListener visibilityListener;

	public interface OnVisibilityListener {
		public void onVisible();
	}

}
