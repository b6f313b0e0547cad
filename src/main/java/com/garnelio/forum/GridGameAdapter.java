/*
 * Grid adapter for game icons, loading each icon through a DrawableLoader. Each image view is
 * tagged with its icon URL, so a load that finishes later can locate the matching view in the
 * gallery through GridGameImageCallback. Until a drawable arrives the view shows a placeholder
 * background.
 */
package com.garnelio.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garnelio.girdgame.GirdGameEndtity;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description ：九宫游戏适配器
 */
public class GridGameAdapter extends BaseAdapter {
	/**
	 * Searched by GridGameImageCallback with findViewWithTag to reach the image view for a
	 * finished URL load.
	 */
	Gallery gallery;
	private LayoutInflater inflater = null;

	public List<GirdGameEndtity> items = null;

	private DrawableLoader imageLoader = null;

	public GridGameAdapter(Context context,Gallery gallery) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<GirdGameEndtity>();
		imageLoader = new DrawableLoader();
		this.gallery=gallery;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position; data is read through the
		// public items list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Null input is ignored and no notifyDataSetChanged is issued, so callers refresh the view
	 * after adding or clearing.
	 */
	public void addItems(List<GirdGameEndtity> entities) {
		if (entities != null)
			items.addAll(entities);
	}

	public void clear() {
		items.removeAll(items);
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		GridGameViewHolder holder = null;
		if (view == null) {
			holder = new GridGameViewHolder();
			view = inflater.inflate(R.layout.forum_send_grid_image2, null);
			holder.image = (ImageView) view.findViewById(R.id.iv);
			view.setTag(holder);

		} else {
			holder = (GridGameViewHolder) view.getTag();
		}
		// Tagging with the URL must come before the load call so the callback can match the view;
		// a recycled view gets its new URL here, so a late result for the old URL no longer finds
		// it.
		holder.image.setTag(items.get(position).getAppIcon());
		Drawable drawable = imageLoader.loadDrawable(items.get(position)
				.getAppIcon(), position, new GridGameImageCallback(this));
		// A null result from loadDrawable shows the placeholder; a non-null one is applied at
		// once.
		if (drawable == null) {
			holder.image.setBackgroundResource(R.drawable.gridview_item_bg);
		} else {
			holder.image.setBackgroundDrawable(drawable);
		}

		return view;
	}

	class GridGameViewHolder {
		ImageView image;
	}
}
