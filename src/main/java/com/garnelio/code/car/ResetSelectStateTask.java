/*
 * Sets the adapter's select-all state back to 0 so rows follow individual checks again.
 */
package com.garnelio.code.car;

class ResetSelectStateTask implements Runnable {
	final SelectAllListener owner;

	ResetSelectStateTask(SelectAllListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.cartAdapter.selectAllState = 0;
	}
}
