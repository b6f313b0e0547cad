/*
 * Applies a loaded drawable to the grid cell whose ImageView carries the given URL tag, or the
 * gridview_item_bg placeholder if the drawable is null. If no view in the grid holds that tag, for
 * example because its cell was recycled for another URL, the result is dropped.
 */
package com.garnelio.code;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

/**
 * 用来对下载下来的图片进行回调，用tag进行匹配
 *
 */
class LazyGridImageCallback implements DrawableLoader.DrawableCallback {
    
    final LazyGridAdapter adapter;

    LazyGridImageCallback ( LazyGridAdapter adapter ){
        this.adapter = adapter ;
    }
    
    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView image = (ImageView)adapter.gridView.findViewWithTag(tag);
        if(image != null && drawable != null){
            image.setBackgroundDrawable(drawable);
        }else if(image != null && drawable == null){
            image.setBackgroundResource(R.drawable.gridview_item_bg);
        }
    }
}
