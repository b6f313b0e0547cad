/*
 * Does the same forwarding as ProductDetailClickListener: a click passes the bound entity's model
 * ID, rec ID, type, rec object and name to handleModelClick on the callback's activity.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.code.HomePageProEntity;

class ProductDetailTapListener implements View.OnClickListener {

    final HomePageProductCallback callback;
    private final HomePageProEntity entity;

    ProductDetailTapListener(HomePageProductCallback callback, HomePageProEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        callback.activity.handleModelClick(callback.activity, entity
                .getModelID(), entity.getRecId(), entity
                .getType(), entity
                .getRecObject(), entity.getName());
    }
}
