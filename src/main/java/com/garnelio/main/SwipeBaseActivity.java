package com.garnelio.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.jpush.android.api.JPushInterface;

import com.baidu.frontia.Frontia;
import com.baidu.mobstat.StatService;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the secondary screens: a drag to the right that starts at the left edge closes the
 * screen (while enabled), plus the image options, operation log and push/analytics calls of
 * BaseActivity.
 */
public class SwipeBaseActivity extends FragmentActivity {

	public DisplayImageOptions imageOptions;
	public ImageLoadingListener imageLoadingListener;

	private boolean swipeBackEnable = true;
	private boolean swipeTracking = false;
	private boolean swipeDragging = false;
	private float swipeDownX;
	private float swipeDownY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon)
				.showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();

		// 初始化 Frontia
		Frontia.init(this.getApplicationContext(), "YOUR_FRONTIA_API_KEY");
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	/**
	 * Turns swipe-to-go-back on or off; turning it off puts a screen that is being dragged back.
	 */
	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
		if (!enable && swipeDragging) {
			swipeDragging = false;
			swipeTracking = false;
			findViewById(android.R.id.content).setTranslationX(0);
		}
	}

	public void logOperation(String userno, String dkey, String menu, String action) {
		Logger.debug("操作日志:" + userno + "|" + dkey + "|" + menu + "|" + action);
		ApiClient.getInstance().operationLog(userno, dkey, menu, action, new SwipeLogCallback(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeBackEnable && handleSwipe(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * A press within 20dp of the left edge that moves right more than the touch slop (and more
	 * right than up or down) drags the content; released past a third of its width the screen
	 * closes, otherwise it goes back into place. Returns true for the events it takes.
	 */
	private boolean handleSwipe(MotionEvent ev) {
		View content = findViewById(android.R.id.content);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			swipeTracking = ev.getX() <= DensityUtil.dip2px(this, 20);
			swipeDragging = false;
			swipeDownX = ev.getX();
			swipeDownY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!swipeTracking) {
				return false;
			}
			float dx = ev.getX() - swipeDownX;
			if (!swipeDragging) {
				if (dx <= ViewConfiguration.get(this).getScaledTouchSlop() || dx <= Math.abs(ev.getY() - swipeDownY)) {
					return false;
				}
				swipeDragging = true;
				// The views below lose the gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			content.setTranslationX(Math.max(0, dx));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swipeTracking = false;
			if (!swipeDragging) {
				return false;
			}
			swipeDragging = false;
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - swipeDownX > content.getWidth() / 3) {
				finish();
				overridePendingTransition(0, R.anim.slide_right_out);
			} else {
				content.setTranslationX(0);
			}
			return true;
		default:
			return false;
		}
	}
}
