/*
 * Handles a tap on a product recommended in a post. The stored productId is logged through
 * submitOperation, and the detail screen opens for the item at index 0 of the fragment's itemList.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.code.detail.ProDetailActivity;

class RecommendProductClickListener implements View.OnClickListener {
	private final String productId;
	final ForumDetailFragment fragment;

	RecommendProductClickListener(ForumDetailFragment paramForumDetailFragment,
			String paramString) {
		fragment = paramForumDetailFragment;
		productId = paramString;
	}

	public void onClick(View paramView) {
		fragment.submitOperation("ForumDetailActivity", "recommend_product",
				new StringBuilder(String.valueOf(productId)).toString(), "商品贴子推荐");
		// itemList needs at least one entry when the view is clicked.
		ProDetailActivity.start(
				fragment.getActivity(), fragment.itemList
				.get(0).getItemId());
	}
}
