/*
 * Back button handler for the class list screen: it finishes the activity with a slide-right exit
 * animation.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;

class CodeClassListBackListener implements View.OnClickListener {
    final CodeClassListActivity activity;

    CodeClassListBackListener(CodeClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so every view id takes the same path.
        switch (view.getId()) {
            default:
                this.activity.finish();
                // The exit animation goes through MainActivity.instance, with 0 meaning no enter
                // animation.
                MainActivity.instance.overridePendingTransition(0, R.anim.slide_right_out);
        }
    }
}
