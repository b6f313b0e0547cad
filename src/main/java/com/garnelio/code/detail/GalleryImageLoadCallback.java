/*
 * Receives images loaded in the background and applies each one to the gallery row tagged with its
 * path. If the drawable is null, the row gets the placeholder instead.
 */
package com.garnelio.code.detail;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

/**
 * callback
 */
class GalleryImageLoadCallback implements
		DrawableLoader.DrawableCallback {

	final GalleryImageAdapter adapter;

	GalleryImageLoadCallback(GalleryImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable d, String path) {
		ImageView iv = (ImageView) adapter.gallery
				.findViewWithTag(path);
		// A row that has scrolled away or been reused for another URL is not found, so nothing is
		// set.
		if (iv != null && d != null)
			iv.setImageDrawable(d);
		else if (iv != null && d == null)
			iv.setImageResource(R.drawable.gridview_item_bg);
	}

}
