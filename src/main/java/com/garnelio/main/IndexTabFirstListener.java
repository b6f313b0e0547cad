/*
 * Switches the index screen's modelFive section to its first tab. It sets the title, slides the
 * indicator bar from its recorded offset to 13 dp, reloads both product images and rebinds their
 * clicks to tab 1. The activity's modelCount holds the bar's current left margin in dp, and each
 * of the three tab listeners reads and updates it.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.anim.ModelfiveBarAnimation;
import com.garnelio.tools.util.DensityUtil;

class IndexTabFirstListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexTabFirstListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.avatar1Title.setText(new StringBuilder(String.valueOf(this.activity.modelFiveData1)).toString());
        int fromLeftMargin = DensityUtil.dip2px(this.activity, (float) this.activity.modelCount);
        int toLeftMargin = DensityUtil.dip2px(this.activity, 13.0f);
        // Written after the start value is read, so the next tab switch animates from here.
        // Example: coming from the third tab, the bar moves from 135 dp to 13 dp.
        this.activity.modelCount = 13;
        this.activity.modelFiveLeftBar.startAnimation(new ModelfiveBarAnimation(this.activity, this.activity.modelFiveLeftBar, fromLeftMargin, toLeftMargin));
        // Images reload only when both URLs are set; otherwise the images already shown stay.
        if (!(this.activity.modelFiveImageUrl1 == null || this.activity.modelFiveImageUrl2 == null)) {
            App.imageLoader.displayImage(this.activity.modelFiveImageUrl1, this.activity.modelFiveImage1, this.activity.productOptions);
            App.imageLoader.displayImage(this.activity.modelFiveImageUrl2, this.activity.modelFiveImage2, this.activity.productOptions);
        }
        // The arguments (1, 0) and (1, 1) pair this tab's number with the image position, as in
        // the other tab listeners.
        this.activity.modelFiveImage1.setOnClickListener(this.activity.new ProductClickListener(1, 0));
        this.activity.modelFiveImage2.setOnClickListener(this.activity.new ProductClickListener(1, 1));
    }
}
