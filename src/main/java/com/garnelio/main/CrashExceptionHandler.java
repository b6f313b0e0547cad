package com.garnelio.main;

class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    final MainActivity activity;

    CrashExceptionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only interrupts the failing thread; the throwable is neither logged nor rethrown.
        thread.interrupt();
    }
}
