/*
 * Handles a single tap on the ChildViewPager by opening the HomePageProEntity at the layout's
 * currentBanner position. The entity's model id, rec id, type, rec object and name go to
 * CodeShopListLayout.openAdvert.
 */
package com.garnelio.code;

import com.garnelio.weight.ChildViewPager;

import java.util.List;

class ProductPagerListener implements ChildViewPager.OnSingleTouchListener {
    final CodeShopListLayout layout;
    private final List list;

    ProductPagerListener(CodeShopListLayout layout, List list) {
        this.layout = layout;
        this.list = list;
    }

    @Override
    public void onSingleTouch() {
        // currentBanner is read at tap time, not captured, so it must be a valid index for this
        // list. For example, with currentBanner 2 the third entry opens.
        CodeShopListLayout.openAdvert(layout.activity,
                ((HomePageProEntity) list.get(layout.currentBanner)).getModelID(),
                ((HomePageProEntity) list.get(layout.currentBanner)).getRecId(),
                ((HomePageProEntity) list.get(layout.currentBanner)).getType(),
                ((HomePageProEntity) list.get(layout.currentBanner)).getRecObject(),
                ((HomePageProEntity) list.get(layout.currentBanner)).getName());
    }
}
