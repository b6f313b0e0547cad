/*
 * Handles a single tap on the home banner pager. It opens the advert for the entity at the
 * activity's currentPage, passing that entity's model ID, rec ID, type, rec object and name to
 * CodeShopListLayout.openAdvert. The size check ignores taps when currentPage is past the list,
 * for example 3 entities with currentPage 3.
 */
package com.garnelio.forum;

import com.garnelio.code.CodeShopListLayout;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.main.MainActivity;
import com.garnelio.weight.HeadViewPager;

import java.util.List;

class HomeBannerClickListener implements HeadViewPager.OnSingleTouchListener {
    final ForumMainActivity activity;
    private final List<HomePageProEntity> entities;

    HomeBannerClickListener(ForumMainActivity forumMainActivity, List list) {
        this.activity = forumMainActivity;
        this.entities = list;
    }

    @Override
    public void onSingleTouch() {
        if (this.entities.size() > this.activity.currentPage) {
            CodeShopListLayout.openAdvert(MainActivity.instance, this.entities.get(this.activity.currentPage).getModelID(), this.entities.get(this.activity.currentPage).getRecId(), this.entities.get(this.activity.currentPage).getType(), this.entities.get(this.activity.currentPage).getRecObject(), this.entities.get(this.activity.currentPage).getName());
        }
    }
}
