/*
 * Receives an order image loaded by DrawableLoader and puts it into the row ImageView whose tag is
 * the image URL. getView tags each ImageView with its URL, so a row recycled for another order no
 * longer matches and the result is dropped. A null drawable falls back to the default item
 * background.
 */
package com.garnelio.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

class OrderImageLoadCallback implements DrawableLoader.DrawableCallback {

	final OrderListAdapter adapter;
	
	/**
	 * 构造方法
	 * @param adapter 订单列表adapter对象
	 */
	OrderImageLoadCallback(OrderListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onDrawableLoaded(Drawable drawable, String drawableUrl) {
		// Returns null when no visible row still carries this URL as its tag, and then nothing is
		// changed.
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(drawableUrl);
		if (imageView != null && drawable != null) {
			imageView.setImageDrawable(drawable);
		} else if (imageView != null && drawable == null) {
			imageView.setImageResource(R.drawable.gridview_item_bg);
		}
	}

}
