/*
 * Runnable that ends a load-more on the layout: it stops the footer and clears the refreshing
 * flag.
 */
package com.garnelio.code;

class ResetLoadingRunnable implements Runnable {
    final CodeClassListLayout layout;

    ResetLoadingRunnable(CodeClassListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.finishLoadMore();
        this.layout.refreshing = false;
    }
}
