/*
 * Opens ForumDetailPicShowActivity for a tapped row of ForumImageAdapter, passing the adapter's
 * URLs, descriptions, title and the tapped position, and slides the new screen in from the right.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garnelio.main.R;

class ImageClickListener implements View.OnClickListener {
	final ForumImageAdapter adapter;
	private final int position;

	ImageClickListener(ForumImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// bitmaps is rebuilt to match urlList index for index; an entry is null when its URL has
		// no cached bitmap yet.
		adapter.bitmaps.clear();
		for (int i = 0; i < adapter.urlList.size(); i++) {
			String urlString = adapter.urlList.get(i);
			Bitmap bitmap = adapter.bitmapCache
					.get(urlString);
			adapter.bitmaps
					.add(bitmap);
		}

		Intent intent = new Intent(adapter.activity,
				ForumDetailPicShowActivity.class);
		intent.putExtra("show_imgurl", adapter.urlList);
		intent.putExtra("imgdesc",
				adapter.descriptions);
		intent.putExtra("position", position);
		intent.putExtra("title", adapter.title);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(
				R.anim.slide_right_in, 0);
	}
}
