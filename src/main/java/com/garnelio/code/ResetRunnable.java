/*
 * Clears the playing flag of the ShakeCallback activity's sound player, then calls playPanned(1,
 * 1, 1.0F, 1.0F) on that player.
 */
package com.garnelio.code;

class ResetRunnable implements Runnable
{
    final ShotEventActivity.ShakeCallback task;

    ResetRunnable(ShotEventActivity.ShakeCallback task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.activity.soundPlayer.playing = false;
        task.activity.soundPlayer.playPanned(1, 1, 1.0F, 1.0F);
    }
}
