/*
 * Fills a ForumDetailFragment's photo list from that fragment's current forum entity, reading the
 * entity when run rather than when built. With no image description, it splits the comma-separated
 * image URLs and gives that array to a ForumImageAdapter. Otherwise it parses the description as a
 * JSON array and gives that array to the adapter. In both cases the list is made visible and the
 * adapter receives the entry title.
 */
package com.garnelio.forum;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.StringUtils;

class ForumImageLoader implements Runnable {

	final ForumDetailFragment owner;

	ForumImageLoader(ForumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A description that is null, empty or the literal text "null" in any letter case counts
		// as absent, so only the plain URL list is used.
		if (owner.forumEntity.getImgDescribe() == null || owner.forumEntity.getImgDescribe().equals("") || owner.forumEntity.getImgDescribe().equalsIgnoreCase("null")) {
			// Image URLs arrive as one comma-separated string; the adapter then gets this array
			// and a null JSON argument.
			String urlPath[] = StringUtils.split(owner.forumEntity.getImgs(), ",");
			if (urlPath != null && urlPath.length > 0) {
				Logger.debug("pk后图片路径" + urlPath.toString());
				owner.photoList.setVisibility(View.VISIBLE);
				owner.photoAdapter = new ForumImageAdapter(owner.getActivity(), urlPath, null);
				String title = owner.forumEntity.getTitle();
				owner.photoAdapter.setTitle(title);
				owner.photoList.setAdapter(owner.photoAdapter);
			}
		} else {// 图文
			// 传单图加图描
			String oneImgDescribe = owner.forumEntity.getImgDescribe();

			try {
				JSONArray arry = new JSONArray(oneImgDescribe);
				// getJSONObject(0) and both getString calls throw JSONException when the array is
				// empty or its first entry lacks "img" or "Describe". The catch then leaves the
				// photo list as it was, so these reads act as a format check.
				JSONObject jb = arry.getJSONObject(0);
				jb.getString("img");
				jb.getString("Describe");
				owner.photoList.setVisibility(View.VISIBLE);
				// In this branch the adapter gets the whole array and a null URL array.
				owner.photoAdapter = new ForumImageAdapter(owner.getActivity(), null, arry);
				String title = owner.forumEntity.getTitle();
				owner.photoAdapter.setTitle(title);
				owner.photoList.setAdapter(owner.photoAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
