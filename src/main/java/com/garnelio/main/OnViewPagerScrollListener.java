/*
 * Bridges ScrollViewX scroll events to IndexActivity. Ongoing scrolling is ignored, and each stop
 * calls loadVisibleImages, so images change only after movement ends.
 */
package com.garnelio.main;

import com.garnelio.weight.ScrollViewX;

/**
 * Scroll listener of the home page: once the scroll view has stopped, images of the sections now
 * in view are loaded and those of hidden sections are cancelled.
 */
class OnViewPagerScrollListener implements ScrollViewX.OnScrollListener {

    final IndexActivity activity;

    OnViewPagerScrollListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolling() {
    }

    @Override
    public void onScrollStopped() {
        activity.loadVisibleImages();
    }
}
