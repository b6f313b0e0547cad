/*
 * Click listener that starts GzTaActivity from the UserMyGzActivity it holds.
 */
package com.garnelio.usercenter;

import android.view.View;

// 监听器：点击打开关注TA页面
class GzTaClickListener implements View.OnClickListener {
    final UserMyGzActivity activity;

    GzTaClickListener(UserMyGzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GzTaActivity.start(activity);

    }
}
