/*
 * Runs the lottery countdown on a background thread. Each pass takes a second off the activity's
 * countdownMillis, sleeps, formats the value with the activity's dateFormat, and posts the text to
 * timingView so the UI thread does the view work. The active and displayEnabled flags are shared
 * with the activity. Clearing active or setting displayEnabled stops the loop after the current
 * pass.
 */
package com.garnelio.code;

import java.util.Date;

/**
 * 倒计时的线程
 * 
 */
class ChouJiangCountdownRunnable implements Runnable
{
    final ChouJiangActivity activity;

    ChouJiangCountdownRunnable(ChouJiangActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // This is cleared first, so the loop runs until active turns false or displayEnabled is
        // set again.
        activity.displayEnabled = false;
        while (activity.active && !activity.displayEnabled)
        {
            // One second is taken off before each sleep. An interrupt is only logged, and the loop
            // goes on.
            activity.countdownMillis = activity.countdownMillis - 1000L;
            try
            {
                Thread.sleep(1000L);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
            Date date = new Date();
            date.setTime(activity.countdownMillis);
            // Only the text after the first space is shown. Reaching 00:00:00 ends the loop.
            String countdown = activity.dateFormat.format(date).split(" ")[1];
            if (countdown.equals("00:00:00"))
            {
                activity.active = false;
                // OpenedRunnable is posted once, because active is now false and the loop ends.
                activity.timingView.post(new OpenedRunnable(this));
            }
            else
            {
                activity.timingView.post(new ShowTimeRunnable(this, countdown));
            }
        }
    }
}
