/*
 * When the guide scroll layout reaches its edge, opens MainActivity and finishes the guide
 * activity so Back does not return to it.
 */
package com.garnelio.main;

import com.garnelio.weight.DuideScrollLayout;

class DuideScrollFinishListener implements DuideScrollLayout.OnEdgeListener {
    final DuideActivity activity;

    DuideScrollFinishListener(DuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdgeReached() {

        MainActivity.launch(activity);
        activity.finish();
    }

}
