/*
 * Empties the letter popup's text box whenever the popup closes, so a later showing starts with no
 * leftover text.
 */
package com.garnelio.letter;

import android.widget.PopupWindow;

class LetterDismissListener implements PopupWindow.OnDismissListener {
    final LetterPopup owner;
 
    LetterDismissListener(LetterPopup owner) {
        this.owner = owner;
    }
 
    @Override
    public void onDismiss() {
        if (owner.contentEdit != null) {
            owner.contentEdit.setText("");
        }
    }
 
 }
