/*
 * Posted after a header pull, it requests the layout's currentPage, normally 1, through a
 * RefreshCallBack bound back to this runnable.
 */
package com.garnelio.code;

import com.garnelio.tools.net.ApiClient;

class RefreshRunnable implements Runnable {
	final NewProductLayout layout;

	RefreshRunnable(NewProductLayout layout) {
		this.layout=layout;
	}

	@Override
	public void run() {
		ApiClient.getInstance().getNewItems(layout.currentPage,
				new RefreshCallBack(this));
	}
}
