// Replacement for com.elliott.chenger.sizeadjustingtextview.view.SizeAdjustingTextView (a small
// widget library, not on Maven Central): a TextView that shrinks its text size, from the size it
// was given down to a floor, until the text fits its width, its maxLines and, when its height is
// fixed, its height.
package com.elliott.chenger.sizeadjustingtextview.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

public class SizeAdjustingTextView extends TextView {

	private static final float MIN_TEXT_SIZE_SP = 8;

	private float maxTextSize;
	private boolean needsResize;

	public SizeAdjustingTextView(Context context) {
		super(context);
		maxTextSize = getTextSize();
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		needsResize = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw || h != oldh) {
			needsResize = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (needsResize) {
			needsResize = false;
			int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
			int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
			fitText(width, height);
		}
	}

	private void fitText(int width, int height) {
		CharSequence text = getText();
		if (width <= 0 || text == null || text.length() == 0) {
			return;
		}
		ViewGroup.LayoutParams params = getLayoutParams();
		boolean fixedHeight = params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT;
		float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
				getResources().getDisplayMetrics());
		// getMaxLines() is -1 when the limit is a height in pixels, which fixedHeight covers.
		int maxLines = getMaxLines();
		float size = maxTextSize;
		TextPaint paint = new TextPaint(getPaint());
		while (size > minSize) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
			boolean fits = (maxLines < 0 || layout.getLineCount() <= maxLines)
					&& (!fixedHeight || height <= 0 || layout.getHeight() <= height);
			if (fits) {
				break;
			}
			size -= 1;
		}
		if (size != getTextSize()) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
		}
	}
}
