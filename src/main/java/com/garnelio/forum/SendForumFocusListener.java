/*
 * Focus listener for the edit box. When the box gains focus, it hides the face, photo and recorder
 * panels and unchecks their toggles.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.View.OnFocusChangeListener;

//编辑框获得焦点监听适配器类
class SendForumFocusListener implements OnFocusChangeListener {

    final SendFroumActivity activity;

    SendForumFocusListener(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View arg0, boolean hasFocus) {
        // Losing focus changes nothing.
        if (hasFocus) {
            activity.faceLayout.setVisibility(View.GONE);
            activity.photoLayout.setVisibility(View.GONE);
            activity.recorderLayout.setVisibility(View.GONE);
            activity.faceCheck.setChecked(false);
            activity.photoCheck.setChecked(false);
            activity.recorderCheck.setChecked(false);
        }
    }

}
