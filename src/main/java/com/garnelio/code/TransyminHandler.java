/*
 * Starts the Transymin animation on the activity's hand icon for any message it receives. It
 * returns true, so the Handler's own handleMessage is skipped.
 */
package com.garnelio.code;

import android.os.Handler;
import android.os.Message;

import com.garnelio.anim.BaseViewAnimator;
import com.garnelio.anim.Effectstype;

class TransyminHandler implements Handler.Callback
{

    final ShotEventActivity activity;

    TransyminHandler(ShotEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        BaseViewAnimator animator = Effectstype.Transymin.getAnimator();
        animator.start(activity.handIcon);
        return true;
    }
}
