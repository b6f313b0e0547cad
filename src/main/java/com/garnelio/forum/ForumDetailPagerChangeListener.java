/*
 * Reacts to page swipes in the detail pager of ForumDetailActivity in one of two modes. With a
 * loaded forumList, it requests the next page when the swipe passes the loaded entries. With no
 * list but a currentForum, it compares the new position with pagePosition and records in loadTag
 * which neighbouring post id to load next.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.weight.LazyViewPager;

class ForumDetailPagerChangeListener implements LazyViewPager.OnPageChangeListener {

    final ForumDetailActivity activity;

    ForumDetailPagerChangeListener(final ForumDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every page change first resets the only-poster and like buttons to their default look.
     */
    @Override
    public void onPageSelected(int position) {
        activity.onlyLzButton.setBackgroundResource(R.drawable.forumdetail_barlz_n);
        activity.likeButton.setBackgroundResource(R.drawable.zan_p);
        // List mode: swiping past the last loaded post loads the next page, only when barId is
        // non-empty.
        if (activity.forumList != null && activity.forumList.size() > 0) {
            // With 10 loaded posts, selecting position 10 raises page by one and calls
            // loadForumList. Positions 0 to 9 do nothing more.
            if (position >= activity.forumList.size() && activity.barId != null
                    && !activity.barId.equals("")) {
                activity.page += 1;
                activity.loadForumList();
            }
        } else if (activity.currentForum != null) {
            // pagePosition holds the last selected position, so a smaller position means backward
            // and a larger one means forward. An equal position changes nothing.
            if (activity.pagePosition > position) {// 此时为点击上一页
                activity.pagePosition = position;
                activity.loadTag = activity.currentForum.getUpPostID() + "";
                // An id of 0 means no previous post, so the pager snaps to the first slot.
                if (activity.currentForum.getUpPostID() == 0) {// 加载的帖子就是第一个帖子
                    activity.detailPager.setCurrentItem(0);
                }
            } else if (activity.pagePosition < position) {// 此时为点击下一页
                activity.pagePosition = position;
                activity.loadTag = activity.currentForum.getNextPostID() + "";
                // Likewise 0 means no next post, so the pager snaps to the last slot.
                if (activity.currentForum.getNextPostID() == 0) {
                    activity.detailPager.setCurrentItem(activity.pagerAdapter.getCount() - 1);
                }
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
