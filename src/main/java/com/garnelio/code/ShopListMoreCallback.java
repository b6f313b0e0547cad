/*
 * Appends a further page of goods to one tab of CodeShopListLayout when a load-more request
 * returns. The reply is parsed as a ResultEntity whose content holds the goods list. A page value
 * of 1 to 6 picks the tab: its current page and page total are stored, and both its grid and list
 * adapters receive the items. gridMode decides which views are notified and scrolled. The
 * empty-reply, failure and normal paths each end with onLoadMoreDone.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ShopListMoreCallback extends AjaxCallBack {
    final CodeShopListLayout layout;
    /**
     * Tab number from 1 to 6. Fields suffixed 0 to 5 belong to tabs 1 to 6, so page 3 writes
     * currentPage2 and pageCount2 and uses gridAdapter3 and listAdapter3.
     */
    private final int page;

    ShopListMoreCallback(CodeShopListLayout layout, int page) {
        this.layout = layout;
        this.page = page;
    }

    @Override
    public void onSuccess(Object object) {
        // The reply body is cast to String, so a body of any other type throws ClassCastException.
        handleMoreResult((String) object);
    }

    /**
     * Items are appended with addGoods and never cleared here, unlike ShopListPageCallback, which
     * clears the adapters before adding.
     */
    public void handleMoreResult(String result) {
        super.onSuccess(result);
        Logger.debug("更多数据获取数据" + page + ":" + result);
        // On a null or empty body this ends the load-more state and returns without adding items.
        if (result == null || result.equals("")) {
            ToastUtil.showToast("获取数据失败！");
            layout.onLoadMoreDone();
            return;
        }
        Gson gson = new Gson();
        // ResultEntity supplies the paging numbers as well as the content text. That text is
        // parsed again into the goods list.
        ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
        List<CodeGoodsListEntiy> gl = gson
                .fromJson(resultEntity.getContent(),
                        new MoreGoodsListTypeToken(this).getType());
        // Both adapters of the chosen tab get the new goods in each case, which keeps grid and
        // list contents in step. Only the views of the current mode are notified and scrolled.
        if (layout.gridMode) {
            // A page outside 1 to 6 matches no case: nothing is stored or added, but the load-more
            // state still ends below.
            switch (page) {
                case 1:
                    // The server's paging numbers overwrite tab 1's values with each appended
                    // page.
                    layout.currentPage0 = resultEntity.getCurrentPage();
                    layout.pageCount0 = resultEntity.getPageTotal();
                    layout.gridAdapter1.addGoods(gl);
                    layout.listAdapter1.addGoods(gl);
                    layout.gridAdapter1.notifyDataSetChanged();
                    // Tab 1 scrolls by the grid height minus 500 pixels; for example, a height of
                    // 1300 gives 800. A grid shorter than 500 gives a negative distance, which
                    // reverses the scroll direction. The other grid tabs scroll a fixed 100.
                    layout.gridView1.smoothScrollBy(
                            (layout.gridView1.getHeight() -500), 0);
                    break;
                case 2:
                    layout.currentPage1 = resultEntity.getCurrentPage();
                    layout.pageCount1 = resultEntity.getPageTotal();
                    layout.gridAdapter2.addGoods(gl);
                    layout.listAdapter2.addGoods(gl);
                    layout.gridAdapter2.notifyDataSetChanged();
                    // Scrolls 100 pixels with a duration argument of 0.
                    layout.gridView2.smoothScrollBy(100, 0);
                    break;
                case 3:
                    layout.currentPage2 = resultEntity.getCurrentPage();
                    layout.pageCount2 = resultEntity.getPageTotal();
                    layout.gridAdapter3.addGoods(gl);
                    layout.listAdapter3.addGoods(gl);
                    layout.gridAdapter3.notifyDataSetChanged();
                    layout.gridView3.smoothScrollBy(100, 0);
                    break;
                case 4:
                    layout.currentPage3 = resultEntity.getCurrentPage();
                    layout.pageCount3 = resultEntity.getPageTotal();
                    layout.gridAdapter4.addGoods(gl);
                    layout.listAdapter4.addGoods(gl);
                    layout.gridAdapter4.notifyDataSetChanged();
                    layout.gridView4.smoothScrollBy(100, 0);
                    break;
                case 5:
                    layout.currentPage4 = resultEntity.getCurrentPage();
                    layout.pageCount4 = resultEntity.getPageTotal();
                    layout.gridAdapter5.addGoods(gl);
                    layout.listAdapter5.addGoods(gl);
                    layout.gridAdapter5.notifyDataSetChanged();
                    layout.gridView5.smoothScrollBy(100, 0);
                    break;
                case 6:
                    layout.currentPage5 = resultEntity.getCurrentPage();
                    layout.pageCount5 = resultEntity.getPageTotal();
                    layout.gridAdapter6.addGoods(gl);
                    layout.listAdapter6.addGoods(gl);
                    layout.gridAdapter6.notifyDataSetChanged();
                    layout.gridView6.smoothScrollBy(100, 0);
                    break;
            }
        } else {
            // In list mode, tab 1 notifies both adapters, while tabs 2 to 6 notify only the list
            // adapter. Each tab's list view scrolls 100 pixels.
            switch (page) {
                case 1:
                    layout.currentPage0 = resultEntity.getCurrentPage();
                    layout.pageCount0 = resultEntity.getPageTotal();
                    layout.gridAdapter1.addGoods(gl);
                    layout.listAdapter1.addGoods(gl);
                    // Tab 1 notifies its grid adapter as well, after the list adapter.
                    layout.listAdapter1.notifyDataSetChanged();
                    layout.gridAdapter1.notifyDataSetChanged();
                    layout.listView1.smoothScrollBy(100, 0);
                    break;
                case 2:
                    layout.currentPage1 = resultEntity.getCurrentPage();
                    layout.pageCount1 = resultEntity.getPageTotal();
                    layout.gridAdapter2.addGoods(gl);
                    layout.listAdapter2.addGoods(gl);
                    layout.listAdapter2.notifyDataSetChanged();
                    // The grid adapter for this tab has new goods but is not notified in this
                    // branch.
                    layout.listView2.smoothScrollBy(100, 0);
                    break;
                case 3:
                    layout.currentPage2 = resultEntity.getCurrentPage();
                    layout.pageCount2 = resultEntity.getPageTotal();
                    layout.gridAdapter3.addGoods(gl);
                    layout.listAdapter3.addGoods(gl);
                    layout.listAdapter3.notifyDataSetChanged();
                    layout.listView3.smoothScrollBy(100, 0);
                    break;
                case 4:
                    layout.currentPage3 = resultEntity.getCurrentPage();
                    layout.pageCount3 = resultEntity.getPageTotal();
                    layout.gridAdapter4.addGoods(gl);
                    layout.listAdapter4.addGoods(gl);
                    layout.listAdapter4.notifyDataSetChanged();
                    layout.listView4.smoothScrollBy(100, 0);
                    break;
                case 5:
                    layout.currentPage4 = resultEntity.getCurrentPage();
                    layout.pageCount4 = resultEntity.getPageTotal();
                    layout.gridAdapter5.addGoods(gl);
                    layout.listAdapter5.addGoods(gl);
                    layout.listAdapter5.notifyDataSetChanged();
                    layout.listView5.smoothScrollBy(100, 0);
                    break;
                case 6:
                    layout.currentPage5 = resultEntity.getCurrentPage();
                    layout.pageCount5 = resultEntity.getPageTotal();
                    layout.gridAdapter6.addGoods(gl);
                    layout.listAdapter6.addGoods(gl);
                    layout.listAdapter6.notifyDataSetChanged();
                    layout.listView6.smoothScrollBy(100, 0);
                    break;
            }
        }
        // Reached for any page value, so the load-more indicator always ends after a parsed reply.
        layout.onLoadMoreDone();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // A network failure also ends the load-more state, but shows no toast and adds no items.
        layout.onLoadMoreDone();
    }
}
