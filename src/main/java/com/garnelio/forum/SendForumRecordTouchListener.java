package com.garnelio.forum;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SendForumRecordTouchListener implements OnTouchListener {

    final SendFroumActivity activity;

    SendForumRecordTouchListener(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 手指按下。 
            // 禁用输入控件
            activity.setInputEnabled(false);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 启用输入控件
            activity.setInputEnabled(true);
        }
        return false;
    }

}
