/*
 * Click listener that starts SendFroumActivity, using the UserMyMsgActivity it holds as the
 * starting context.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.forum.SendFroumActivity;

// 监听器:点击发布帖子
class SendForumClickListener implements View.OnClickListener {
    final UserMyMsgActivity activity;

    SendForumClickListener(UserMyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendFroumActivity.start(activity);
    }
}
