/*
 * Whenever the dialog it is attached to is dismissed, re-registers the shake detector of the
 * ShotEventActivity reached through DialogMessageHandler's activity field, so shaking is detected
 * again.
 */
package com.garnelio.code;

import android.content.DialogInterface;

/**
 * 
 * @ClassName: DialogDismissListener
 * @Description: dialog消失后继续摇一摇
 * 
 */
class DialogDismissListener implements DialogInterface.OnDismissListener
{

    final DialogMessageHandler dialogMessageHandler;

    DialogDismissListener(DialogMessageHandler dialogMessageHandler)
    {
        this.dialogMessageHandler = dialogMessageHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        dialogMessageHandler.activity.shakeDetector.register();
    }
}
