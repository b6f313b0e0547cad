/*
 * Single-touch handler for the home banner pager. It reads the activity's bannerPosition at tap
 * time and passes the matching HomePageProEntity's model id, rec id, type, rec object and name to
 * handleModelClick.
 */
package com.garnelio.main;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.weight.HeadViewPager;

import java.util.List;

/**
 * Tap on the home banner: opens the entry of the page being shown.
 */
class HomeBannerPageListener implements HeadViewPager.OnSingleTouchListener {

    final HomePageProductCallback parent;
    private final List<HomePageProEntity> entities;

    HomeBannerPageListener(HomePageProductCallback parent, List<HomePageProEntity> entities) {
        this.parent = parent;
        this.entities = entities;
    }

    @Override
    public void onSingleTouch() {
        // Pages past the end of the list (the banner always has four) open nothing.
        IndexActivity activity = parent.activity;
        // Example: with two entities and bannerPosition 2, the check 2 > 2 fails and the tap does
        // nothing.
        if (entities.size() > activity.bannerPosition) {
            HomePageProEntity bean = entities.get(activity.bannerPosition);
            activity.handleModelClick(activity, bean.getModelID(), bean.getRecId(),
                    bean.getType(), bean.getRecObject(), bean.getName());
        }
    }
}
