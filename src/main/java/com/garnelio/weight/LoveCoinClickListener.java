/*
 * Click handler for the love-coin card that setType builds for type -1. It always closes the
 * dialog. With no logged-in user it opens the login/register screen with the flag
 * "ShotEventActivity"; otherwise it opens LoveCoinActivity with the count that getLoveCoin returns
 * for the current user.
 */
package com.garnelio.weight;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.LoveCoinActivity;

class LoveCoinClickListener implements View.OnClickListener {
    final ShotDialog dialog;

    LoveCoinClickListener(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A missing user object and a user id of -1 both count as logged out; App.active is set
        // before moving to the login screen.
        if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
            App.active = true;
            Intent intent = new Intent(ShotDialog.activity, UserLoginRegisterActivity.class);
            intent.putExtra("flag", "ShotEventActivity");
            ShotDialog.activity.startActivity(intent);
            ShotDialog.activity.overridePendingTransition(R.anim.slide_right_in, 0);
            return;
        }
        LoveCoinActivity.start(
                ShotDialog.activity,
                dialog.getLoveCoin(UserSession
                        .getInstance().getUserId()));
    }
}
