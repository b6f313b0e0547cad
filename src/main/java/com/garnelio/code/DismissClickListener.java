/*
 * Closes the activity's rule dialog when the attached view is clicked; the clicked view itself is
 * ignored.
 */
package com.garnelio.code;

import android.view.View;

/**
 * 
 * @ClassName: DismissClickListener
 * @Description: 对话框点击消失
 * 
 */
class DismissClickListener implements View.OnClickListener
{
    final ShotEventActivity activity;

    DismissClickListener(ShotEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.ruleDialog.dismiss();
    }
}
