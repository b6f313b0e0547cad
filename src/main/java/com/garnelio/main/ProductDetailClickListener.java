/*
 * On click, forwards the bound entity's model ID, rec ID, type, rec object and name, in that
 * order, to handleModelClick, with the activity itself as the first argument.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.code.HomePageProEntity;

/**
 * Click listener that passes the entity's model data to
 * IndexActivity#handleModelClick.
 */
class ProductDetailClickListener implements View.OnClickListener {

    final HomePageProductCallback callback;
    private final HomePageProEntity entity;

    ProductDetailClickListener(HomePageProductCallback callback, HomePageProEntity entity) {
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
