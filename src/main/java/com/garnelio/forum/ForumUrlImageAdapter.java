/*
 * Feeds a NestListView with one image row per URL in imageUrls, loading each through
 * DrawableLoader. Each row's ImageView is tagged with its URL so ForumImageLoadCallback can find
 * it later with findViewWithTag. A drawable returned at bind time is drawn at once as the
 * background, with height scaled to screen width. Otherwise the row shows a placeholder at a fixed
 * ratio until the callback replaces it.
 */
package com.garnelio.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.NestListView;

public class ForumUrlImageAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	public String[] imageUrls = null;
	private DrawableLoader imageLoader = null;
	NestListView listView;

	public ForumUrlImageAdapter(Context con, NestListView listView,
			String[] imageArray) {
		inflater = LayoutInflater.from(con);
		imageLoader = new DrawableLoader();
		this.listView = listView;
		imageUrls = imageArray;
	}

	@Override
	public int getCount() {
		// A null array yields an empty list, so getView is not reached.
		if (imageUrls == null) {
			return 0;
		}
		return imageUrls.length;
	}

	public void setImageUrls(String[] urls) {
		imageUrls = urls;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = inflater.inflate(R.layout.forum_send_grid_image1, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// Must run before loadDrawable: the callback locates this view by this exact tag, and
		// rebinding a recycled view to another URL makes older callbacks miss it.
		holder.image.setTag(imageUrls[position]);
		Drawable dr = imageLoader.loadDrawable(imageUrls[position], position,
				new ForumImageLoadCallback(this));

		if (dr == null) {
			// Placeholder box at a 178:320 ratio, e.g. (1080 - 30) * 178 / 320 = 584 on a 1080 px
			// screen where 10 dp is 30 px.
			holder.image.getLayoutParams().height = (SettingStore
					.getScreenWidth() - SettingStore.dpToPx(10.0F)) * 178 / 320;
			holder.image.setBackgroundResource(R.drawable.gridview_item_bg);
		} else {
			// Height keeps the bitmap's aspect ratio across the full screen width.
			Bitmap loadedImage = ((BitmapDrawable) dr).getBitmap();
			holder.image.getLayoutParams().height = (SettingStore
					.getScreenWidth() * loadedImage.getHeight() / loadedImage
					.getWidth());
			holder.image.setBackgroundDrawable(dr);

		}
		return convertView;
	}

	class ImageViewHolder {
		ImageView image;
	}

}
