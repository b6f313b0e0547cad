/*
 * A click on the skip view opens MainActivity and then finishes the guide activity so Back does
 * not return to it.
 */
package com.garnelio.main;

import android.view.View;

class DuideSkipClickListener implements View.OnClickListener {
    final DuideActivity activity;

    DuideSkipClickListener(DuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        MainActivity.launch(activity);
        activity.finish();
    }
}
