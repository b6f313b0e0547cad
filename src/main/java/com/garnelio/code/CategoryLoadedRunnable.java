/*
 * Ends the layout's load-more state, then shows a toast saying that this category's data has all
 * been loaded.
 */
package com.garnelio.code;

import com.garnelio.tools.util.ToastUtil;

class CategoryLoadedRunnable implements Runnable {
    final CodeShopListLayout layout;

    CategoryLoadedRunnable(CodeShopListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.onLoadMoreDone();
        ToastUtil.showToast("该类数据已经加载完毕！");
    }
}
