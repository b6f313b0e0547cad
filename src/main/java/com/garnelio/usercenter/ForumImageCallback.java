/*
 * Delivers a drawable loaded for a post row to the ImageView whose tag equals the image URL.
 */
package com.garnelio.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.tools.image.DrawableLoader;

// 回调类：加载帖子列表图片
class ForumImageCallback implements DrawableLoader.DrawableCallback {
    final ForumListAdapter adapter;

    ForumImageCallback(ForumListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable d, String url) {
        // If the row was recycled, its tag has changed, so the lookup returns null and the
        // drawable is dropped.
        ImageView img = (ImageView) adapter.listView.findViewWithTag(url);
        if (img != null) {
            if (d != null) {
                img.setImageDrawable(d);
            }
        }
    }
}
