package com.garnelio.code;

/**
 * Only c does any work; a, b and d are left empty.
 */
class RotateAnimListener implements com.nineoldandroids.a.a.a_2
{
    final RotateAnimHandler rotateAnimHandler;

    RotateAnimListener(RotateAnimHandler rotateAnimHandler)
    {
        this.rotateAnimHandler = rotateAnimHandler;
    }

    @Override
    public void a(com.nineoldandroids.a.a animation)
    {
    }

    @Override
    public void b(com.nineoldandroids.a.a animation)
    {
    }

    @Override
    public void c(com.nineoldandroids.a.a animation)
    {
        // canShake guards the result. The sound and dialog run only while it is false, and setting
        // it true first keeps a second call from repeating them.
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
    public void d(com.nineoldandroids.a.a animation)
    {
    }

}
