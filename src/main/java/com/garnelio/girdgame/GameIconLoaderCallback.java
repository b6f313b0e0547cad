/*
 * Delivers a loaded icon to the ImageView in the adapter's list view that is tagged with the same
 * key, or shows a fixed placeholder resource when the drawable is null.
 */
package com.garnelio.girdgame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader.DrawableCallback;

class GameIconLoaderCallback implements DrawableCallback {
    final GridGameAdapter owner;

    GameIconLoaderCallback(GridGameAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable paramDrawable, String paramString) {

        // The lookup is by tag, so a view that carries a different key by the time loading ends is
        // left untouched.
        ImageView imageView = (ImageView) owner.listView.findViewWithTag(paramString);
        if (imageView != null && paramDrawable != null) {
            imageView.setImageDrawable(paramDrawable);
        } else if (imageView != null && paramDrawable == null) {
            imageView.setImageResource(R.drawable.app_center_bg2);
        }

    }
}
