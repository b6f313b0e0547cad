/*
 * Listens to the wheel rotation started by RotateAnimHandler. When the rotation ends, it restores
 * the activity's canShake flag, plays a sound and opens the result dialog.
 */
package com.garnelio.code;

/**
 * Only onAnimationEnd does any work; the others are left empty.
 */
class RotateAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener
{
    final RotateAnimHandler rotateAnimHandler;

    RotateAnimListener(RotateAnimHandler rotateAnimHandler)
    {
        this.rotateAnimHandler = rotateAnimHandler;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation)
    {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
    {
        // RotateAnimHandler clears canShake before each start, so this check lets only the first
        // end callback after a start act. If several listeners sit on one animator, the later ones
        // find the flag already true and do nothing.
        if (!rotateAnimHandler.activity.canShake)
        {
            rotateAnimHandler.activity.canShake = true;
            // 播放音效
            rotateAnimHandler.activity.soundPlayer.playPanned(2, 0, 0.4F, 0.4F);
            // 弹出结果对话框
            rotateAnimHandler.activity.showShotDialog();
        }
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation)
    {
    }

}
