/*
 * Applies an asynchronously loaded product image to the list row still tagged with its URL, so a
 * recycled row now showing another product is left alone.
 */
package com.garnelio.code.car;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

class ProductImageCallback implements DrawableLoader.DrawableCallback {
	final UserCarAdapter adapter;

	ProductImageCallback(UserCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String imgUrl) {
		ImageView preImageView = (ImageView) adapter.listView.findViewWithTag(imgUrl);
		if (preImageView != null && drawable != null) {
			preImageView.setImageDrawable(drawable);
		} else if (preImageView != null && drawable == null) {
			preImageView.setImageResource(R.drawable.gridview_item_bg);
		}
	}
}
