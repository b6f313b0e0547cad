package com.garnelio.code;

import android.os.Handler;
import android.os.Message;

import com.garnelio.anim.BaseViewAnimator;
import com.garnelio.anim.Effectstype;

/**
 * 
 * @ClassName: RotateAnimHandler
 * @Description: 播放转盘旋转动画
 * 
 */
class RotateAnimHandler implements Handler.Callback
{

    final ShotEventActivity activity;

    RotateAnimHandler(ShotEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Shaking is switched off before the wheel animation starts.
        activity.canShake = false;
        BaseViewAnimator animator = Effectstype.Rotateimageview.getAnimator();
        com.nineoldandroids.animation.Animator animator2 = animator.animator;
        // A new RotateAnimListener is added on every message. Its onAnimationEnd plays the sound and shows the
        // result dialog.
        animator2.addListener(new RotateAnimListener(this));
        animator.start(activity.handWheel);
        // Returning true marks the message as handled.
        return true;
    }
}
