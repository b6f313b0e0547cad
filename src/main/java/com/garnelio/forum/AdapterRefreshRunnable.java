/*
 * Runnable that tells the owner's activity pager adapter to redraw its pages by calling
 * notifyDataSetChanged when run.
 */
package com.garnelio.forum;

//动态列表适配器刷新线程适配器类
class AdapterRefreshRunnable implements Runnable {

    final ForumDetailBarPageCallback owner;

    AdapterRefreshRunnable(ForumDetailBarPageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pagerAdapter.notifyDataSetChanged();
    }

}
