/*
 * Lets ForumReviewAdapter render face images inside review nicknames, using the adapter's
 * getDrawableId and its activity's resources. Each image is trimmed in dp so it fits the line.
 */
package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

/**
 * Turns an img source in the nickname HTML into a drawable, looked up by its resource field name.
 */
class ReviewNickImageGetter implements Html.ImageGetter {
	
	/**
	 * Supplies both the id lookup and the activity used for resources and dp-to-pixel conversion.
	 */
	final ForumReviewAdapter adapter;
		 ReviewNickImageGetter(ForumReviewAdapter adapter){
			 this.adapter=adapter;
		 }
		@Override
		public Drawable getDrawable(String source) {

			Drawable emotionDrawable = adapter.activity.getResources().getDrawable(adapter.getDrawableId(source));
			// The bounds trim 3dp off the width and 1dp off the height so the icon sits inline
			// with the nickname.
			emotionDrawable.setBounds(0, 0, emotionDrawable.getIntrinsicWidth()
					- DensityUtil.dpToPx(adapter.activity, 3f), emotionDrawable.getIntrinsicHeight()
					- DensityUtil.dpToPx(adapter.activity, 1f));
			return emotionDrawable;
		}
	}
