/*
 * Grid adapter for recommendation entries, showing each entry's main image and title. It mirrors
 * ProductGridAdapter: the image address is turned into a cached local path and displayed through
 * the app-wide Universal Image Loader with a placeholder for loading, empty and failed states.
 * Callers fill the public items list and notify the view themselves.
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

import com.garnelio.code.recommend.ReCommentEntity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class RecommendGridAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    public List<ReCommentEntity> items = null;

    /**
     * Display options: placeholder in all three states, no scaling, memory and disk caches, EXIF
     * orientation honoured, radius-0 rounded displayer leaving square corners.
     */
    DisplayImageOptions displayOptions;
    private DrawableLoader imageLoader = null;
	private Gallery gallery;

    /**
     * Single-argument form sets up only the inflater, the items list and the display options.
     */
    public RecommendGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<ReCommentEntity>();
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.gridview_item_bg)
		.showImageForEmptyUri(R.drawable.gridview_item_bg)
		.showImageOnFail(R.drawable.gridview_item_bg)
		.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    /**
     * Also creates a DrawableLoader and keeps the gallery; the options are identical to the other
     * constructor.
     */
    public RecommendGridAdapter(Context context,Gallery gallery) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<ReCommentEntity>();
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
        // Returns null and 0 for every position; entries are read through the public items list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Null lists are skipped; no notifyDataSetChanged is called here or in clear, so callers must
     * refresh the grid.
     */
    public void addItems(List<ReCommentEntity> entities) {
        if (entities != null)
            items.addAll(entities);
    }

    public void clear() {
        items.removeAll(items);
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        RecommendViewHolder holder = null;
        if (view == null) {
            holder = new RecommendViewHolder();
            // Shares forum_send_grid_image2 with the other grid adapters; txt_proname holds the
            // title here.
            view = inflater.inflate(R.layout.forum_send_grid_image2, null);
            holder.image = (ImageView) view.findViewById(R.id.iv);
            holder.title = (TextView)view.findViewById(R.id.txt_proname);
            view.setTag(holder);

        } else {
            holder = (RecommendViewHolder) view.getTag();
        }
        // Image view is tagged with the main image address before display is requested.
        holder.image.setTag(items.get(position).getMainImg());
        holder.title.setText(items.get(position).getTitle());
        // The cache folder "/.garnelio/index/" is shared with ProductGridAdapter. Keep the two in
        // step if either changes.
        String uri = ImageFileUtils.getCachedAppPath(items.get(position).getMainImg(),"/.garnelio/index/");
        // Loads asynchronously into holder.image; Universal Image Loader ties each request to its
        // view, so a recycled cell ends up with its latest image. The listener does nothing.
        App.imageLoader.displayImage(uri, holder.image,
				displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
        return view;
    }
    
    class RecommendViewHolder {
        ImageView image;
        TextView title;
        
    }
}
