/*
 * Runnable posted after a photo is removed that shows the photo count label with one less than the
 * count it was given.
 */
package com.garnelio.forum;

import android.view.View;

class ImageRemoveShowCountRunnable implements Runnable {

    final SendForumImageRemoveListener parent;
    private final int count;

    ImageRemoveShowCountRunnable(SendForumImageRemoveListener parent, int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void run() {
        parent.wrapper.activity.photoCountText.setVisibility(View.VISIBLE);
        // The label reads count minus one, so a count of 4 displays 3.
        parent.wrapper.activity.photoCountText.setText(count - 1 + "");

    }
}
