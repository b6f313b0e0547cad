/*
 * Handles a menu click. A null or empty userImage counts as not signed in and opens login or
 * registration, launched from MainActivity.instance when MainActivity.rootLayout is non-null and
 * from the forum activity otherwise. The popup menu is dismissed either way, including for a
 * signed-in user.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.setting.UserLoginRegisterActivity;

class LoginDialogClickListener implements View.OnClickListener {
    final ForumMainActivity activity;

    LoginDialogClickListener(ForumMainActivity forumMainActivity) {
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
        }
        this.activity.menuPopup.dismiss();
    }
}
