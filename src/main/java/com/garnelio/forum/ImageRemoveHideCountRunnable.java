/*
 * Runnable posted after a photo is removed that hides the photo count label; INVISIBLE keeps the
 * label's space in the layout.
 */
package com.garnelio.forum;

import android.view.View;

class ImageRemoveHideCountRunnable implements Runnable {

    final SendForumImageRemoveListener parent;

    ImageRemoveHideCountRunnable(SendForumImageRemoveListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.wrapper.activity.photoCountText.setVisibility(View.INVISIBLE);

    }
}
