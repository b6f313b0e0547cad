/*
 * Polling task that reports whether a ScrollViewX has stopped scrolling by comparing its current
 * scroll offset with the one recorded 100 ms earlier.
 */
package com.garnelio.weight;

class ScrollStateChecker implements Runnable {
    final ScrollViewX scrollView;

    ScrollStateChecker(ScrollViewX scrollViewX) {
        scrollView = scrollViewX;
    }

    @Override
    public void run() {
        int scrollY = scrollView.getScrollY();
        // An unchanged offset means motion has ended, so the stop is reported and nothing is
        // reposted, which ends the polling loop.
        if (this.scrollView.lastScrollY == scrollY) {
            if (this.scrollView.scrollListener != null) {
                this.scrollView.scrollListener.onScrollStopped();
            }
            return;
        }
        if (this.scrollView.scrollListener != null) {
            this.scrollView.scrollListener.onScrolling();
        }
        // Otherwise the new offset is recorded and the check runs again in 100 ms, with
        // onScrolling fired on each pass.
        this.scrollView.lastScrollY = this.scrollView.getScrollY();
        this.scrollView.postDelayed(this.scrollView.scrollChecker, 100);
    }
}
