// Replacement for com.likebamboo.stickyscrollview.StickyScrollView (a small widget library, not on
// Maven Central): a ScrollView that lets its StickyHelper move the sticky bar as it scrolls.
package com.likebamboo.stickyscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {

	private StickyHelper stickyHelper;

	public StickyScrollView(Context context) {
		super(context);
	}

	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setStickyHelper(StickyHelper stickyHelper) {
		this.stickyHelper = stickyHelper;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (stickyHelper != null) {
			stickyHelper.update();
		}
	}
}
