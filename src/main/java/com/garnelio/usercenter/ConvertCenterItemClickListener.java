/*
 * Opens the product detail screen for a tapped convert center row, using the item id of the first
 * goods entry decoded from that row's recObject.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.detail.ProDetailActivity;

class ConvertCenterItemClickListener implements AdapterView.OnItemClickListener {

    final ConvertCenterActivity activity;

    ConvertCenterItemClickListener(ConvertCenterActivity convertCenterActivity) {
        activity = convertCenterActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.parseConvertList(activity.convertAdapter.items.get(position)
                .getRecObject());
        // parseConvertList must return a non-empty list here; the first entry's item id, turned
        // into a string, is passed as the product id.
        ProDetailActivity.start(activity.self, ""
                + activity.parseConvertList(activity.convertAdapter.items.get(
                position).getRecObject()).get(0)
                .getItemId());
    }
}
