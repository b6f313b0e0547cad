/*
 * Completion callback for a ShotDialog. It dismisses the dialog held in the activity's shotDialog
 * field at the moment onComplete runs, not one captured at construction.
 */
package com.garnelio.code;

import com.garnelio.weight.ShotDialog;

class VideoPrizeDialogDismissListener implements ShotDialog.ShotDialogListener {
    
    final DialogMessageHandler handler;
    
    VideoPrizeDialogDismissListener(DialogMessageHandler handler){
        this.handler = handler ;
    }
    
    /**
     * On completion this closes the activity's shotDialog. The handler is kept only to reach the
     * activity.
     */
    @Override
    public void onComplete() {
        handler.activity.shotDialog.dismiss();
    }
}
