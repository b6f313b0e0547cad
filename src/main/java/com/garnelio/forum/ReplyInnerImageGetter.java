package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

class ReplyInnerImageGetter implements Html.ImageGetter
{
	final ReplyForumDetailActivity.ReplyAdapter holder;

	ReplyInnerImageGetter(ReplyForumDetailActivity.ReplyAdapter resolver)
	{
		holder = resolver;
	}

	@Override
	public Drawable getDrawable(String str)
	{
		// Resolves the img src through the reply adapter and uses its activity for
		// resources and density.
		Drawable localDrawable = holder.activity.getResources().getDrawable(holder.getDrawableId(str));
		// Trims 10dp off the width and 5dp off the height, which is 20px and 10px at 2px per dp.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth() - DensityUtil.dipToPx(holder.activity, 10.0F), localDrawable.getIntrinsicHeight()
				- DensityUtil.dipToPx(holder.activity, 5.0F));
		return localDrawable;
	}
}
