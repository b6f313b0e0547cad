/*
 * Runnable that, when run, sets a SwitchButton to the checked state captured at construction, so
 * the change can be deferred by posting it.
 */
package com.garnelio.weight;

class SwitchCheckRunnable implements Runnable {
    final SwitchButton button;
    private final boolean checked;

    SwitchCheckRunnable(SwitchButton switchButton, boolean z) {
        button = switchButton;
        checked = z;
    }

    @Override
    public void run() {
        this.button.setChecked(this.checked);
    }
}
