/*
 * Opens CheckLotteryProgressActivity for the tapped lottery entry, packs its fields into a Bundle
 * stored under the extra key "lottery", and slides the new screen in from the right. The position
 * indexes activity.items directly, so items must be in the adapter's order.
 */
package com.garnelio.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garnelio.main.R;

class LotteryItemClickListener implements AdapterView.OnItemClickListener {
    
    final LotteryListActivity activity ;
    
    LotteryItemClickListener (LotteryListActivity activity){
        this.activity = activity ;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        LotteryListActivity.LotteryItem item = activity.items.get(position);
        
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity,CheckLotteryProgressActivity.class);
        // actid travels as an int, while the count fields were already turned into strings when
        // the list was parsed.
        bundle.putInt("actid", item.actId);
        bundle.putString("iconurl", item.iconUrl);
        bundle.putString("titlestr", item.title);
        // pricestr carries the item's oldPrice, and oldpricestr is always an empty string.
        bundle.putString("pricestr", item.oldPrice);
        bundle.putString("oldpricestr", "");
        bundle.putString("countstr", item.count);
        bundle.putString("timestr", item.endTime);
        bundle.putString("peoplestr", item.peopleCount);
        intent.putExtra("lottery", bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
        
        
    }

}
