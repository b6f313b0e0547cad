/*
 * Loads the product list for CodeClassActivity. The reply is unwrapped as a ResultEntity, its
 * content is parsed as a list of HomePageProEntity and stored in homeProducts, and then buildTabs
 * is called. On a network failure, productHelper's getCodePros supplies the list before the tabs
 * are built.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 
 * @ClassName: CodeClassCallBack
 * @Description: 获取商品信息
 * 
 */
class CodeClassCallBack extends AjaxCallBack
{
    final CodeClassActivity activity;

    CodeClassCallBack(CodeClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        parseProducts((String) o);
    }

    public void parseProducts(String result)
    {
        super.onSuccess(result);
        List<HomePageProEntity> products = null;
        // A null or empty reply stops here with a toast, leaving homeProducts unchanged and
        // building no tabs.
        if (result == null || result.equals(""))
        {
            ToastUtil.showToast("获取商品数据失败，请重试！");
            return;
        }
        Gson gson = new Gson();
        ResultEntity entity = gson.fromJson(result, ResultEntity.class);
        String content = entity.getContent();

        // ProEntityListToken supplies the generic List type that Gson needs to build typed
        // elements.
        products = gson.fromJson(content, new ProEntityListToken(this).getType());
        if (products == null)
        {
            ToastUtil.showToast("获取商品数据失败，请重试！");
            return;
        }

        activity.homeProducts = products;
        activity.buildTabs();
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("加载失败请检查网络!");
        activity.homeProducts = activity.productHelper.getCodePros();
        activity.buildTabs();
    }
}
