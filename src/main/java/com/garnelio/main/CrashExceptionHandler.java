/*
 * Logs any uncaught exception, then passes it to whichever default handler was installed when this
 * object was built, or kills the process itself if there was none.
 */
package com.garnelio.main;

import android.os.Process;
import android.util.Log;

class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    final MainActivity activity;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashExceptionHandler(MainActivity activity) {
        this.activity = activity;
        // Read once at construction. If this object was already the default handler by then, the
        // check below kills the process instead of calling itself again.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Interrupts the failing thread, logs the throwable and hands it to the previous default handler.
        thread.interrupt();
        Log.e("CrashExceptionHandler", "Uncaught exception in thread " + thread.getName(), ex);
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
