package com.garnelio.forum;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.garnelio.tools.util.DensityUtil;

	/**
	 * Same lookup as ReviewNickImageGetter, but it trims 10dp off the width and 5dp off the height,
	 * giving a smaller icon inside reply lines.
	 */
	class ReplyImageGetter  implements Html.ImageGetter{
		final ForumReviewAdapter.ReplyAdapter replyAdapter;
		
		ReplyImageGetter(ForumReviewAdapter.ReplyAdapter replyAdapter){
			this.replyAdapter=replyAdapter;
		}
		@Override
		public Drawable getDrawable(String source) {
			 
			// Uses ReplyAdapter's own getDrawableId, which also returns 0 for an unknown name.
			int drawableId = replyAdapter.getDrawableId(source);
			if (drawableId == 0) {
				return null;
			}
			Drawable emotionDrawable = replyAdapter.adapter.activity.getResources().getDrawable(drawableId);
			emotionDrawable.setBounds(0, 0, emotionDrawable.getIntrinsicWidth()
					- DensityUtil.dpToPx(replyAdapter.adapter.activity, 10f), emotionDrawable.getIntrinsicHeight()
					- DensityUtil.dpToPx(replyAdapter.adapter.activity, 5f));
			return emotionDrawable;
		}
		
	}
