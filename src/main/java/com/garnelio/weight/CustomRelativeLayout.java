/*
 * A RelativeLayout that infers from its own height changes whether the soft keyboard is showing,
 * and reports this through OnSizeChangedListener. onMeasure saves the latest measure specs.
 * onSizeChanged compares the old and new sizes, calls the listener, then measures again from the
 * saved specs. Nothing is reported until a listener is set.
 */
package com.garnelio.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
	
	private int lastWidthSpec;
	private int lastHeightSpec;
	
    private int keyboardThreshold;
    private boolean keyboardShown = false;

    private OnSizeChangedListener sizeChangedListener;

    public CustomRelativeLayout(Context context) {
		super(context);
	}
    
	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

      ((Activity) context).getWindowManager().getDefaultDisplay();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		if (sizeChangedListener != null) {
            // Only a pure height change counts. The width must be unchanged and neither height may
            // be zero, which skips the first layout, where oldh is 0.
            if (w == oldw && h != 0 && oldh != 0) {
                // Shown means the height shrank by more than keyboardThreshold * 1 / 4 px in
                // integer arithmetic. Any other change, including growth, counts as hidden. The
                // listener is called on every qualifying change, even when the state is unchanged.
                if (h < oldh && Math.abs(h - oldh) > keyboardThreshold * 1 / 4) {
                    //	软键盘弹出
                    keyboardShown = true;
                } else {
                    //  软键盘收起
                    keyboardShown = false;
                }
                sizeChangedListener.onKeyboardStateChanged(keyboardShown);

                // 尺寸变化后按新的宽高重新测量
                measure(lastWidthSpec - w + getWidth(), lastHeightSpec - h + getHeight());
            }
        }
	}
	
	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }
	
	public interface OnSizeChangedListener {
        public void onKeyboardStateChanged(boolean shown);
    }
}
