/*
 * Receives drawables from DrawableLoader and puts each one into the ImageView in the adapter's
 * listView whose tag equals the URL. If no view carries that tag, or the drawable is null, nothing
 * changes.
 */
package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.tools.image.DrawableLoader;

class ImageLoadCallback implements DrawableLoader.DrawableCallback {
	final VideoReviewAdapter adapter;
	ImageLoadCallback(VideoReviewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		ImageView imageView = (ImageView)adapter.listView.findViewWithTag(url);
		if(imageView != null) {
			if(drawable != null) {
				imageView.setImageDrawable(drawable);			
			}
		}
	}
}
