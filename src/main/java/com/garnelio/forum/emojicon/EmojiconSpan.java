/*
 * A drawable span that shows one image resource as a square of the given pixel size. The drawable
 * is loaded on the first request and reused afterwards.
 */
package com.garnelio.forum.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class EmojiconSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    private final int size;
    private Drawable drawable;

    public EmojiconSpan(Context context, int resourceId, int size) {
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        // If loading throws, the exception is swallowed, null is returned and the next call tries
        // again.
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resourceId);
                drawable.setBounds(0, 0, size, size);
            } catch (Exception e) {
            }
        }
        return drawable;
    }
}
