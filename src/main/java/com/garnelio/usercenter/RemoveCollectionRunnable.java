/*
 * Starts removing the first remaining selected item id, which continues the one-at-a-time chain
 * that RemoveCollectionCallBack drives.
 */
package com.garnelio.usercenter;

class RemoveCollectionRunnable implements Runnable {
    final RemoveCollectionCallBack callback;

    RemoveCollectionRunnable(RemoveCollectionCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.removeCollection(callback.activity.selectedItemIds.get(0));
    }
}
