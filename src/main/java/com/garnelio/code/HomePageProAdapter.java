/*
 * List adapter for the home product rows, each with a name, a description and an optional photo.
 * Rows are recycled through a ViewHolder stored in the view tag. Photos load through
 * DrawableLoader: a cached drawable is shown at once, and otherwise AdapterImageCallback sets it
 * later. The list view and CacheStore are kept package-visible because that callback reads them.
 */
package com.garnelio.code;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.cache.CacheStore;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageProAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Backing list, only ever filled by addItems and emptied by clear; getCount reads its size.
	 */
	public List<HomePageProEntity> items = null;
	private DrawableLoader imageLoader = null;
	/**
	 * Searched by AdapterImageCallback to find a photo view by its URL tag.
	 */
	ListView listView;
	/**
	 * Created per adapter from the context; AdapterImageCallback saves loaded rows through it.
	 */
	CacheStore recorder ;

	public HomePageProAdapter(Context context , ListView listView) {
		this.context = context;
		recorder =new CacheStore(context);
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<HomePageProEntity>();
		this.imageLoader = new DrawableLoader();
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A null list is ignored. Items are appended, not replaced.
	 */
	public void addItems(List<HomePageProEntity> list) {
		if (list != null) {
			this.items.addAll(list);
		}
	}

	public void clear() {
		// Removing every element of the list from itself leaves it empty.
		this.items.removeAll(this.items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The first time a view is made, its child views are looked up once and kept in the tag,
		// so recycled rows skip findViewById.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.code_class_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_code_class_item_name);
			holder.descText = (TextView) convertView.findViewById(R.id.txt_code_class_item_desc);
			holder.photoView = (ImageView) convertView.findViewById(R.id.imgview_photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name field holds "name|desc". For "Tea|Green leaves", nameText gets "Tea" and
		// descText gets "Green leaves". Both texts are set only when the split gives at least two
		// parts.
		String[] nameDesc = StringUtils.split(items.get(position).getName(), "|");
		if (nameDesc.length > 1) {
			holder.nameText.setText(nameDesc[0]);
			holder.descText.setText(nameDesc[1]);
		}
		/* 显示图片 */
		String urlPath = items.get(position).getImage();

		// A null or blank URL hides the photo with GONE, so the row takes no space for it.
		if (items.get(position).getImage() != null && !items.get(position).getImage().trim().equals("")) {
			holder.photoView.setVisibility(View.VISIBLE);
			// The tag must be set before loading, because the async callback finds this view by
			// the URL.
			holder.photoView.setTag(urlPath);
			Drawable cachedImage = imageLoader.loadDrawable(urlPath, position, new AdapterImageCallback(this, position));
			// A non-null return means the drawable was already cached; the callback covers the
			// null case.
			if (cachedImage != null) {
				holder.photoView.setImageDrawable(cachedImage);
			}
		} else {
			holder.photoView.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView nameText, descText;
		ImageView photoView;
	}

}
