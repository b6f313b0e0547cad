/*
 * Detects the soft keyboard from layout changes: the first layout's bottom edge is taken as full
 * height and reported as KEY_BOARD_INIT, and later layouts keep the largest bottom seen. A bottom
 * below that maximum reports KEY_BOARD_SHOWN on every such layout pass, and a return to the
 * maximum after that reports KEY_BOARD_HIDDEN once.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义软键盘弹出监听绘制窗口大小
 * 
 */
public class KeyBordRelativeLayout extends RelativeLayout {

	public static final byte KEY_BOARD_SHOWN = -3;
	public static final byte KEY_BOARD_HIDDEN = -2;
	/**
	 * 未初始化
	 */
	public static final byte KEY_BOARD_INIT = -1;
	private boolean initialized; // 初始化Layout标识
	private boolean keyBordShown; // 键盘是否显示
	private int maxHeight; // 界面最大高度

	public KeyBordRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyBordRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!initialized) {
			initialized = true;
			this.maxHeight = b;
			if (null != keyBordListener) {
				keyBordListener.onKeyBordStateChanged(KEY_BOARD_INIT);
			}
		} else {
			this.maxHeight = this.maxHeight < b ? b : maxHeight;
		}

		// E.g. first bottom 1800 then 1000: 1800 > 1000 so SHOWN fires; a later bottom of 1800
		// matches the maximum again and fires HIDDEN.
		if (initialized&&maxHeight > b) {
			keyBordShown = true;
			if (null != keyBordListener) {
				keyBordListener.onKeyBordStateChanged(KEY_BOARD_SHOWN);
			}
		}

		if (initialized&&keyBordShown && (maxHeight == b)) {
			keyBordShown = false;
			if (null != keyBordListener) {
				keyBordListener.onKeyBordStateChanged(KEY_BOARD_HIDDEN);
			}
		}

	}

	public static interface OnKeyBordListener {
		/**
		 * 键盘状态改变回调<br>
		 * 
		 * @param state
		 *            键盘状态
		 */
		public void onKeyBordStateChanged(int state);
	}

	private OnKeyBordListener keyBordListener;

	/**
	 * 设置软键盘监听
	 * 
	 * @param keyBordListener
	 *            软键盘监听接口
	 */
	public void setKeyBord(OnKeyBordListener keyBordListener) {
		this.keyBordListener = keyBordListener;
	}
}
