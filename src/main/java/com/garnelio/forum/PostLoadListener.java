/*
 * Receives a loaded forum from a ForumDetailFragment and stores it as the activity's currentForum.
 * It then re-enables pager scrolling and, when the forum is non-null, starts loading its replies.
 */
package com.garnelio.forum;

class PostLoadListener implements ForumDetailFragment.OnForumLoadedListener {

    final ForumDetailActivity.ForumPagerAdapter dialog;

    PostLoadListener(ForumDetailActivity.ForumPagerAdapter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onForumLoaded(ForumEntity forumEntity) {
        dialog.activity.currentForum = forumEntity;
        dialog.activity.detailPager.setCanScroll(true);
        if (dialog.activity.currentForum != null) {
            dialog.activity.loadReplies(dialog.activity.currentForum.getPostID());
            // With no next post the current page is the last one, so totalCount becomes
            // pagePosition + 1; position 7, for example, gives 8.
            if (dialog.activity.currentForum.getNextPostID() == 0) {
                dialog.activity.totalCount = dialog.activity.pagePosition + 1;
            } else {
                dialog.activity.currentForum.getUpPostID();
            }

        }
    }
}
