/*
 * Starts the activity's forum list load. When hasNewPost is false, it first copies totalNewPosts
 * into the shared static MainActivity.currentForumPage.
 */
package com.garnelio.forum;

import com.garnelio.main.MainActivity;

class ForumLoadRunnable implements Runnable {
    final ForumMainListCallback parent;

    ForumLoadRunnable(ForumMainListCallback forumMainListCallback) {
        this.parent = forumMainListCallback;
    }

    @Override
    public void run() {
        if (!this.parent.activity.hasNewPost) {
            MainActivity.currentForumPage = this.parent.activity.totalNewPosts;
        }
        this.parent.activity.loadForumList();
    }
}
