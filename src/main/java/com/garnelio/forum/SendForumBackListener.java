/*
 * Dialog button listener that closes the send-post screen by finishing its activity, whichever
 * button was pressed.
 */
package com.garnelio.forum;

import android.content.DialogInterface;

//对话框按钮点击后关闭当前页面
class SendForumBackListener implements DialogInterface.OnClickListener {

    final SendFroumActivity activity;

    SendForumBackListener(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }

}
