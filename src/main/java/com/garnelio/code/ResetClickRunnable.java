/*
 * Simulates a tap on the search region, then clears the static startFlag back to 0.
 */
package com.garnelio.code;

class ResetClickRunnable implements Runnable {
	final CodeClassActivity owner;

	ResetClickRunnable(CodeClassActivity owner2) {
		owner = owner2;
	}

	@Override
	public void run() {
		owner.searchRegionLayout.performClick();
		CodeClassActivity.startFlag = 0;
	}
}
