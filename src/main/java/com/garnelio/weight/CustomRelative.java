/*
 * A RelativeLayout that adds no behaviour of its own: each constructor and computeScroll forward
 * straight to the superclass.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelative extends RelativeLayout {

    public CustomRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelative(Context context) {
        super(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }
}
