/*
 * Html image getter for the reply dialog itself, mapping each image source string to a drawable
 * through the fragment's getDrawableId.
 */
package com.garnelio.weight;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

class TagImageGetter implements Html.ImageGetter {
    final ReplyDialogFragment owner;

    TagImageGetter(ReplyDialogFragment replyDialog) {
        owner = replyDialog;
    }

    @Override
    public Drawable getDrawable(String str) {
        Drawable drawable = owner.context.getResources().getDrawable(owner.getDrawableId(str));
        // The insets here are smaller than in the reply-row getter: 3dp off the width and 1dp off
        // the height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - DensityUtil.dip2px(owner.context, 3.0f), drawable.getIntrinsicHeight() - DensityUtil.dip2px(owner.context, 1.0f));
        return drawable;
    }
}
