/*
 * Receives DrawableLoader results for GameImageAdapter and applies each one to the gallery view
 * tagged with the same URL, or sets the placeholder background when the result is null.
 */
package com.garnelio.girdgame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

class GameImageCallback implements DrawableLoader.DrawableCallback {
	
	final GameImageAdapter adapter;
	GameImageCallback(GameImageAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		// If no view carries this tag, for example because the cell was reused for another URL,
		// the result is dropped.
		ImageView imageView = (ImageView) adapter.gallery.findViewWithTag(url);
		if(imageView != null && drawable != null){
			imageView.setImageDrawable(drawable);
		}else if(imageView != null && drawable == null){
			imageView.setBackgroundResource(R.drawable.gridview_item_bg);
		}
	}
		
}
