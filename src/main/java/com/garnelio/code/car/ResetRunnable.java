package com.garnelio.code.car;

/**
 * Runs after a delay and sets the adapter's select-all state back to 0, reaching it through the
 * listener's activity.
 */
class ResetRunnable implements Runnable {

    private final CartCheckedListener listener;

    ResetRunnable(CartCheckedListener bookCast) {
	this.listener = bookCast;
    }

    @Override
    public void run() {
	listener.activity.adapter.selectAllState = 0;   
    }
}
