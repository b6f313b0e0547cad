/*
 * Builds the single "删除" item shown when a row in the letter list is swiped: a coloured
 * background, a width of 90 dp turned into pixels for the current screen density, and white title
 * text.
 */
package com.garnelio.letter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garnelio.tools.util.DensityUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {

	final UserMyPriMsgActivity activity;

	DeleteMenuCreator(final UserMyPriMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public void create(final SwipeMenu menu) {

		SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());

		deleteItem.b(new ColorDrawable(Color.rgb(0xF7, 0x27, 0x89)));

		// dip2px makes the 90 dp width the same physical size on every screen density.
		deleteItem.g(DensityUtil.dip2px(activity, 90.0F));

		deleteItem.setTitle("删除");
		deleteItem.b(18);

		deleteItem.c(Color.WHITE);

		menu.addMenuItem(deleteItem);
	}
}
