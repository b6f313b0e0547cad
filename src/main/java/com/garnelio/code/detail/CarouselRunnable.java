package com.garnelio.code.detail;

/**
 * 商品图片轮播runnable
 */
class CarouselRunnable implements Runnable {

	final ProDetailActivity activity;

	CarouselRunnable(ProDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int index = activity.productPager.getCurrentItem();
		// Wraps from index 3 back to 0, so four pages are cycled, then posts carouselRunnable again
		// after 3000 ms.
		if (index == 3) {
			activity.productPager.setCurrentItem(0);
		} else {
			index++;
			activity.productPager.setCurrentItem(index);
		}
		activity.uiHandler.postDelayed(activity.carouselRunnable, 3000L);
	}
}
