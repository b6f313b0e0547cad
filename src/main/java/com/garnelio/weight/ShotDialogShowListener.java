/*
 * Runs when a ShotDialog window appears. It plays the configured show animation, if any, and for
 * the shot layout it starts the waiting image's frame animation; the cast relies on initView
 * having set that background to an animation resource.
 */
package com.garnelio.weight;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

import com.garnelio.main.R;

class ShotDialogShowListener implements DialogInterface.OnShowListener {
    final ShotDialog dialog;

    ShotDialogShowListener(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void onShow(DialogInterface paramDialogInterface) {

        if (dialog.showAnimation != null) {
            dialog.playAnimation(dialog.showAnimation);
        }
        if (ShotDialog.layoutId == R.layout.dialog_shot) {
            ((AnimationDrawable) dialog.waitImage.getBackground()).start();
        }
    }
}
