package com.garnelio.code.detail;

import android.view.View;

import com.garnelio.code.car.UserCarEntity;

/**
 * 数量增加
 */
class QuantityIncreaseListener implements View.OnClickListener {

    /**
     * Each tap appends one entry of quantity 1 for the current SKU, so selectedItems holds one
     * entry per unit. skuIndex must point inside skuList.
     */
    final ProDetailActivity activity;

    QuantityIncreaseListener(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.quantity++;
        UserCarEntity infos = new UserCarEntity(activity.productDetail.getItemId(), 1,
                activity.skuList.get(activity.skuIndex).getSkuId(), 1,
                activity.productDetail.getTitle(), activity.productDetail.getSalePrice(),
                activity.productDetail.getSukTitle(), activity.skuList.get(activity.skuIndex)
                .getSukName(), activity.productDetail.getMainImg());
        activity.selectedItems.add(infos);
        activity.quantityText.setText(activity.quantity + "");
    }

}
