/*
 * Handles the page-1 response of a header refresh. The body is parsed as a ResultEntity, whose
 * page counters are copied into the layout, and its content is parsed as a goods list that
 * replaces the content of both adapters. Success and failure both end the header refresh state.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RefreshCallBack extends AjaxCallBack {
	final RefreshRunnable owner;

	RefreshCallBack(RefreshRunnable owner) {
		this.owner=owner;
	}

	@Override
	public void onSuccess(Object t) {
		parseResult((String) t);
	}

	public void parseResult(String t) {
		super.onSuccess(t);
		Logger.debug("获取新品尝鲜的数据:" + t);
		Gson gson = new Gson();
		ResultEntity entity = gson.fromJson(t, ResultEntity.class);
		owner.layout.currentPage=entity.getCurrentPage();
		owner.layout.pageTotal=entity.getPageTotal();
		List<CodeGoodsListEntiy> goods = gson.fromJson(entity.getContent(),
				new RefreshTypeToken(this).getType());
		// An empty page leaves both adapters unchanged and only ends the refresh.
		if (goods.size() == 0) {
			owner.layout.finishRefresh();
			return;
		}
		// The layout's goods list is set only while it is empty, so later refreshes leave it
		// holding the first page loaded.
		if(owner.layout.goods.size()==0){
			owner.layout.goods=goods;
		}
		// Clearing before adding makes a refresh replace the goods in both adapters rather than
		// append to them.
		owner.layout.gridAdapter.clear();
		owner.layout.gridAdapter.addGoods(goods);
		owner.layout.listAdapter.clear();
		owner.layout.listAdapter.addGoods(goods);
		if (NewProductLayout.gridMode) {
			owner.layout.gridAdapter.notifyDataSetChanged();
		} else {
			owner.layout.listAdapter.notifyDataSetChanged();
		}
		owner.layout.finishRefresh();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		// Failure only ends the refresh; no toast is shown and the adapters keep their previous
		// goods.
		owner.layout.finishRefresh();
	}
}
