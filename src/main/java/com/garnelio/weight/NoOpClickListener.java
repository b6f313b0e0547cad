/*
 * Dialog click handler whose onClick does nothing, so a button given it only gets the dialog's
 * default behavior.
 */
package com.garnelio.weight;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
