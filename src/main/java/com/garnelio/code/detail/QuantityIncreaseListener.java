package com.garnelio.code.detail;

import android.view.View;

import com.garnelio.code.car.UserCarEntity;

/**
 * 数量增加
 */
class QuantityIncreaseListener implements View.OnClickListener {

    /**
     * Each tap appends one entry of quantity 1 for the current SKU, so carItems holds one
     * entry per unit. selectedSkuIndex must point inside skuList.
     */
    final ProDetailActivity activity;

    QuantityIncreaseListener(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.quantity++;
        UserCarEntity infos = new UserCarEntity(activity.detail.getItemId(), 1,
                activity.skuList.get(activity.selectedSkuIndex).getSkuId(), 1,
                activity.detail.getTitle(), activity.detail.getSalePrice(),
                activity.detail.getSukTitle(), activity.skuList.get(activity.selectedSkuIndex)
                .getSukName(), activity.detail.getMainImg());
        activity.carItems.add(infos);
        activity.specCountText.setText(activity.quantity + "");
    }

}
