/*
 * Makes the Enter key hide the soft keyboard for the view this listener is attached to, and
 * consumes Enter (both down and up), so the view's own handling of it is skipped. Every other key
 * returns false and gets default handling.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoveCoinRechargeKeyListener implements View.OnKeyListener {
    final LoveCoinRechargeActivity activity;

    LoveCoinRechargeKeyListener(LoveCoinRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    }
}
