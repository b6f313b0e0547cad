/*
 * Puts a loaded image into the ImageView inside the activity's content layout whose tag equals the
 * loaded key, and falls back to a fixed resource when loading produced no drawable.
 */
package com.garnelio.girdgame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader.DrawableCallback;

class GameGridImageCallback implements DrawableCallback {
    final GridGameInfoActivity activity;

    GameGridImageCallback(GridGameInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onDrawableLoaded(Drawable paramDrawable, String paramString) {

        // If no view in the layout carries that tag, nothing is changed.
        ImageView imageView = (ImageView) activity.contentLayout.findViewWithTag(paramString);
        if(imageView != null && paramDrawable != null){
            imageView.setImageDrawable(paramDrawable);
        }
        else if(imageView != null && paramDrawable == null ){
            imageView.setImageResource(R.drawable.gridview_item_bg);
        }

    }
}
