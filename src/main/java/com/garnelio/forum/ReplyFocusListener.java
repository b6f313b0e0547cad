/*
 * When the reply box gains focus, hides the face panel and unchecks its toggle box; losing focus
 * changes nothing.
 */
package com.garnelio.forum;

import android.view.View;

class ReplyFocusListener implements View.OnFocusChangeListener {

    final ForumDetailActivity activity;

    ReplyFocusListener(final ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.faceLayout.setVisibility(View.GONE);
            activity.faceCheckBox.setChecked(false);
        }
    }
}
