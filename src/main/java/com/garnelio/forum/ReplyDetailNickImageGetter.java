/*
 * Supplies face images for the Html-formatted nickname text in ReplyForumDetailActivity, sized a
 * little below their natural size so they sit inline.
 */
package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

class ReplyDetailNickImageGetter implements Html.ImageGetter
{
	/**
	 * Its getDrawableId maps each img source to a resource id, and it also serves as the context
	 * for dp conversion.
	 */
	final ReplyForumDetailActivity activity;

	ReplyDetailNickImageGetter(ReplyForumDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String str)
	{
		// Html calls this for each img tag, and the src text is mapped to a drawable resource id.
		Drawable localDrawable = this.activity.getResources().getDrawable(this.activity.getDrawableId(str));
		// Trims 3dp off the width and 1dp off the height; at 2px per dp, a 48px-wide face is drawn
		// 42px wide.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth() - DensityUtil.dipToPx(this.activity, 3.0F), localDrawable.getIntrinsicHeight() - DensityUtil.dipToPx(this.activity, 1.0F));
		return localDrawable;
	}
}
