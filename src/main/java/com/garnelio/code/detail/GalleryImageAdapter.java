/*
 * Feeds a Gallery with images from a URL array that starts empty and is replaced through
 * setImageUrls. Each row is sized to 136 dp square and tagged with its URL. It gets the loader's
 * drawable if one comes back at once, otherwise a placeholder. GalleryImageLoadCallback later
 * finds the row by that tag when the image arrives.
 */
package com.garnelio.code.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.SettingStore;

/**
 * 图片Gallery适配器
 */
public class GalleryImageAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	public String[] imageUrls = null;
	private DrawableLoader imageLoader = null;
	Gallery gallery;

	public GalleryImageAdapter(Context context, Gallery gallery) {
		this.inflater = LayoutInflater.from(context);
		this.imageUrls = new String[0];
		this.imageLoader = new DrawableLoader();// 实例化动态图片加载器
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		// No item or id is exposed; the gallery works from positions and the URL array alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must; passing null would make getCount
	 * throw.
	 */
	public void setImageUrls(String[] urls) {
		this.imageUrls = urls;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder;
		if (convertView == null) {
			holder = new GalleryViewHolder();
			convertView = inflater.inflate(
					R.layout.forum_send_grid_image2, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
		}
		holder.imageView.getLayoutParams().height = SettingStore
				.dpToPx(136.0F);
		holder.imageView.getLayoutParams().width = SettingStore
				.dpToPx(136.0F);
		// The tag must be the exact URL string, because the callback searches the gallery with
		// findViewWithTag(path).
		holder.imageView.setTag(imageUrls[position]);
		Drawable drawable = imageLoader.loadDrawable(imageUrls[position],
				position, new GalleryImageLoadCallback(this));
		if (drawable == null) {
			holder.imageView.setImageResource(R.drawable.gridview_item_bg);
		} else {
			holder.imageView.setImageDrawable(drawable);
		}
		return convertView;
	}

	/**
	 * viewholder
	 */
	class GalleryViewHolder {
		ImageView imageView;
	}

}
