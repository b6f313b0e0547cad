/*
 * Handles the response to a next-page request for the new-product layout. The body is parsed as a
 * ResultEntity, whose page counters overwrite the layout's, and its content is parsed again as a
 * goods list. The goods are appended to both adapters, and each handled path ends by clearing the
 * footer loading state.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class LoadMoreCallBack extends AjaxCallBack {

	final NewProductLayout layout;

	LoadMoreCallBack(NewProductLayout layout) {
		this.layout=layout;
	}

	@Override
	public void onSuccess(Object t) {
		// AjaxCallBack hands the body over as an Object, and it is cast to String here.
		parseResult((String) t);
	}

	public void parseResult(String t) {
		super.onSuccess(t);
		Logger.debug("获取新品尝鲜的数据:" + t);
		// Nothing is parsed or added for a null or empty body. The loading state ends before
		// this return.
		if (t==null||t.equals("")) {
			layout.finishLoadMore();
			return;
		}
		Gson gson = new Gson();
		List<CodeGoodsListEntiy> goods;
		try {
			ResultEntity entity = gson.fromJson(t, ResultEntity.class);
			// The server's page counters replace the layout's, so the next footer pull compares
			// against these values.
			layout.currentPage=entity.getCurrentPage();
			layout.pageTotal=entity.getPageTotal();
			goods = gson.fromJson(entity.getContent(),
					new LoadMoreTypeToken(this).getType());
		} catch (JsonParseException e) {
			layout.finishLoadMore();
			return;
		}
		// An empty page adds nothing and ends the loading state before returning.
		if (goods.size() == 0) {
			layout.finishLoadMore();
			return;
		}
		// Both adapters get the page so that switching modes shows the same data; only the visible
		// one is notified below.
		layout.gridAdapter.addGoods(goods);
		layout.listAdapter.addGoods(goods);
		if (NewProductLayout.gridMode) {
			layout.gridAdapter.notifyDataSetChanged();
			// Scrolls the visible view 100 pixels further with zero duration after the new rows
			// are added.
			layout.gridView.smoothScrollBy(100, 0);
		} else {
			layout.listAdapter.notifyDataSetChanged();
			layout.listView.smoothScrollBy(100, 0);
		}
		layout.finishLoadMore();
	}


	@Override
	public void onFailure(Throwable t, String strMsg) {
		// On failure a toast is shown and the loading state ends; currentPage keeps the value
		// onFooterRefresh advanced it to.
		super.onFailure(t, strMsg);
		ToastUtil.showToast("数据加载失败，请检查网络");
		layout.finishLoadMore();
	}
}
