/*
 * Handles a menu click. A null or empty userImage counts as not signed in and opens login or
 * registration, launched from MainActivity.instance when MainActivity.rootLayout is set and from
 * the forum activity otherwise. A signed-in click is logged under lay_usercenter_mygz, and
 * UserMyGzActivity opens. The popup is dismissed in every case.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.usercenter.UserMyGzActivity;

class MyFollowClickListener implements View.OnClickListener {
    final ForumMainActivity activity;

    MyFollowClickListener(ForumMainActivity forumMainActivity) {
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
            this.activity.logOperation("UserCenterActivity", "OnClickListener", "lay_usercenter_mygz", "我的关注");
            UserMyGzActivity.start(this.activity);
        }
        this.activity.menuPopup.dismiss();
    }
}
