/*
 * Writes a time string into the activity's timing label; the string is fixed when the runnable is
 * built.
 */
package com.garnelio.code;

class ShowTimeRunnable implements Runnable
{

    final ChouJiangCountdownRunnable parent;

    ShowTimeRunnable(ChouJiangCountdownRunnable parent, String time)
    {
        this.parent = parent;
        this.time = time;
    }

    private final String time;

    @Override
    public void run()
    {

        parent.activity.timingView.setText(time);
    }
}
