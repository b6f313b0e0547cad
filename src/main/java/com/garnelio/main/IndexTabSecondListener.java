/*
 * Switches the index screen's modelFive section to its second tab. It sets the title from
 * modelFiveData2, slides the indicator bar from the dp offset in modelCount to 75 dp, and shows
 * the images whose URLs are in modelFiveData3 and modelFiveData4. Then it rebinds both image
 * clicks to tab 2.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.anim.ModelfiveBarAnimation;
import com.garnelio.tools.util.DensityUtil;

class IndexTabSecondListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexTabSecondListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.avatar1Title.setText(new StringBuilder(String.valueOf(this.activity.modelFiveData2)).toString());
        int fromLeftMargin = DensityUtil.dip2px(this.activity, (float) this.activity.modelCount);
        int toLeftMargin = DensityUtil.dip2px(this.activity, 75.0f);
        // Stored after the start value is read, so the next switch starts here. Example: coming
        // from the first tab, the bar animates from 13 dp to 75 dp.
        this.activity.modelCount = 75;
        this.activity.modelFiveLeftBar.startAnimation(new ModelfiveBarAnimation(this.activity, this.activity.modelFiveLeftBar, fromLeftMargin, toLeftMargin));
        // Both fields must be non-null for either image to reload.
        if (!(this.activity.modelFiveData3 == null || this.activity.modelFiveData4 == null)) {
            App.imageLoader.displayImage(this.activity.modelFiveData3, this.activity.modelFiveImage1, this.activity.productOptions);
            App.imageLoader.displayImage(this.activity.modelFiveData4, this.activity.modelFiveImage2, this.activity.productOptions);
        }

        // Rebound on every click, so each image's listener always matches the tab selected last.
        this.activity.modelFiveImage1.setOnClickListener(this.activity.new ProductClickListener(2, 0));
        this.activity.modelFiveImage2.setOnClickListener(this.activity.new ProductClickListener(2, 1));
    }
}
