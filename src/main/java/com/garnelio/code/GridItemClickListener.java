/*
 * Opens the product detail screen for a tapped grid cell. The clicked position picks the goods
 * entry in the grid adapter, and that entry's item id is passed on.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

class GridItemClickListener implements AdapterView.OnItemClickListener{
	final NewProductLayout layout;
	GridItemClickListener(NewProductLayout layout) {
		this.layout=layout;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProDetailActivity.start(layout.activity, layout.gridAdapter.goodsList.get(position).getItemId());
	}
}
