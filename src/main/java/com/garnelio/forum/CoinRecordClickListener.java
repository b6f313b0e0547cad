/*
 * Handles a menu click. A null or empty userImage counts as not signed in and opens login or
 * registration, launched from MainActivity.instance when MainActivity.rootLayout is set and from
 * the forum activity otherwise. A signed-in click is logged, and the coin record screen opens with
 * 0.0 passed. The popup menu is dismissed in every case.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.usercenter.CoinRecordActivity;

class CoinRecordClickListener implements View.OnClickListener {
    final ForumMainActivity activity;

    CoinRecordClickListener(ForumMainActivity forumMainActivity) {
        this.activity = forumMainActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.userImage == null || this.activity.userImage.equals("")) {
            if (MainActivity.rootLayout != null) {
                UserLoginRegisterActivity.launch(MainActivity.instance);
            } else {
                UserLoginRegisterActivity.launch(this.activity);
            }
        } else {
            this.activity.logOperation("UserCenterActivity", "OnClickListener", "lay_usercenter_lovecoinrecharge", "爱心币记录");
            CoinRecordActivity.start(this.activity, Double.valueOf(0.0d));
        }
        this.activity.menuPopup.dismiss();
    }
}
