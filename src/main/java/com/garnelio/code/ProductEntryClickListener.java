/*
 * Click handler for one product entry. It reads the HomePageProEntity at an index fixed at
 * construction from the captured list. It passes that entity's model id, rec id, type, rec object
 * and name to CodeShopListLayout.openAdvert with the layout's activity.
 */
package com.garnelio.code;

import android.view.View;

import java.util.List;

class ProductEntryClickListener implements View.OnClickListener {
    final CodeShopListLayout layout;
    private final List list;
    private final int index;

    ProductEntryClickListener(CodeShopListLayout layout, List list, int index) {
        this.layout = layout;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The list is raw, so each element is cast. The index must still be inside the list when
        // the click arrives.
        CodeShopListLayout.openAdvert(layout.activity,
                ((HomePageProEntity) list.get(index)).getModelID(),
                ((HomePageProEntity) list.get(index)).getRecId(),
                ((HomePageProEntity) list.get(index)).getType(),
                ((HomePageProEntity) list.get(index)).getRecObject(),
                ((HomePageProEntity) list.get(index)).getName());
    }
}
