/*
 * Puts an asynchronously loaded drawable into the ImageView inside proLayout whose tag matches the
 * load tag. When loading produced no drawable, it falls back to the lovecoin_can_bg resource.
 */
package com.garnelio.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

class LoveCoinImageCallback implements DrawableLoader.DrawableCallback {
    final LoveCoinActivity activity;

    LoveCoinImageCallback(LoveCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        // If no view in proLayout carries this tag any more, nothing is set.
        ImageView i = (ImageView) activity.proLayout.findViewWithTag(tag);
        if (i != null && drawable != null) {
            i.setImageDrawable(drawable);
        } else {
            if (i != null && drawable == null) {
                i.setImageResource(R.drawable.lovecoin_can_bg);
            }
        }
    }
}
