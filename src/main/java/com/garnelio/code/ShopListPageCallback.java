/*
 * Replaces the contents of one tab of CodeShopListLayout with the first page of goods when a
 * refresh request returns. The layout's refresh state ends first. An empty reply then shows a
 * toast and stops; otherwise the ResultEntity content is parsed into goods. For page 1 to 6, the
 * tab's current page and page total are stored, and its grid and list adapters are both cleared
 * and refilled; gridMode only changes which adapters are notified. ShopListMoreCallback later
 * appends to the same adapters and paging fields.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ShopListPageCallback extends AjaxCallBack {
    final CodeShopListLayout layout;
    /**
     * Tab number from 1 to 6, mapped to fields suffixed 0 to 5. For example, page 6 updates
     * currentPage5 and pageCount5 and uses gridAdapter6 and listAdapter6.
     */
    private final int page;

    ShopListPageCallback(CodeShopListLayout layout, int page) {
        this.layout = layout;
        this.page = page;
    }

    @Override
    public void onSuccess(Object object) {
        // The reply body is cast to String, so a body of any other type throws ClassCastException.
        handleResult((String) object);
    }

    /**
     * The superclass sees the reply before any handling.
     */
    public void handleResult(String result) {
        super.onSuccess(result);
        Logger.debug("获取数据" + page + ":" + result);
        // Called before the empty check and before parsing, so the refresh indicator ends even
        // when the reply is empty or Gson throws later.
        layout.onRefreshDone();
        // Short-circuit keeps a null result from reaching equals; null and "" both show the
        // failure toast and leave the adapters untouched.
        if (result == null || result.equals("")) {
            ToastUtil.showToast("获取数据失败！");
            return;
        }
        Gson gson = new Gson();
        ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
        // The envelope's content is parsed a second time, this time into the goods list.
        List<CodeGoodsListEntiy> gl = gson.fromJson(resultEntity.getContent(),
                new GoodsListTypeToken(this).getType());
        // In grid mode each tab clears both adapters, adds the goods to both and notifies both, so
        // neither view keeps items from an earlier load.
        if (layout.gridMode) {
            // A page outside 1 to 6 matches no case, so no paging field or adapter changes.
            switch (page) {
                case 1:
                    layout.currentPage0 = resultEntity.getCurrentPage();
                    layout.pageCount0 = resultEntity.getPageTotal();
                    // Clearing before addGoods makes this a replace rather than an append. Without
                    // the clear, a refresh would repeat the goods already shown.
                    layout.gridAdapter1.clear();
                    layout.listAdapter1.clear();
                    layout.gridAdapter1.addGoods(gl);
                    layout.listAdapter1.addGoods(gl);
                    // The list adapter is notified before the grid adapter in every grid-mode
                    // case.
                    layout.listAdapter1.notifyDataSetChanged();
                    layout.gridAdapter1.notifyDataSetChanged();
                    break;
                case 2:
                    layout.currentPage1 = resultEntity.getCurrentPage();
                    layout.pageCount1 = resultEntity.getPageTotal();
                    layout.gridAdapter2.clear();
                    layout.listAdapter2.clear();
                    layout.gridAdapter2.addGoods(gl);
                    layout.listAdapter2.addGoods(gl);
                    layout.listAdapter2.notifyDataSetChanged();
                    layout.gridAdapter2.notifyDataSetChanged();
                    break;
                case 3:
                    layout.currentPage2 = resultEntity.getCurrentPage();
                    layout.pageCount2 = resultEntity.getPageTotal();
                    layout.gridAdapter3.clear();
                    layout.listAdapter3.clear();
                    layout.gridAdapter3.addGoods(gl);
                    layout.listAdapter3.addGoods(gl);
                    layout.listAdapter3.notifyDataSetChanged();
                    layout.gridAdapter3.notifyDataSetChanged();
                    break;
                case 4:
                    layout.currentPage3 = resultEntity.getCurrentPage();
                    layout.pageCount3 = resultEntity.getPageTotal();
                    layout.gridAdapter4.clear();
                    layout.listAdapter4.clear();
                    layout.gridAdapter4.addGoods(gl);
                    layout.listAdapter4.addGoods(gl);
                    layout.listAdapter4.notifyDataSetChanged();
                    layout.gridAdapter4.notifyDataSetChanged();
                    break;
                case 5:
                    layout.currentPage4 = resultEntity.getCurrentPage();
                    layout.pageCount4 = resultEntity.getPageTotal();
                    layout.gridAdapter5.clear();
                    layout.listAdapter5.clear();
                    layout.gridAdapter5.addGoods(gl);
                    layout.listAdapter5.addGoods(gl);
                    layout.listAdapter5.notifyDataSetChanged();
                    layout.gridAdapter5.notifyDataSetChanged();
                    break;
                case 6:
                    layout.currentPage5 = resultEntity.getCurrentPage();
                    layout.pageCount5 = resultEntity.getPageTotal();
                    layout.gridAdapter6.clear();
                    layout.listAdapter6.clear();
                    layout.gridAdapter6.addGoods(gl);
                    layout.listAdapter6.addGoods(gl);
                    layout.listAdapter6.notifyDataSetChanged();
                    layout.gridAdapter6.notifyDataSetChanged();
                    break;
            }
        } else {
            // In list mode, tab 1 clears, refills and notifies both adapters, the same as grid
            // mode.
            switch (page) {
                case 1:
                    layout.currentPage0 = resultEntity.getCurrentPage();
                    layout.pageCount0 = resultEntity.getPageTotal();
                    layout.gridAdapter1.clear();
                    layout.listAdapter1.clear();
                    layout.gridAdapter1.addGoods(gl);
                    layout.listAdapter1.addGoods(gl);
                    layout.listAdapter1.notifyDataSetChanged();
                    layout.gridAdapter1.notifyDataSetChanged();
                    break;
                case 2:
                    // Tabs 2 to 6 clear both adapters before storing the paging numbers, then
                    // refill both.
                    layout.gridAdapter2.clear();
                    layout.listAdapter2.clear();
                    layout.currentPage1 = resultEntity.getCurrentPage();
                    layout.pageCount1 = resultEntity.getPageTotal();
                    layout.gridAdapter2.addGoods(gl);
                    layout.listAdapter2.addGoods(gl);
                    // Only the list adapter is notified for tabs 2 to 6, so the grid adapter holds
                    // the new goods without having been notified.
                    layout.listAdapter2.notifyDataSetChanged();
                    break;
                case 3:
                    layout.gridAdapter3.clear();
                    layout.listAdapter3.clear();
                    layout.currentPage2 = resultEntity.getCurrentPage();
                    layout.pageCount2 = resultEntity.getPageTotal();
                    layout.gridAdapter3.addGoods(gl);
                    layout.listAdapter3.addGoods(gl);
                    layout.listAdapter3.notifyDataSetChanged();
                    break;
                case 4:
                    layout.gridAdapter4.clear();
                    layout.listAdapter4.clear();
                    layout.currentPage3 = resultEntity.getCurrentPage();
                    layout.pageCount3 = resultEntity.getPageTotal();
                    layout.gridAdapter4.addGoods(gl);
                    layout.listAdapter4.addGoods(gl);
                    layout.listAdapter4.notifyDataSetChanged();
                    break;
                case 5:
                    layout.gridAdapter5.clear();
                    layout.listAdapter5.clear();
                    layout.currentPage4 = resultEntity.getCurrentPage();
                    layout.pageCount4 = resultEntity.getPageTotal();
                    layout.gridAdapter5.addGoods(gl);
                    layout.listAdapter5.addGoods(gl);
                    layout.listAdapter5.notifyDataSetChanged();
                    break;
                case 6:
                    layout.gridAdapter6.clear();
                    layout.listAdapter6.clear();
                    layout.currentPage5 = resultEntity.getCurrentPage();
                    layout.pageCount5 = resultEntity.getPageTotal();
                    layout.gridAdapter6.addGoods(gl);
                    layout.listAdapter6.addGoods(gl);
                    layout.listAdapter6.notifyDataSetChanged();
                    // Any other page value falls through with nothing changed.
                    break;
            }
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // A network failure only ends the refresh. No toast is shown, and the adapters keep their
        // previous goods and paging numbers.
        layout.onRefreshDone();
    }
}
