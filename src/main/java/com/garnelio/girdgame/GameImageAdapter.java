/*
 * Supplies image cells for a Gallery from a list of URL strings. getView inflates or reuses a
 * cell, tags its ImageView with the URL and asks DrawableLoader for the image, passing a
 * GameImageCallback. That callback later finds the view in the gallery by the same tag. The
 * gallery comes from the two-argument constructor or from the first Gallery parent seen, and must
 * be set before a callback arrives.
 */
package com.garnelio.girdgame;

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
import com.garnelio.tools.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GameImageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	public List<String> imageUrls = null;
	private DrawableLoader imageLoader = null;
	Gallery gallery;
	
	public GameImageAdapter(Context context){
		inflater = LayoutInflater.from(context);
		imageUrls = new ArrayList<String>();
		imageLoader = new DrawableLoader();
	}
	
	public GameImageAdapter(Context context, Gallery g){
		inflater = LayoutInflater.from(context);
		imageUrls = new ArrayList<String>();
		this.gallery = g;
		imageLoader = new DrawableLoader();
	}

	public int getCount() {
		return imageUrls.size();
	}

	public Object getItem(int posiotion) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public void addUrls(List<String> urls){
		if(urls != null){
			imageUrls.addAll(urls);
		}
	}
	
	public void clearUrls(){
		// Removing the list from itself empties it; no change notification is sent here.
		imageUrls.removeAll(imageUrls);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Captured on first use so GameImageCallback can look up views even when the one-argument
		// constructor was used.
		if(gallery == null && parent instanceof Gallery){
			gallery = (Gallery) parent;
		}
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gameintro_grid_image, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.game_iv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A null or empty URL gets only the placeholder background and starts no load.
		if(imageUrls.get(position) != null && !imageUrls.get(position).equals("")){
			String url = imageUrls.get(position);
			// The tag ties this view to its URL so a later asynchronous result can be matched to
			// it.
			holder.imageView.setTag(url);
			Logger.debug("url:"+url);
			Drawable drawable = imageLoader.loadDrawable(url, position, new GameImageCallback(this));
			// A null result means no drawable yet; the placeholder background stays unless the
			// callback supplies one.
			if(drawable==null){
				holder.imageView.setBackgroundResource(R.drawable.gridview_item_bg);
			}else{
				holder.imageView.setImageDrawable(drawable);
			}
		}else{
			holder.imageView.setBackgroundResource(R.drawable.gridview_item_bg);
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView imageView;
	}
	
}
