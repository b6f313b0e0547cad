/*
 * Shows a fixed toast and ends the footer loading state on both pull views of the layout.
 */
package com.garnelio.code;

import com.garnelio.tools.util.ToastUtil;

class FooterDoneRunnable implements Runnable {
	final NewProductLayout layout;

	FooterDoneRunnable(NewProductLayout layout) {
		this.layout=layout;
	}

	@Override
	public void run() {
		ToastUtil.showToast("数据所有加载完成啦");
		layout.finishLoadMore();
	}
}
