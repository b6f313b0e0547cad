/*
 * Receives drawables loaded in the background and sets each one on the ImageView in the adapter's
 * list whose tag matches. If no view holds that tag any more, or the drawable is null, nothing is
 * changed.
 */
package com.garnelio.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.tools.image.DrawableLoader;

/**
 * 加载Listview中的图片回调方法，注意判空
 */
class TagImageCallback implements DrawableLoader.DrawableCallback {
	final ConvertMyAdapter adapter;

	TagImageCallback(ConvertMyAdapter convertMyAdapter) {
		super();
		adapter = convertMyAdapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
		ImageView img = (ImageView) adapter.listView.findViewWithTag(tag);
		if (img != null && drawable != null) {
			img.setImageDrawable(drawable);
		}
	}
}
