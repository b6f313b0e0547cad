/*
 * Handles taps in the collection grid. In edit mode a tap toggles the position in
 * selectedPositions and the row holder's check mark. Otherwise it opens the product detail for the
 * tapped item.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

class MyCollectionItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectionActivity activity;

    MyCollectionItemClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.editMode) {
            MyCollectionActivity.GridItemHolder holder = (MyCollectionActivity.GridItemHolder) view.getTag();
            if (activity.selectedPositions.contains(position)) {
                // The cast to Integer makes remove match the position by value rather than by
                // index.
                activity.selectedPositions.remove((Integer) position);
                holder.setChecked(false);
            } else {
                activity.selectedPositions.add(position);
                holder.setChecked(true);
            }

        } else {
            ProDetailActivity.start(activity,
                    activity.collectedGoods.get(position).getItemId());
        }
    }
}
