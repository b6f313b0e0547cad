/*
 * Handles the response for a single post shown by ForumDetailFragment. On success it parses the
 * msg object into the fragment's forumEntity, tells forumListener, rebuilds the reply adapter, and
 * then asks the fragment to load item info and initialise its data. On failure it only shows the
 * network timeout toast.
 */
package com.garnelio.forum;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ForumDetailPostCallback extends AjaxCallBack {

	final ForumDetailFragment owner;

	ForumDetailPostCallback(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		parseDetail((String) t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast(owner.getResources().getString(R.string.netconnect_timeout));
	}

	/**
	 * The response must hold a "msg" object. Without it a JSONException is printed and owner state
	 * is left unchanged.
	 */
	public void parseDetail(String result) {
		super.onSuccess(result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			JSONObject jsonObject2 = jsonObject.getJSONObject("msg");
			Gson gson = new Gson();
			// The entity is stored before the listener fires, so listeners can read
			// owner.forumEntity.
			owner.forumEntity = gson.fromJson(jsonObject2.toString(), ForumEntity.class);
			if (owner.forumListener != null) {
				owner.forumListener.onForumLoaded(owner.forumEntity);
			}
			// A fresh adapter is built on every load, so reviews from an earlier load are dropped.
			owner.replyAdapter = new ForumReviewAdapter(owner.getActivity(), String.valueOf(owner.forumEntity.getUserID()), owner.replyListView);
			owner.replyAdapter.clearReviews();
			if (owner.forumEntity != null) {
				// loadItemInfo is called before initData, and both run only after the new entity
				// and adapter are in place.
				owner.loadItemInfo();
				owner.initData();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
