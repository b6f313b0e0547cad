/*
 * The confirm button attaches this to the confirm dialog, so when that dialog closes, the shared
 * ShotDialog instance closes too, playing its exit animation.
 */
package com.garnelio.weight;

import android.content.DialogInterface;

class HideOnDismissListener implements DialogInterface.OnDismissListener {
    final ShotDialog dialog;

    HideOnDismissListener(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        ShotDialog.instance.dismissWithAnimation();
    }
}
