/*
 * Puts a loaded drawable into the ImageView in the shop view whose tag matches the load tag. When
 * loading returned null, it sets a background drawable instead. If no view carries the tag,
 * nothing changes.
 */
package com.garnelio.code;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

class ShopImageLoadCallback implements DrawableLoader.DrawableCallback {
	final CodeShopListLayout shopLayout;

	ShopImageLoadCallback(CodeShopListLayout shopLayout) {
		this.shopLayout=shopLayout;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
		// findViewWithTag searches only the shop view's hierarchy, so only views still inside it
		// receive the image.
		ImageView imageView = (ImageView) shopLayout.shopView.findViewWithTag(tag);
		if (imageView != null && drawable != null) {
			imageView.setImageDrawable(drawable);
		} else if (imageView != null && drawable == null) {
			imageView.setImageResource(R.drawable.gridview_item_bg);
		}
	}
}
