/*
 * Toggles the face panel from the face check box. Checking it grows the box to 33 dp, shows the
 * panel and hides the keyboard. Unchecking shrinks the box back to 32 dp and hides the panel.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garnelio.tools.util.DensityUtil;

class ReplyToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ForumDetailActivity activity;

    ReplyToggleListener(final ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.isFaceShown = true;
            // The layout params are changed in place and then set again, so the view lays out with
            // its new size.
            ViewGroup.LayoutParams checkLParams = activity.faceCheckBox.getLayoutParams();
            checkLParams.width = DensityUtil.dip2px(activity, 33.0F);
            checkLParams.height = DensityUtil.dip2px(activity, 33.0F);
            activity.faceCheckBox.setLayoutParams(checkLParams);
            activity.faceLayout.setVisibility(View.VISIBLE);
            // Hiding the keyboard keeps it from covering the face panel that was just made
            // visible.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0); // 强制隐藏键盘
        } else {
            ViewGroup.LayoutParams checkLParams = activity.faceCheckBox.getLayoutParams();
            checkLParams.width = DensityUtil.dip2px(activity, 32.0F);
            checkLParams.height = DensityUtil.dip2px(activity, 32.0F);
            activity.faceCheckBox.setLayoutParams(checkLParams);
            // The keyboard is not reopened here; it comes back only when something else requests
            // it.
            activity.faceLayout.setVisibility(View.GONE);
        }

    }
}
