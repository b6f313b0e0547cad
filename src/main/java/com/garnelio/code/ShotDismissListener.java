/*
 * Runs after the shake result dialog closes. It turns shake detection on or off by result type.
 * Unless the dialog was marked dismissed, it also spends one shake from the saved shottime count
 * and opens the slide dialog.
 */
package com.garnelio.code;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ShotDismissListener implements DialogInterface.OnDismissListener
{
    final ShotEventActivity activity;

    ShotDismissListener(ShotEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        int shotTime = 0;
        // wrapHeight holds the result type set by ShotInfoCallBack: type 18 unregisters the
        // detector and every other type registers it.
        if (activity.wrapHeight != 18)
        {
            activity.shakeDetector.register();
        }
        else
        {// 类型18单独处理
            activity.shakeDetector.unregister();
        }
        // 更新剩余次数并弹出对话框
        if (!activity.shotDialog.dismissed)
        {
            // With no slide dialog, the count is left unchanged.
            if (activity.slideDialog != null){
                shotTime=activity.settings.getInt("shottime", 0);
                // The stored count is decremented and clamped, so 1 becomes 0 and locks, and 0
                // stays 0 and locks.
                shotTime--;
                if (shotTime <= 0)
                {
                    shotTime = 0;
                    activity.isLocked = true;
                }
                activity.shotTipText.setText("今天剩余次数:" + shotTime);
                SharedPreferences.Editor editor = activity.settings.edit();
                editor.putInt("shottime", shotTime);
                editor.commit();
                activity.slideDialog.show();
            }
        }
        else
        {
            // When dismissed is set, the count stays as it is and shaking resumes.
            activity.shakeDetector.register();
        }
    }
}
