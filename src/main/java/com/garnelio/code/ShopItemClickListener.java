/*
 * Opens the product detail screen for a tapped item on the shop layout. The layout's tabIndex,
 * from 0 to 5, picks one of six adapter pairs, and gridMode picks the list or the grid adapter of
 * that pair. The clicked position then indexes that adapter's goods list to get the item id. Any
 * other tabIndex does nothing.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final CodeShopListLayout shopLayout;

	ShopItemClickListener(CodeShopListLayout shopLayout) {
		this.shopLayout=shopLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tab 0 uses the adapters numbered 1, tab 1 those numbered 2, and so on up to tab 5 with
		// the adapters numbered 6.
		switch (shopLayout.tabIndex) {
		case 0:
			// With gridMode true the pair's list adapter is read, and with it false the grid
			// adapter; for example, tab 2 in grid mode reads listAdapter3.
			if (shopLayout.gridMode) {
				ProDetailActivity.start(shopLayout.activity, shopLayout.listAdapter1.goodsList.get(position).getItemId());
			} else {
				ProDetailActivity.start(shopLayout.activity, shopLayout.gridAdapter1.goodsList.get(position).getItemId());
			}
			break;
		case 1:
			if (shopLayout.gridMode) {
				ProDetailActivity.start(shopLayout.activity, shopLayout.listAdapter2.goodsList.get(position).getItemId());
			} else {
				ProDetailActivity.start(shopLayout.activity, shopLayout.gridAdapter2.goodsList.get(position).getItemId());
			}
			break;
		case 2:
			if (shopLayout.gridMode) {
				ProDetailActivity.start(shopLayout.activity, shopLayout.listAdapter3.goodsList.get(position).getItemId());
			} else {
				ProDetailActivity.start(shopLayout.activity, shopLayout.gridAdapter3.goodsList.get(position).getItemId());
			}
			break;
		case 3:
			if (shopLayout.gridMode) {
				ProDetailActivity.start(shopLayout.activity, shopLayout.listAdapter4.goodsList.get(position).getItemId());
			} else {
				ProDetailActivity.start(shopLayout.activity, shopLayout.gridAdapter4.goodsList.get(position).getItemId());
			}
			break;
		case 4:
			if (shopLayout.gridMode) {
				ProDetailActivity.start(shopLayout.activity, shopLayout.listAdapter5.goodsList.get(position).getItemId());
			} else {
				ProDetailActivity.start(shopLayout.activity, shopLayout.gridAdapter5.goodsList.get(position).getItemId());
			}
			break;
		case 5:
			if (shopLayout.gridMode) {
				ProDetailActivity.start(shopLayout.activity, shopLayout.listAdapter6.goodsList.get(position).getItemId());
			} else {
				ProDetailActivity.start(shopLayout.activity, shopLayout.gridAdapter6.goodsList.get(position).getItemId());
			}
			break;
		}
	}
}
