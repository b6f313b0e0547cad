/*
 * Adds one floating FloatShotView to the window manager, keeping the view, its layout params and
 * the WindowManager in static fields. show() does nothing while a view already exists, so repeated
 * calls never add a second one.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FloatWindowHelper {
    private static LayoutParams layoutParams;
    private static FloatShotView floatView;
    private static WindowManager windowManager;

    private static WindowManager getWindowManager(Context context) {
        // Caches the manager from the first context passed; later contexts are ignored.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
    /**
     * The screen size is read on every call, but it only affects the params created the first
     * time.
     */
    public static void show(Context context) {
        WindowManager wm = getWindowManager(context);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        if (floatView == null) {
            floatView = new FloatShotView(context);

            if (layoutParams == null) {
                layoutParams = new LayoutParams();
                layoutParams.type = LayoutParams.LAST_SUB_WINDOW;
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable, so key input stays with the window underneath; not touch-modal,
                // so touches outside the view pass through to the windows behind.
                layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = FloatShotView.shotWidth;
                layoutParams.height = FloatShotView.shotHeight;
                // With left|top gravity the view starts at the right screen edge and half way
                // down; on a 1080x1920 screen that is x=1080, y=960.
                layoutParams.x = screenWidth;
                layoutParams.y = screenHeight/2;
            }
            // The same params object goes to the view and to addView.
            floatView.setParams(layoutParams);
            wm.addView(floatView, layoutParams);
        }
    }
}
