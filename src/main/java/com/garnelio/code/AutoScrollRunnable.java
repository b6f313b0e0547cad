package com.garnelio.code;

class AutoScrollRunnable implements Runnable {
	final CodeShopListLayout shopLayout;

	AutoScrollRunnable(CodeShopListLayout shopLayout) {
		this.shopLayout=shopLayout;
	}

	@Override
	public void run() {
		// Advance the banner, wrapping back after the fourth page, and schedule the next step.
		if (shopLayout.currentBanner == 3) {
			// Banner page indices run from 0 to 3.
			shopLayout.bannerPager.setCurrentItem(0);
		} else {
			shopLayout.bannerPager.setCurrentItem(shopLayout.currentBanner + 1);
		}
		// The loop keeps reposting every 5000 ms until bannerTask is removed from handler.
		shopLayout.handler.postDelayed(shopLayout.bannerTask, 5000);
	}
}
