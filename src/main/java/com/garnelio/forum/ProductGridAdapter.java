/*
 * Grid adapter for product entries, showing each product's image and name. Images go through the
 * app-wide Universal Image Loader instance, using a local cached file path built from the image
 * address, with a shared placeholder for the loading, empty and failed states. Callers fill the
 * public items list and refresh the view themselves.
 */
package com.garnelio.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    public List<HomePageProEntity> items = null;

    /**
     * Built in both constructors: placeholder for loading, empty URI and failure, no scaling,
     * memory and disk caching, EXIF orientation honoured, and a rounded displayer with radius 0,
     * which leaves corners square.
     */
    DisplayImageOptions displayOptions;
    private DrawableLoader imageLoader = null;
	private Gallery gallery;

    /**
     * Single-argument form builds only the inflater, items list and display options.
     */
    public ProductGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<HomePageProEntity>();
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.gridview_item_bg)
		.showImageForEmptyUri(R.drawable.gridview_item_bg)
		.showImageOnFail(R.drawable.gridview_item_bg)
		.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    /**
     * Same set-up as the other constructor, plus a DrawableLoader and the given gallery.
     */
    public ProductGridAdapter(Context context,Gallery gallery) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<HomePageProEntity>();
        imageLoader = new DrawableLoader();
        this.gallery=gallery;
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.gridview_item_bg)
		.showImageForEmptyUri(R.drawable.gridview_item_bg)
		.showImageOnFail(R.drawable.gridview_item_bg)
		.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null and 0 here; row data is reached through items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Null input is ignored; neither this nor clear notifies the view, so callers must call
     * notifyDataSetChanged.
     */
    public void addItems(List<HomePageProEntity> entities) {
        if (entities != null)
            items.addAll(entities);
    }

    public void clear() {
        items.removeAll(items);
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ProductViewHolder holder = null;
        if (view == null) {
            holder = new ProductViewHolder();
            // Same row layout as the game and recommend grids, with txt_proname holding the
            // product name.
            view = inflater.inflate(R.layout.forum_send_grid_image2, null);
            holder.image = (ImageView) view.findViewById(R.id.iv);
            holder.name = (TextView)view.findViewById(R.id.txt_proname);
            view.setTag(holder);

        } else {
            holder = (ProductViewHolder) view.getTag();
        }
        // Image view is tagged with the product's image address before display.
        holder.image.setTag(items.get(position).getImage());
        holder.name.setText(items.get(position).getName());
        // The path is resolved with the "/.garnelio/index/" folder, which RecommendGridAdapter also
        // uses. Keep the two in step if either changes.
        String uri = ImageFileUtils.getCachedAppPath(items.get(position).getImage(),"/.garnelio/index/");
        // Universal Image Loader loads into holder.image asynchronously and tracks the view, so a
        // recycled row shows its newest request; the listener has empty callbacks.
        App.imageLoader.displayImage(uri, holder.image,
				displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
        return view;
    }
    class ProductViewHolder {
        ImageView image;
        TextView name;
    }
}
