/*
 * Shows a fixed toast and ends the footer loading state on both pull views; it is posted when grid
 * mode is on.
 */
package com.garnelio.code;

import com.garnelio.tools.util.ToastUtil;

class HeaderDoneRunnable implements Runnable {
	final NewProductLayout layout;

	HeaderDoneRunnable(NewProductLayout layout) {
		this.layout=layout;
	}

	@Override
	public void run() {
		ToastUtil.showToast("数据所有加载完成啦");
		layout.finishLoadMore();
	}
}
