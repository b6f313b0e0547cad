/*
 * Resolves image sources in Html-formatted text to ChouJiangActivity drawable resources through
 * getDrawableResId, sizing each image to 56 by 20 dp converted to pixels.
 */
package com.garnelio.code;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

class DrawableImageGetter implements Html.ImageGetter
{
    final ChouJiangActivity activity;

    DrawableImageGetter(ChouJiangActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source)
    {
        int id = activity.getDrawableResId(source);
        Drawable drawable = activity.getResources().getDrawable(id);
        // Html uses the bounds set here as the drawn size, so leaving them unset would draw
        // nothing.
        drawable.setBounds(0, 0, DensityUtil.dip2px(activity, 56.0F), DensityUtil.dip2px(activity, 20.0F));
        return drawable;
    }
}
