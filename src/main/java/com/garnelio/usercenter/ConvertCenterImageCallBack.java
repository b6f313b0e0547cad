/*
 * Delivers asynchronously loaded row images to the convert center adapter by finding the list's
 * ImageView whose tag equals the image address.
 */
package com.garnelio.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.tools.image.DrawableLoader;

class ConvertCenterImageCallBack implements DrawableLoader.DrawableCallback {

    final ConvertCenterGoodsAdapter activity;

    ConvertCenterImageCallBack(ConvertCenterGoodsAdapter adapter) {
        activity = adapter;
    }


    @Override
    public void onDrawableLoaded(Drawable d, String objectUrl) {
        // A null lookup means no row in the list carries that tag any more, so the image is not
        // applied.
        ImageView imgView = (ImageView) activity.listView.findViewWithTag(objectUrl);
        if (imgView != null && d != null) {
            imgView.setImageDrawable(d);
        }

    }
}
