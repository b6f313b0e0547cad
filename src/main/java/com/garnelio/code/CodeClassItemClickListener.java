/*
 * Opens the product detail screen for a tapped cell in the class list. It picks the goods list of
 * the adapter that backs the current tab.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

/**
 * The position from the AdapterView must be a valid index into the chosen adapter's goodsList.
 */
class CodeClassItemClickListener implements AdapterView.OnItemClickListener {
    final CodeClassListLayout layout;

    CodeClassItemClickListener(CodeClassListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tabs 1 to 3 turn swipe-back off when selected. A tap on a cell turns it back on.
        layout.activity.setSwipeBackEnable(true);
        // Any other tabIndex does nothing. Swipe-back is still enabled on every tap.
        switch (layout.tabIndex) {
            default:
                break;
            case 0:
                ProDetailActivity.launch(layout.activity, this.layout.gridAdapter1.goodsList.get(position).getItemId());
                break;
            case 1:
                ProDetailActivity.launch(layout.activity, this.layout.newGridAdapter.goodsList.get(position).getItemId());
                break;
            case 2:
                ProDetailActivity.launch(layout.activity, this.layout.popularityGridAdapter.goodsList.get(position).getItemId());
                break;
            case 3:
                ProDetailActivity.launch(layout.activity, this.layout.priceGridAdapter.goodsList.get(position).getItemId());
                break;
        }
    }
}
