/*
 * Receives a finished drawable from DrawableLoader for ForumUrlImageAdapter and finds the row
 * image tagged with that URL in the list. If no view currently carries the tag, the result is
 * dropped. A loaded image is set as the background with height scaled to screen width; a null
 * drawable gets the error image at a 178:320 height.
 */
package com.garnelio.forum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.SettingStore;

class ForumImageLoadCallback implements DrawableLoader.DrawableCallback {
	final ForumUrlImageAdapter adapter;

	ForumImageLoadCallback(ForumUrlImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {

		ImageView callImage = (ImageView) adapter.listView
				.findViewWithTag(url);
		if (callImage != null && drawable != null) {
			// The cast assumes the loader delivers a BitmapDrawable. A 1080 px screen and an
			// 800x600 bitmap give a height of 810.
			Bitmap loadedImage = ((BitmapDrawable) drawable)
					.getBitmap();
			callImage.getLayoutParams().height = (SettingStore
					.getScreenWidth() * loadedImage.getHeight() / loadedImage
					.getWidth());
			callImage.setBackgroundDrawable(drawable);
		} else if (callImage != null && drawable == null) {
			callImage.getLayoutParams().height = (SettingStore
					.getScreenWidth() - SettingStore.dpToPx(10.0F)) * 178 / 320;
			callImage.setBackgroundResource(R.drawable.forum_review_error);
		}
	}
}
