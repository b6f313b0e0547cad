/*
 * Ends a tap on a list item: it clears the pressed state of the item and the list, then queues the
 * click runnable unless the list's data changed since the press. touchMode is reset to -1 in both
 * cases.
 */
package com.garnelio.weight;

import android.view.View;

class PressResetRunnable implements Runnable {
	private final PLA_AbsListView.PerformClick tapRunnable;
	private final View pressedView;
	final PLA_AbsListView listView;

	PressResetRunnable(final PLA_AbsListView tr, final View pv,
			final PLA_AbsListView.PerformClick tr_param) {
		listView = tr;
		pressedView = pv;
		tapRunnable = tr_param;
	}

	@Override
	public void run() {
		pressedView.setPressed(false);
		listView.setPressed(false);
		if (!listView.dataChanged) {
			listView.post(tapRunnable);
		}
		listView.touchMode = -1;
	}
}
