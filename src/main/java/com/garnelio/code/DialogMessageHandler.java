/*
 * Handles a message by marking the result as shown on the activity and building a ShotDialog whose
 * layout, item data and dismiss listener are chosen by the value of activity.wrapHeight. The built
 * dialog is stored in activity.slideDialog. It then gets a shared DialogDismissListener on top of
 * the branch-specific callback. Every listener is given this handler rather than the activity, and
 * reaches activity state through its activity field.
 */
package com.garnelio.code;

import android.os.Handler;
import android.os.Message;

import com.garnelio.anim.Effectstype;
import com.garnelio.main.R;
import com.garnelio.weight.ShotDialog;

/**
 * 此类主要是利用ShotDialog实现提示框的显示
 *
 */
class DialogMessageHandler implements Handler.Callback {

    /**
     * Activity whose fields fill the dialog; the built dialog is written back into its slideDialog
     * field.
     */
    final ShotEventActivity activity;

    DialogMessageHandler(ShotEventActivity activity){
        this.activity = activity ;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Set before any branch is tried, so the flag is true even when wrapHeight matches none of
        // the six values and no dialog is built here.
        activity.setResultShown(true);
        // Value 18 is the only branch that uses dialog_layout and setItemInfo with the four tip
        // fields and codeDetail; the tips are passed in the order one, three, two, four.
        if(activity.wrapHeight == 18){
            activity.slideDialog = ShotDialog.show(activity, R.layout.dialog_layout, R.style.dialog_untran)
                    .setShowAnimation(Effectstype.Slidefromtop)
                    .setDismissAnimation(Effectstype.Slideoutbottom)
                    .setOutsideCancelable(false)
                    .setItemInfo(activity.tipOne, activity.tipThree, activity.tipTwo, activity.tipFour)
                    .setCallback(new ProductPrizeDialogDismissListener(this))
                    .setCodeDetail(activity.codeDetail);
        }else if(activity.wrapHeight == 19){
            // Values 19 and 24 share dialog_layout2, pass wrapHeight to setType and show tipOne
            // with shakeHistory; they differ only in the callback class.
            activity.slideDialog = ShotDialog.show(activity, R.layout.dialog_layout2, R.style.dialog_untran)
                    .setShowAnimation(Effectstype.Slidefromtop)
                    .setDismissAnimation(Effectstype.Slideoutbottom)
                    .setOutsideCancelable(false)
                    .setCallback(new ForumPrizeDialogDismissListener(this))
                    .setType(activity.wrapHeight).setMainImage(activity.tipOne, activity.shakeHistory);
        }else if(activity.wrapHeight == 24){
            activity.slideDialog = ShotDialog.show(activity, R.layout.dialog_layout2, R.style.dialog_untran)
                    .setShowAnimation(Effectstype.Slidefromtop)
                    .setDismissAnimation(Effectstype.Slideoutbottom)
                    .setOutsideCancelable(false)
                    .setCallback(new VideoPrizeDialogDismissListener(this))
                    .setType(activity.wrapHeight).setMainImage(activity.tipOne, activity.shakeHistory);
        }else if(activity.wrapHeight == -1){
            // The negative values also use dialog_layout2 but pass null as the first image
            // argument; -2 passes null for both arguments and -3 sets no image at all.
            activity.slideDialog = ShotDialog.show(activity, R.layout.dialog_layout2, R.style.dialog_untran)
                    .setShowAnimation(Effectstype.Slidefromtop)
                    .setDismissAnimation(Effectstype.Slideoutbottom)
                    .setOutsideCancelable(false)
                    .setCallback(new LoveCoinPrizeDialogDismissListener(this))
                    .setMainImage(null,activity.shakeHistory).setType(activity.wrapHeight);
        }else if(activity.wrapHeight == -2){
            activity.slideDialog = ShotDialog.show(activity, R.layout.dialog_layout2, R.style.dialog_untran)
                    .setShowAnimation(Effectstype.Slidefromtop)
                    .setDismissAnimation(Effectstype.Slideoutbottom)
                    .setOutsideCancelable(false)
                    .setCallback(new NoShakesLeftDialogDismissListener(this))
                    .setMainImage(null,null).setType(activity.wrapHeight);
        }else if(activity.wrapHeight == -3){
            activity.slideDialog = ShotDialog.show(activity, R.layout.dialog_layout2, R.style.dialog_untran)
                    .setShowAnimation(Effectstype.Slidefromtop)
                    .setDismissAnimation(Effectstype.Slideoutbottom)
                    .setOutsideCancelable(false)
                    .setCallback(new NoPrizeDialogDismissListener(this))
                    .setType(activity.wrapHeight);
        }
        
        // The check reads the field, not a local, so it tests whatever slideDialog holds after the
        // branches, including when none of them ran.
        if (activity.slideDialog != null) {
            activity.slideDialog.setOnDismissListener(new DialogDismissListener(this));
        }
        
        // Returning false means the message is not consumed, so the Handler's own handleMessage
        // still runs after this callback.
        return false;
    }
    
}
