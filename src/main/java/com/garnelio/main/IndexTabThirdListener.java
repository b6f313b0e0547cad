/*
 * Switches the index screen's modelFive section to its third tab. It shows modelFiveData5 as the
 * title, slides the indicator bar from the offset stored in modelCount to 135 dp, and loads
 * modelFiveData6 and modelFiveData7 into the two product images. Then it rebinds the images to tab
 * 3.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.anim.ModelfiveBarAnimation;
import com.garnelio.tools.util.DensityUtil;

class IndexTabThirdListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexTabThirdListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.avatar1Title.setText(new StringBuilder(String.valueOf(this.activity.modelFiveData5)).toString());
        int fromLeftMargin = DensityUtil.dip2px(this.activity, (float) this.activity.modelCount);
        int toLeftMargin = DensityUtil.dip2px(this.activity, 135.0f);
        // Updated after the start value is read. Example: coming from the second tab, the bar
        // animates from 75 dp to 135 dp, and a later first-tab click starts from 135.
        this.activity.modelCount = 135;
        this.activity.modelFiveLeftBar.startAnimation(new ModelfiveBarAnimation(this.activity, this.activity.modelFiveLeftBar, fromLeftMargin, toLeftMargin));
        // Both fields must be non-null, or the images from the previous tab remain.
        if (!(this.activity.modelFiveData6 == null || this.activity.modelFiveData7 == null)) {
            App.imageLoader.displayImage(this.activity.modelFiveData6, this.activity.modelFiveImage1, this.activity.productOptions);
            App.imageLoader.displayImage(this.activity.modelFiveData7, this.activity.modelFiveImage2, this.activity.productOptions);
        }
        // Tab 3 with image positions 0 and 1, matching the pattern of the other two tab listeners.
        this.activity.modelFiveImage1.setOnClickListener(this.activity.new ProductClickListener(3, 0));
        this.activity.modelFiveImage2.setOnClickListener(this.activity.new ProductClickListener(3, 1));
    }
}
