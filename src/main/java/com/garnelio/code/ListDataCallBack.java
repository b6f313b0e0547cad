/*
 * Handles the first page, or a refresh, of one sort tab in the class list. pageIndex 0 to 3
 * selects sales, new, popularity or price. The callback closes the refresh header, parses the
 * page, and replaces the contents of both the grid adapter and the list adapter for that tab. It
 * also stores the current page and the page total. On network failure it swaps the tabs and pager
 * for a retry panel wired to RetryClickListener.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ListDataCallBack extends AjaxCallBack {
    final CodeClassListLayout layout;
    /**
     * Fixed at construction; an index outside 0 to 3 makes both switches skip all adapter updates.
     */
    private final int pageIndex;

    ListDataCallBack(CodeClassListLayout layout, int pageIndex) {
        this.layout = layout;
        this.pageIndex = pageIndex;
    }


    public void applyListResult(String result) {
        super.onSuccess(result);
        Logger.debug("获取数据" + this.pageIndex + ":" + result);
        // Refresh-header timing: if the response comes less than 1000 ms after lastRefreshTime,
        // the header is closed 1500 ms later instead of at once. For example, a reply 300 ms after
        // the pull closes the header about 1800 ms after it started. This step runs before the
        // body check, so it also happens on an empty body.
        if (System.currentTimeMillis() - layout.lastRefreshTime < 1000L)
            this.layout.backLayout.postDelayed(new DelayedRefreshRunnable(this), 1500L);
        else
            this.layout.finishRefresh();
        if ((result != null) && (!result.equals(""))) {
            Gson gson = new Gson();
            // The body is a ResultEntity wrapper whose content field is itself a JSON list; the
            // paging fields come from the wrapper.
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            RefreshGoodsTypeToken typeToken = new RefreshGoodsTypeToken(this);
            List<CodeGoodsListEntiy> list = (List) gson.fromJson(resultEntity.getContent(), typeToken.getType());
            // Both branches clear and refill both the grid and the list adapter of the tab.
            // gridMode only changes the order of the page-field writes and the clears, so
            // switching mode later shows the same data.
            if (layout.gridMode)
                switch (this.pageIndex) {
                    default:
                        break;
                    case 0:
                        // salesPage and salesPageCount record where paging stands;
                        // MoreDataCallBack overwrites them as more pages arrive.
                        this.layout.salesPage = resultEntity.getCurrentPage();
                        this.layout.salesPageCount = resultEntity.getPageTotal();
                        // Clearing before addGoods makes this a replace, unlike MoreDataCallBack,
                        // which appends.
                        this.layout.gridAdapter1.clear();
                        this.layout.salesListAdapter.clear();
                        this.layout.gridAdapter1.addGoods(list);
                        this.layout.salesListAdapter.addGoods(list);
                        this.layout.salesListAdapter.notifyDataSetChanged();
                        this.layout.gridAdapter1.notifyDataSetChanged();
                        break;
                    case 1:
                        this.layout.newPage = resultEntity.getCurrentPage();
                        this.layout.newPageCount = resultEntity.getPageTotal();
                        this.layout.newGridAdapter.clear();
                        this.layout.newListAdapter.clear();
                        this.layout.newGridAdapter.addGoods(list);
                        this.layout.newListAdapter.addGoods(list);
                        this.layout.newListAdapter.notifyDataSetChanged();
                        this.layout.newGridAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        this.layout.popularityPage = resultEntity.getCurrentPage();
                        this.layout.popularityPageCount = resultEntity.getPageTotal();
                        this.layout.popularityGridAdapter.clear();
                        this.layout.popularityListAdapter.clear();
                        this.layout.popularityGridAdapter.addGoods(list);
                        this.layout.popularityListAdapter.addGoods(list);
                        this.layout.popularityListAdapter.notifyDataSetChanged();
                        this.layout.popularityGridAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        this.layout.pricePage = resultEntity.getCurrentPage();
                        this.layout.pricePageCount = resultEntity.getPageTotal();
                        this.layout.priceGridAdapter.clear();
                        this.layout.priceListAdapter.clear();
                        this.layout.priceGridAdapter.addGoods(list);
                        this.layout.priceListAdapter.addGoods(list);
                        this.layout.priceListAdapter.notifyDataSetChanged();
                        this.layout.priceGridAdapter.notifyDataSetChanged();
                        break;
                }
            else
                switch (this.pageIndex) {
                    // Same per-tab mapping as the grid-mode switch above.
                    default:
                        break;
                    case 0:
                        this.layout.salesPage = resultEntity.getCurrentPage();
                        this.layout.salesPageCount = resultEntity.getPageTotal();
                        this.layout.gridAdapter1.clear();
                        this.layout.salesListAdapter.clear();
                        this.layout.gridAdapter1.addGoods(list);
                        this.layout.salesListAdapter.addGoods(list);
                        this.layout.salesListAdapter.notifyDataSetChanged();
                        this.layout.gridAdapter1.notifyDataSetChanged();
                        break;
                    case 1:
                        this.layout.newGridAdapter.clear();
                        this.layout.newListAdapter.clear();
                        this.layout.newPage = resultEntity.getCurrentPage();
                        this.layout.newPageCount = resultEntity.getPageTotal();
                        this.layout.newGridAdapter.addGoods(list);
                        this.layout.newListAdapter.addGoods(list);
                        this.layout.newListAdapter.notifyDataSetChanged();
                        this.layout.newGridAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        this.layout.popularityGridAdapter.clear();
                        this.layout.popularityListAdapter.clear();
                        this.layout.popularityPage = resultEntity.getCurrentPage();
                        this.layout.popularityPageCount = resultEntity.getPageTotal();
                        this.layout.popularityGridAdapter.addGoods(list);
                        this.layout.popularityListAdapter.addGoods(list);
                        this.layout.popularityListAdapter.notifyDataSetChanged();
                        this.layout.popularityGridAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        this.layout.priceGridAdapter.clear();
                        this.layout.priceListAdapter.clear();
                        this.layout.pricePage = resultEntity.getCurrentPage();
                        this.layout.pricePageCount = resultEntity.getPageTotal();
                        this.layout.priceGridAdapter.addGoods(list);
                        this.layout.priceListAdapter.addGoods(list);
                        this.layout.priceListAdapter.notifyDataSetChanged();
                        this.layout.priceGridAdapter.notifyDataSetChanged();
                        break;
                }
        } else {
            // Shown for a null or empty body; the adapters keep their old contents.
            ToastUtil.showToast("获取数据失败！");
        }
    }

    @Override
    public void onFailure(Throwable error, String message) {
        // Network errors hide the tab strip and the pager and show the retry panel.
        // RetryClickListener undoes these three visibility changes.
        super.onFailure(error, message);
        this.layout.finishRefresh();
        this.layout.netRequestLayout.setVisibility(View.VISIBLE);
        this.layout.tabScroll.setVisibility(View.GONE);
        this.layout.pager.setVisibility(View.GONE);
        // A new RetryClickListener is set on each failure and replaces the previous one.
        this.layout.reloadButton.setOnClickListener(new RetryClickListener(this));
        ToastUtil.showToast("网络请求失败");
    }

    @Override
    public void onSuccess(Object result) {
        applyListResult((String) result);
    }
}
