/*
 * When an item in the recommended-products list is tapped, logs the operation with that item's id
 * and opens a new ProDetailActivity for the same id.
 */
package com.garnelio.code.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * 商品关联推荐条目点击事件
 */
class ProRecommendItemClickListener implements AdapterView.OnItemClickListener {

	final ProDetailActivity activity;

	ProRecommendItemClickListener(ProDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes recommendAdapter.items, so that list must match what the view shows.
		activity.logOperation("ProDetailActivity",
				"gally_pro_recommend",
				activity.recommendAdapter.items.get(
						position).getItemId()
						+ "", "商品推荐");
		ProDetailActivity.start(
				activity,
				activity.recommendAdapter.items.get(
						position).getItemId() + "");

	}

}
