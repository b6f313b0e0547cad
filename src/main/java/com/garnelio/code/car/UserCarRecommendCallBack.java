/*
 * Turns the recommended-products reply into items for the cart screen. The reply is a ResultEntity
 * whose content field is itself JSON text, so Gson decodes it twice. When the list holds at least
 * three products, the first three go into the static UserCarActivity.homeProducts and the activity
 * is asked to show them.
 */
package com.garnelio.code.car;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 加载推荐数据回调
 *
 */
class UserCarRecommendCallBack extends AjaxCallBack {

    final UserCarActivity activity;
    UserCarRecommendCallBack(UserCarActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onSuccess(Object o) {
	handleResponse((String) o);
    }

    /**
     * An empty or null reply is ignored.
     */
    public void handleResponse(String s) {
	// super.onSuccess gets the raw reply before the empty check, so the base callback sees every
	// reply, including an empty one.
	super.onSuccess(s);
	if (s == null || s.equals("")) {
	    return;
	}
	
	Gson gosn = new Gson();
	ResultEntity res = gosn.fromJson(s, ResultEntity.class);
	String content = res.getContent();
	
	// content is JSON text inside the outer reply, so it is decoded a second time, with the
	// token's type describing the list.
	List<HomePageProEntity> products = gosn.fromJson(content, new RecommendListTypeToken(this).getType());
	
	if (products != null && products.size() != 0) {
	    // Only a list of at least three items is used, and exactly its first three are appended to
	    // the static list. A shorter list shows nothing.
	    if(products != null && products.size() >=3) {
	    for (int i = 0; i < 3; i++) {
		HomePageProEntity entity = products.get(i);
		UserCarActivity.homeProducts.add(entity);
	    }
	    // Called only after all three items are in the static list, so the activity can read them
	    // all at once.
	    activity.showRecommendItems();
	    }
	}else {
	    return;
	}

    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
	super.onFailure(t, strMsg);
    }
}
