/*
 * Handles the forum main screen's new-post button. It logs the operation and checks UserSession,
 * then either launches the login screen or starts SendFroumActivity with a slide-in transition.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;

/**
 * Opens the new-post screen; users without a session are sent to login first.
 */
class NewPostClickListener implements View.OnClickListener {
    final ForumMainActivity activity;

    NewPostClickListener(ForumMainActivity forumMainActivity) {
        this.activity = forumMainActivity;
    }

    @Override
    public void onClick(View v) {
        // The click is logged before the session check, so taps by logged-out users are recorded
        // too.
        this.activity.logOperation("ForumMainActivity", "OnClickListener", "editBt", "首页发帖");
        // A null user or a user id of -1 both count as logged out, and return keeps the post
        // screen from opening.
        if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
            UserLoginRegisterActivity.launch(MainActivity.instance);
            return;
        }
        this.activity.startActivity(new Intent(this.activity, SendFroumActivity.class));
        // The transition is applied through MainActivity.instance, not through the activity that
        // started the screen.
        MainActivity.instance.overridePendingTransition(R.anim.slide_right_in, 0);
    }
}
