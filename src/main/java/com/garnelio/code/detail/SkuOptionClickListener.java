/*
 * Selects one SKU option in the spec panel. Every child of specSkuContainer is reset to the gray
 * style and the clicked view is highlighted. The activity's cart list is replaced with a single
 * entry for that SKU at quantity 1, and the displayed price is copied from the clicked view's
 * price text.
 */
package com.garnelio.code.detail;

import android.view.View;
import android.widget.TextView;

import com.garnelio.code.car.UserCarEntity;
import com.garnelio.main.R;

import java.util.ArrayList;

/**
 * Sku选型点击事件
 */
class SkuOptionClickListener implements View.OnClickListener {

	final ProDetailActivity activity;

	SkuOptionClickListener(ProDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int charCount = activity.specSkuContainer.getChildCount();
		for (int i = 0; i < charCount; i++) {
			View subView = activity.specSkuContainer.getChildAt(i);
			subView.setBackgroundResource(R.drawable.guige_itembg);
			TextView desc = (TextView) subView.findViewById(R.id.guigedesc);
			TextView price = (TextView) subView.findViewById(R.id.guigeprice);
			desc.setTextColor(activity.getResources().getColor(R.color.gray));
			price.setTextColor(activity.getResources().getColor(R.color.gray));
		}
		// Each option view must carry its Integer index into skuList as its tag, or this cast
		// fails.
		activity.selectedSkuIndex = (Integer) v.getTag();
		activity.quantity = 1;
		activity.specCountText.setText("1");
		// Clearing and then reassigning leaves exactly one entry, so only the last chosen SKU is
		// in carItems.
		activity.carItems.clear();
		activity.carItems = new ArrayList<UserCarEntity>();
		UserCarEntity entity = new UserCarEntity(activity.detail.getItemId(),// 商品编号
				1,
				activity.skuList.get(activity.selectedSkuIndex).getSkuId(), 1,
				activity.detail.getTitle(), activity.detail.getSalePrice(),
				activity.detail.getSukTitle(),// 格式
				activity.skuList.get(activity.selectedSkuIndex).getSukName(), activity.detail.getMainImg());
		activity.carItems.add(entity);
		v.setBackgroundResource(R.drawable.guige_itemredbg);
		TextView desc = (TextView) v.findViewById(R.id.guigedesc);
		TextView price = (TextView) v.findViewById(R.id.guigeprice);
		desc.setTextColor(activity.getResources().getColor(R.color.white));
		price.setTextColor(activity.getResources().getColor(R.color.white));
		String price4 = price.getText().toString();
		activity.priceText.setText(price4);
	}

}
