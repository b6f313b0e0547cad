/*
 * Parses the single-product reply into activity.detail, resolves its category and asks the
 * activity to show it. onDetailLoaded runs before the body is read, so it is called for every
 * successful reply, including ones that fail to parse or carry another code. A non-"Success" code
 * shows the server's "msg" as a toast, and a network failure closes the wait dialog and shows a
 * fixed toast.
 */
package com.garnelio.code.detail;

import com.garnelio.code.search.CategoryFinder;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.StringUtils;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailCallback extends AjaxCallBack<Object> {

    final ProDetailActivity activity;

    ProductDetailCallback(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onSuccess(Object t) {
        handleProductDetail((String) t);
    }

    public void handleProductDetail(String t) {
        super.onSuccess(t);
        activity.onDetailLoaded();
        Logger.debug("获取单个商品详情:" + t);
        try {
            JSONObject json = new JSONObject(t);
            String code = json.getString("code");
            // getString throws when "code" is absent; the outer catch only logs it, so nothing is
            // shown.
            if (code.equals("Success")) {
                Gson gson = new Gson();
                activity.detail = gson.fromJson(
                        json.getString("msg"),
                        CodeDetailEndtity.class);
                Logger.debug("========价格===" + activity.detail.getSalePrice());
                try {
                    // The category id is the second comma-separated part of cId: for "3,17"
                    // findCategory gets 17. A cId with fewer than two parts or a non-numeric part
                    // lands in this catch, setCategory is skipped and showDetail still runs.
                    String cid = activity.detail.getCId();
                    String cidString[] = StringUtils.split(cid, ",");
                    activity.setCategory(CategoryFinder.findCategory(Integer.valueOf(cidString[1])
                            .intValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.showDetail();

            } else {
                ToastUtil.showToast(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        WaitDialog.dismiss();
        ToastUtil.showToast("网络获取失败");
    }

}
