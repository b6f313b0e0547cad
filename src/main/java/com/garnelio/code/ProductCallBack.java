/*
 * Builds the per-tab product lists of CodeClassActivity. On success the reply is parsed into the
 * first tab's products, the raw reply is stored on the entity passed in, and every other tab gets
 * a placeholder list. The tabs are then saved through productHelper, tab 0 is marked loaded and
 * buildPages runs. On failure each tab's cached content, where present, is parsed instead, with
 * placeholders for tabs that have none. Each tab list ends with one extra entity whose recObject
 * holds the current tag name.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ProductCallBack extends AjaxCallBack
{
    private final HomePageProEntity entity;
    final CodeClassActivity activity;

    ProductCallBack(CodeClassActivity activity, HomePageProEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object o)
    {
        loadProducts((String) o);
    }

    /**
     * 
     * @param result
     *            接口返回的json字符串
     */
    public void loadProducts(String result)
    {
        super.onSuccess(result);
        List<HomePageProEntity> products = null;
        // An empty reply still rebuilds the tabs but adds no page lists.
        if (result == null || result.equals(""))
        {
            ToastUtil.showToast("获取商品数据失败，请重试！");
            activity.buildTabs();
            return;
        }
        Gson gson = new Gson();
        ResultEntity entity = gson.fromJson(result, ResultEntity.class);
        String content = entity.getContent();

        products = gson.fromJson(content, new ProductListToken(this).getType());
        // A null list becomes an empty one, so the trailing entity can still be appended.
        if (products == null)
        {
            products = new ArrayList<HomePageProEntity>();
        }
        // The raw reply is kept on the entity, so that if it is one of the homeProducts entries,
        // onFailure can rebuild its tab from getContent.
        this.entity.setContent(result);
        // One list is appended per homeProducts entry, in order, so productsByTab index i matches
        // tab i, after any lists already there. With 3 tabs, for example, tab 0 gets the parsed
        // products plus the trailing entity, and tabs 1 and 2 each get 7 empty entities plus one
        // trailing entity, 8 items each.
        for(int i=0; i<activity.homeProducts.size();i++){
            if(i!=0){
                List<HomePageProEntity> temp = new ArrayList<HomePageProEntity>();
                for(int j=0; j<7; j++){
                    HomePageProEntity temp1 = new HomePageProEntity();
                    temp.add(temp1);
                }
                HomePageProEntity temp2 = new HomePageProEntity();
                temp2.setRecObject(activity.tagNames.get(activity.currentIndex));
                temp.add(temp2);
                activity.productsByTab.add(temp);
            }else{
                HomePageProEntity temp2 = new HomePageProEntity();
                temp2.setRecObject(activity.tagNames.get(activity.currentIndex));
                products.add(temp2);
                activity.productsByTab.add(products);
            }
        }
        
        activity.productHelper.saveCodePro(activity.homeProducts, -1);
        activity.loadedFlags[0] = true;
        activity.buildPages();
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);

        // With no cached tabs nothing is built and no message is shown.
        if (activity.homeProducts != null && activity.homeProducts.size() > 0)
        {
            for(int i=0; i<activity.homeProducts.size(); i++){
                String content = activity.homeProducts.get(i).getContent();
                if(content == null || "".equals(content)){
                    List<HomePageProEntity> temp = new ArrayList<HomePageProEntity>();
                    for(int j=0; j<7; j++){
                        HomePageProEntity temp1 = new HomePageProEntity();
                        temp.add(temp1);
                    }
                    HomePageProEntity temp2 = new HomePageProEntity();
                    temp2.setRecObject(activity.tagNames.get(activity.currentIndex));
                    temp.add(temp2);
                    activity.productsByTab.add(temp);
                }else{
                    Gson gson = new Gson();
                    ResultEntity resultEntity = gson.fromJson(content, ResultEntity.class);
                    String protentStr = resultEntity.getContent();
                    List<HomePageProEntity> pagedataList = gson.fromJson(protentStr,
                            new TabProductsTypeToken(this).getType());
                    if (pagedataList == null)
                    {
                        pagedataList = new ArrayList<HomePageProEntity>();
                    }
                    HomePageProEntity temp2 = new HomePageProEntity();
                    temp2.setRecObject(activity.tagNames.get(activity.currentIndex));
                    pagedataList.add(temp2);
                    activity.productsByTab.add(pagedataList);
                }
            }
            activity.buildPages();
        }
    }
}
