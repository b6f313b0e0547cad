/*
 * Click listener for one product image in CodeShopListLayout. On click it reads the
 * HomePageProEntity at its position and passes that entry's model ID, record ID, type, record
 * object and name to the static openAdvert, together with the layout's activity.
 */
package com.garnelio.code;

import android.view.View;

import java.util.List;

/**
 * Click handler bound to one entry of proList. The list and position are captured at creation.
 */
class QiquImageThreeClickListener implements View.OnClickListener {
	private final List proList;
	private final int position;
	final CodeShopListLayout shopLayout;

	QiquImageThreeClickListener(CodeShopListLayout shopLayout,List proList, int position) {
		this.shopLayout=shopLayout;
		// The list is kept by reference, so later changes to it change which entry a click opens.
		this.proList = proList;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Each element must be a HomePageProEntity, and position must still be in range when
		// clicked.
		CodeShopListLayout.openAdvert(shopLayout.activity,
				((HomePageProEntity) proList.get(position)).getModelID(),
				((HomePageProEntity) proList.get(position)).getRecId(),
				((HomePageProEntity) proList.get(position)).getType(),
				((HomePageProEntity) proList.get(position)).getRecObject(),
				((HomePageProEntity) proList.get(position)).getName());
	}
}
