/*
 * Keeps an EmojiPageIndicator's dots in step with its ViewPager: on each page selection, the dot
 * at the selected index gets the selected drawable and every other dot gets the unselected one. It
 * can also turn off swipe-back on the hosting activity.
 */
package com.garnelio.forum.emojicon;

import android.support.v4.view.ViewPager;

import com.garnelio.main.SwipeBaseActivity;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	
	final EmojiPageIndicator indicator;
	IndicatorPageListener(EmojiPageIndicator indicator){
		this.indicator=indicator;
	}
	
	@Override
	public void onPageScrollStateChanged(int paramInt) {
		
	}
	
	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onPageSelected(int paramInt) {
		// Swipe-back is only ever disabled here, never re-enabled, and only for SwipeBaseActivity
		// hosts built with swipeLocked true.
		if (indicator.activity instanceof SwipeBaseActivity){
			if (indicator.swipeLocked){
				((SwipeBaseActivity)indicator.activity).setSwipeBackEnable(false);
			}
		}
		// Needs indicators created by setData; a selected index past the array leaves every dot
		// unselected.
		for(int i=0;i<indicator.indicators.length;i++){
       		if(i==paramInt){
       			indicator.indicators[i].setBackgroundResource(indicator.selectedDrawable);
       		}else{
       			indicator.indicators[i].setBackgroundResource(indicator.unselectedDrawable);
           	}
       	}
	}

}
