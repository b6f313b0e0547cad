/*
 * Handles the recommended-products response for UserCarMainActivity. onSuccess casts the body to a
 * String and passes it to parseRecommendResponse. That method reads the body as a ResultEntity,
 * parses its content as a list of HomePageProEntity, appends three to the static
 * recommendProducts, and asks the activity to show them. onFailure only defers to the base class.
 */
package com.garnelio.code.car;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class UserCarMainRecommendCallBack extends AjaxCallBack {
	final UserCarMainActivity activity;

	UserCarMainRecommendCallBack(UserCarMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		parseRecommendResponse((String) arg0);
	}

	@SuppressWarnings("unchecked")
	public void parseRecommendResponse(String t) {
		super.onSuccess(t);
		// An empty or null body ends here.
		if (null == t || t.equals("")) {
			return;
		}
		Gson gson = new Gson();
		ResultEntity result = gson.fromJson(t, ResultEntity.class);
		// The list comes from a second parse, of the wrapper's content rather than the whole body.
		List<HomePageProEntity> list = gson.fromJson(result.getContent(), new ProductListType(this).getType());
		// Fewer than three products shows nothing. Only the first three are appended to the static
		// recommendProducts, which is not cleared here, so repeated responses accumulate.
		if (null == list || list.size() == 0 || list.size() < 3) {
			return;
		}
		// Exactly three are appended. For example, a list of 5 adds items 0, 1 and 2 and drops the
		// rest.
		for (int i = 0; i < 3; i++) {
			HomePageProEntity pro = list.get(i);
			UserCarMainActivity.recommendProducts.add(pro);
		}
		activity.showRecommendItems();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}
}
