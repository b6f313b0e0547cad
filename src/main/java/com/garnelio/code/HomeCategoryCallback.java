/*
 * Handles the HTTP reply for one home page category. It ends the layout's refresh state and parses
 * the JSON envelope with Gson. It then parses the envelope's product list and hands it to a
 * CodeShopListLayout display method chosen by categoryType. requestIndex only appears in the debug
 * log. A network failure also ends the refresh and shows a toast.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HomeCategoryCallback extends AjaxCallBack {
    final CodeShopListLayout layout;
    private final int requestIndex;
    private final int categoryType;

    HomeCategoryCallback(CodeShopListLayout layout, int requestIndex, int categoryType) {
        this.layout = layout;
        this.requestIndex = requestIndex;
        this.categoryType = categoryType;
    }

    @Override
    public void onSuccess(Object object) {
        // The reply body arrives as an Object and is cast to String, so a body of any other type
        // throws ClassCastException here.
        handleCategoryResult((String) object);
    }

    public void handleCategoryResult(String result) {
        super.onSuccess(result);
        Logger.debug("获取首页商品分类数据***********" + requestIndex + ":" + result);
        // Refresh ends before the empty check and before parsing, so an empty reply or a later
        // Gson exception still clears the refresh indicator.
        layout.onRefreshDone();
        // Short-circuit keeps a null result from reaching equals; both null and "" show the
        // failure toast and stop.
        if (result == null || result.equals("")) {
            ToastUtil.showToast("获取商品数据失败，请重试！");
            return;
        }
        Gson gson = new Gson();
        ResultEntity entity = gson.fromJson(result, ResultEntity.class);
        // The envelope's content is parsed a second time, this time into List<HomePageProEntity>.
        List<HomePageProEntity> products = gson.fromJson(entity.getContent(),
                new HomeProductListTypeToken(this).getType());
        List<HomePageProEntity> list = new ArrayList<HomePageProEntity>();
        // Category codes map to sections: 53 new, 54 and 89 Jin, 55 hot, 60 and 94 banner, 69
        // Qiqu. Any other code is parsed but shows nothing.
        switch (categoryType) {
            case 53:
                layout.showNewProducts(products);
                break;
            case 54:
                layout.showJinProducts(products);
                break;
            case 55:
                layout.showHotProducts(products);
                break;
            case 60:
                layout.showBanner(products);
                break;
            case 69:
                layout.showQiquProducts(products);
                break;
            case 89:
                layout.showJinProducts(products);
                break;
            case 94:
                layout.showBanner(products);
                break;
        }
    }

    /**
     * A network failure logs and toasts. This path also calls onRefreshDone.
     */
    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Logger.debugTagged("ForumActivity ---failure", "strMsg*******" + strMsg);
        layout.onRefreshDone();
        ToastUtil.showToast("加载失败请检查网络!");
    }
}
