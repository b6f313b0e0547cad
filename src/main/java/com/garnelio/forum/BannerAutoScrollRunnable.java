/*
 * Auto-scrolls the activity's header banner by one page, wrapping to the first page after the
 * last, and skips the move while paused. It then reposts the activity's refreshTask after 5000 ms.
 */
package com.garnelio.forum;

class BannerAutoScrollRunnable implements Runnable {
    final ForumMainActivity activity;

    BannerAutoScrollRunnable(ForumMainActivity forumMainActivity) {
        this.activity = forumMainActivity;
    }

    @Override
    public void run() {
        if (!this.activity.paused) {
            // With 4 page views, currentPage 3 wraps to 0, and currentPage 1 moves the pager to
            // page 2.
            if (this.activity.currentPage == this.activity.pageViews.size() - 1) {
                this.activity.currentPage = 0;
                this.activity.headPager.setCurrentItem(0);
            } else {
                this.activity.headPager.setCurrentItem(this.activity.currentPage + 1);
            }
        }
        // The repost happens even while paused, so scrolling starts again once paused is cleared.
        this.activity.handler.postDelayed(this.activity.refreshTask, 5000);
    }
}
