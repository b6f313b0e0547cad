/*
 * Handles a load-more page for one sort tab of the class list. pageIndex 0 to 3 selects sales,
 * new, popularity or price. The page is parsed from the ResultEntity wrapper and appended to both
 * the grid and the list adapter of that tab, and the tab's page fields are updated. The view in
 * use is then nudged. Load-more state is ended on the layout only when the body is non-empty.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class MoreDataCallBack extends AjaxCallBack {
    final CodeClassListLayout layout;
    private final int pageIndex;

    MoreDataCallBack(CodeClassListLayout layout, int pageIndex) {
        this.layout = layout;
        this.pageIndex = pageIndex;
    }

    /**
     * Uses the same two-step Gson parse as ListDataCallBack, but appends instead of clearing.
     */
    public void applyMoreResult(String result) {
        super.onSuccess(result);
        Logger.debug("更多数据获取数据" + this.pageIndex + ":" + result);
        if ((result != null) && (!result.equals(""))) {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            ClassGoodsTypeToken typeToken = new ClassGoodsTypeToken(this);
            List<CodeGoodsListEntiy> list = (List) gson.fromJson(resultEntity.getContent(), typeToken.getType());
            // In both modes the list adapter and the grid adapter both get the page; only the
            // nudged view differs.
            if (this.layout.gridMode)
            switch (this.pageIndex) {
                // An index outside 0 to 3 updates nothing, but the load-more state is still reset
                // below.
                default:
                    break;
                case 0:
                    // Paging fields take the page just received, so the next load-more can request
                    // the page after it.
                    this.layout.salesPage = resultEntity.getCurrentPage();
                    this.layout.salesPageCount = resultEntity.getPageTotal();
                    this.layout.gridAdapter1.addGoods(list);
                    this.layout.gridAdapter1.notifyDataSetChanged();
                    this.layout.salesListAdapter.addGoods(list);
                    this.layout.salesListAdapter.notifyDataSetChanged();
                    // smoothScrollBy(100, 0) moves the grid 100 pixels with 0 ms duration, so some
                    // of the newly added rows come into view.
                    this.layout.salesGrid.smoothScrollBy(100, 0);
                    break;
                case 1:
                    this.layout.newPage = resultEntity.getCurrentPage();
                    this.layout.newPageCount = resultEntity.getPageTotal();
                    this.layout.newGridAdapter.addGoods(list);
                    this.layout.newGridAdapter.notifyDataSetChanged();
                    this.layout.newListAdapter.addGoods(list);
                    this.layout.newListAdapter.notifyDataSetChanged();
                    this.layout.newGrid.smoothScrollBy(100, 0);
                    break;
                case 2:
                    this.layout.popularityPage = resultEntity.getCurrentPage();
                    this.layout.popularityPageCount = resultEntity.getPageTotal();
                    this.layout.popularityGridAdapter.addGoods(list);
                    this.layout.popularityGridAdapter.notifyDataSetChanged();
                    this.layout.popularityListAdapter.addGoods(list);
                    this.layout.popularityListAdapter.notifyDataSetChanged();
                    this.layout.popularityGrid.smoothScrollBy(100, 0);
                    break;
                case 3:
                    this.layout.pricePage = resultEntity.getCurrentPage();
                    this.layout.pricePageCount = resultEntity.getPageTotal();
                    this.layout.priceGridAdapter.addGoods(list);
                    this.layout.priceGridAdapter.notifyDataSetChanged();
                    this.layout.priceListAdapter.addGoods(list);
                    this.layout.priceListAdapter.notifyDataSetChanged();
                    this.layout.priceGrid.smoothScrollBy(100, 0);
                    break;
            } else
                switch (this.pageIndex) {
                    // In list mode the list view is nudged instead of the grid.
                    default:
                        break;
                    case 0:
                        this.layout.salesPage = resultEntity.getCurrentPage();
                        this.layout.salesPageCount = resultEntity.getPageTotal();
                        this.layout.gridAdapter1.addGoods(list);
                        this.layout.salesListAdapter.addGoods(list);
                        this.layout.salesListAdapter.notifyDataSetChanged();
                        this.layout.gridAdapter1.notifyDataSetChanged();
                        this.layout.salesList.smoothScrollBy(100, 0);
                        break;
                    case 1:
                        this.layout.newPage = resultEntity.getCurrentPage();
                        this.layout.newPageCount = resultEntity.getPageTotal();
                        this.layout.newGridAdapter.addGoods(list);
                        this.layout.newListAdapter.addGoods(list);
                        this.layout.newListAdapter.notifyDataSetChanged();
                        this.layout.newGridAdapter.notifyDataSetChanged();

                        this.layout.newList.smoothScrollBy(100, 0);
                        break;
                    case 2:
                        this.layout.popularityPage = resultEntity.getCurrentPage();
                        this.layout.popularityPageCount = resultEntity.getPageTotal();
                        this.layout.popularityGridAdapter.addGoods(list);
                        this.layout.popularityListAdapter.addGoods(list);
                        this.layout.popularityListAdapter.notifyDataSetChanged();
                        this.layout.popularityGridAdapter.notifyDataSetChanged();

                        this.layout.popularityList.smoothScrollBy(100, 0);
                        break;
                    case 3:
                        this.layout.pricePage = resultEntity.getCurrentPage();
                        this.layout.pricePageCount = resultEntity.getPageTotal();
                        this.layout.priceGridAdapter.addGoods(list);
                        this.layout.priceListAdapter.addGoods(list);
                        this.layout.priceListAdapter.notifyDataSetChanged();
                        this.layout.priceGridAdapter.notifyDataSetChanged();
                        this.layout.priceList.smoothScrollBy(100, 0);
                        break;
                }
            // Ends the footer animation and clears the refreshing flag; ResetLoadingRunnable
            // performs the same pair.
            this.layout.finishLoadMore();
            this.layout.refreshing = false;
        } else {
            // On a null or empty body only the toast is shown.
            ToastUtil.showToast("获取数据失败！");
        }
    }

    @Override
    public void onFailure(Throwable error, String message) {
        // Only passes the error to the superclass; the layout is not touched.
        super.onFailure(error, message);
    }

    @Override
    public void onSuccess(Object result) {
        applyMoreResult((String) result);
    }
}
