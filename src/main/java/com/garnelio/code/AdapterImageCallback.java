/*
 * Receives the finished image load for one row of the home product list and shows it in that row.
 * The drawable goes onto the row's ImageView, which is found in the adapter's ListView by the
 * image URL tag. The row's record is then saved through the adapter's CacheStore.
 */
package com.garnelio.code;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.tools.image.DrawableLoader;

/**
 * Each instance is tied to one row position. HomePageProAdapter.getView creates one per image
 * request.
 */
class AdapterImageCallback implements DrawableLoader.DrawableCallback {
    final HomePageProAdapter adapter;
    private final int position;

    AdapterImageCallback(HomePageProAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String imageUrl) {
        // getView tags the photo view with its URL, so a lookup by URL finds the view still
        // showing this image. If the row was recycled for another URL, the lookup returns null and
        // nothing is drawn.
        ImageView imageView = (ImageView) this.adapter.listView.findViewWithTag(imageUrl);
        if ((imageView != null) && (drawable != null)) {
            imageView.setImageDrawable(drawable);
            // Uses the position captured at construction, so it reads the item at that index in
            // the adapter's current list.
            this.adapter.recorder.saveCodeClass(this.adapter.items.get(this.position).getRecObject() , imageUrl, this.adapter.items.get(this.position).getName());
        }
    }
}
