/*
 * Handles the recommendation response for ForumDetailFragment. The body is parsed as a
 * ResultEntity, and its content is parsed again into a list of HomePageProEntity. That list is
 * stored in the shared static ForumDetailFragment.cachedRecommends and appended to the fragment's
 * recommend adapter.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

class HomeProListCallback extends AjaxCallBack {

	final ForumDetailFragment owner;

	HomeProListCallback(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		parseHomeProList((String) t);
	}

	public void parseHomeProList(String t) {
		super.onSuccess(t);
		Gson gson = new Gson();
		ResultEntity entity = gson.fromJson(t, ResultEntity.class);
		if (entity == null) {
			return;
		}
		// The static field is written before the emptiness check, so an empty or unparseable
		// content also replaces any list cached earlier.
		ForumDetailFragment.cachedRecommends = gson.fromJson(entity.getContent(), new HomeProListTypeToken(this).getType());
		if (ForumDetailFragment.cachedRecommends == null || ForumDetailFragment.cachedRecommends.size() == 0) {
			return;
		}
		owner.recommendAdapter.addItems(ForumDetailFragment.cachedRecommends);
		owner.recommendAdapter.notifyDataSetChanged();
		// With more than two items the gallery starts on the third one, index 2; for example, five
		// items select index 2, while two items leave the selection unchanged.
		if (owner.recommendAdapter.items.size() > 2) {
			owner.recommendGallery.setSelection(2);
		}
	}

}
