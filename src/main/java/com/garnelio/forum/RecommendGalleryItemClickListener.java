/*
 * Handles a tap on the recommended-product gallery. The tapped item's id is logged through
 * submitOperation, and then the product detail screen opens with the item's recommended object as
 * the product id.
 */
package com.garnelio.forum;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

class RecommendGalleryItemClickListener implements
		AdapterView.OnItemClickListener {
	final ForumDetailFragment fragment;

	RecommendGalleryItemClickListener(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The position indexes recommendAdapter.items directly, so it must be within that list's
		// size.
		fragment.submitOperation("ForumDetailActivity", "recommend_gally",
				new StringBuilder(
						String.valueOf(fragment.recommendAdapter.items.get(
								paramInt).getItemId())).toString(), "商品推荐");
		ProDetailActivity.start(fragment.getActivity(),
				new StringBuilder(String.valueOf(
						fragment.recommendAdapter.items.get(paramInt)
								.getRecObject())).toString());
	}
}
