/*
 * When the popup closes, hides MainActivity's shared rootLayout if it exists, using 8 (View.GONE).
 */
package com.garnelio.forum;

import android.widget.PopupWindow;

import com.garnelio.main.MainActivity;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ForumMainActivity activity;

	PopupDismissListener(ForumMainActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		if (MainActivity.rootLayout != null)
			MainActivity.rootLayout.setVisibility(8);
	}
}
