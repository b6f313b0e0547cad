package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ForumListItemView extends ListView {
	public ForumListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ForumListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForumListItemView(Context context) {
		super(context);
	}

	/**
	 * Measures against a very large maximum height. Integer.MAX_VALUE >> 2 still fits in the size
	 * bits of a measure spec. If that throws, the fixed spec below is used.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMeasureSpecTest = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpecTest);
		} catch (Exception e) {

			super.onMeasure(widthMeasureSpec, -1610612737);
		}
	}
}
