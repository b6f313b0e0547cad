/*
 * Receives drawables finished by DrawableLoader and applies them to whichever gallery image view
 * is tagged with the same URL.
 */
package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

/**
 * @description ：九宫格游戏图片回调
 */
class GridGameImageCallback implements DrawableLoader.DrawableCallback {
	final GridGameAdapter adapter;
	GridGameImageCallback(GridGameAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		// Looks the view up by URL tag; if no view carries that URL any more, for example because
		// its row was reused for another icon, nothing is changed.
		ImageView imageView = (ImageView) adapter.gallery.findViewWithTag(url);
		if (imageView != null && drawable != null) {
			imageView.setBackgroundDrawable(drawable);
		} else if (imageView != null && drawable == null) {
			imageView.setBackgroundResource(R.drawable.gridview_item_bg);
		}
	}
}
