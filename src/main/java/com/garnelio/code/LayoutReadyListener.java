/*
 * Waits for the first layout pass, then creates and starts a TipTickerThread on the activity and
 * removes itself from handIcon's view tree observer, so one registration starts one thread.
 */
package com.garnelio.code;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 布局完成后启动线程，并移除自身的监听
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ShotEventActivity activity ;
    
    LayoutReadyListener(ShotEventActivity activity){
        this.activity = activity ;
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        activity.tipTicker = activity.new TipTickerThread() ;
        activity.tipTicker.start();
        
        // removeOnGlobalLayoutListener exists from API 16 onward; older versions only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.handIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.handIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
