/*
 * Supplies inline images for Html text in ForumDetailFragment, turning each img source into a
 * local drawable resource slightly smaller than its natural size.
 */
package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

class GameStarImageGetter implements Html.ImageGetter {

	/**
	 * Provides getDrawableId, which maps the source text to a resource id, plus the resources and
	 * the activity used for dp conversion.
	 */
	final ForumDetailFragment owner;

	GameStarImageGetter(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Bounds must be set, or Html draws the image at zero size. Each side is cut by 5 dp; if 5
		// dp is 10 px, a 48×48 drawable is drawn 38×38.
		Drawable drawable = owner.getResources().getDrawable(owner.getDrawableId(source));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - DensityUtil.dpToPx(owner.getActivity(), 5), drawable.getIntrinsicHeight()
				- DensityUtil.dpToPx(owner.getActivity(), 5));
		return drawable;
	}

}
