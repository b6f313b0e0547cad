package com.garnelio.taobao;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click on the goods grid. TaobaoEntity carries no link or id, so a tap opens nothing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final TaobaoActivity activity;

    ItemClickListener(TaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
