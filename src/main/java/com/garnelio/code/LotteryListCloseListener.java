/*
 * Closes the lottery list on click, with slide_right_out for the exiting screen and no enter
 * animation, the same as the back listener.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

class LotteryListCloseListener implements View.OnClickListener {
    
    final LotteryListActivity activity ;
    
    LotteryListCloseListener(LotteryListActivity activity){
        this.activity = activity ;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_right_out);
    }

}
