/*
 * Opens the product detail screen for a tapped list row. The clicked position picks the goods
 * entry in the list adapter, and that entry's item id is passed on.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener{
	final NewProductLayout layout;
	ListItemClickListener(NewProductLayout layout) {
		this.layout=layout;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProDetailActivity.start(layout.activity, layout.listAdapter.goodsList.get(position).getItemId());
	}
}
