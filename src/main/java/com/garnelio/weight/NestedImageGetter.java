/*
 * Supplies drawables for image tags in HTML inside reply rows, resolving each source string to a
 * resource id through the adapter's getDrawableId and loading it with the dialog fragment's
 * context.
 */
package com.garnelio.weight;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

class NestedImageGetter implements Html.ImageGetter {
    final ReplyDialogFragment.ReplyAdapter owner;

    NestedImageGetter(ReplyDialogFragment.ReplyAdapter replyAdapter) {
        owner = replyAdapter;
    }

    @Override
    public Drawable getDrawable(String str) {
        Drawable drawable = owner.replyDialog.context.getResources().getDrawable(owner.getDrawableId(str));
        // The bounds shrink the intrinsic size by 10dp in width and 5dp in height, so an icon 40dp
        // wide is drawn 30dp wide.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - DensityUtil.dip2px(owner.replyDialog.context, 10.0f), drawable.getIntrinsicHeight() - DensityUtil.dip2px(owner.replyDialog.context, 5.0f));
        return drawable;
    }
}
