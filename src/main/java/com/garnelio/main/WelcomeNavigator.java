/*
 * When run with no stored password, meaning getPassword returns an empty string, it opens
 * MainActivity with a slide-in transition. Otherwise it opens PasswordActivity with argument 1.
 * Both paths finish the welcome activity.
 */
package com.garnelio.main;

import android.content.Intent;

import com.garnelio.setting.PasswordActivity;
import com.garnelio.tools.util.SettingStore;

class WelcomeNavigator implements Runnable {

    final WelcomeActivity activity;

    WelcomeNavigator(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SettingStore.getPassword().equals("")) {
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_right_in,
                    R.anim.welcome_out);
        } else {
            activity.finish();
            PasswordActivity.launch(activity, 1);
        }
    }

}
