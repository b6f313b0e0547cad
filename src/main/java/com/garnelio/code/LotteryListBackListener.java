/*
 * Closes the lottery list on click, with slide_right_out for the leaving screen and no animation
 * for the one revealed.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

class LotteryListBackListener implements View.OnClickListener {
    
    final LotteryListActivity activity ;
    
    LotteryListBackListener(LotteryListActivity activity){
        this.activity = activity ;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_right_out);
    }

}
