/*
 * Delivers a loaded drawable to the list row whose ImageView carries the matching URL tag, and
 * falls back to list_item_pic_b when the drawable is null. If the tag is no longer present in
 * listView, because the row now shows another URL, the result is dropped.
 */
package com.garnelio.code;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

class LazyListImageCallback implements DrawableLoader.DrawableCallback {
    
    final LazyListAdapter adapter ;
    
    LazyListImageCallback(LazyListAdapter adapter){
        this.adapter = adapter ;
    }
    
    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView image = (ImageView)adapter.listView.findViewWithTag(tag);
        if(image != null && drawable != null){
            image.setBackgroundDrawable(drawable);
        }else if(image != null && drawable == null){
            image.setBackgroundResource(R.drawable.list_item_pic_b);
        }
    }
}
