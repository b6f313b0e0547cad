/*
 * Binds a list of forum posts to ListView rows, one row per ForumEntity in the public entities
 * list. Callers fill that list through addEntities or clearEntities and then notify the adapter.
 * getView recycles row views through a ViewHolder kept in each view's tag, and it loads each
 * post's first image through the app-wide image loader. A separate DrawableLoader is held as well,
 * and loadVisibleImages and pauseLoading set its visible range and pause state from the list's
 * scroll position.
 */
package com.garnelio.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ForumListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	public List<ForumEntity> entities = null;
	private DrawableLoader imageCache = null;
	private ListView listView;
	/**
	 * One listener is shared by every row, so its set of already-shown URLs covers the whole list
	 * and an image fades in only the first time it appears.
	 */
	private FadeInImageListener loadingListener = new FadeInImageListener();
	/**
	 * Rows show the list_item_pic_b placeholder while loading, for an empty URI and on failure;
	 * images are cached in memory only, not on disk, and fade in over 700 ms.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.list_item_pic_b)
			.showImageForEmptyUri(R.drawable.list_item_pic_b)
			.showImageOnFail(R.drawable.list_item_pic_b).imageScaleType(ImageScaleType.NONE).cacheInMemory(true)
			.cacheOnDisk(false).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(700)).build();

	/**
	 * The ListView is kept so that loadVisibleImages can read its visible positions.
	 */
	public ForumListAdapter(Context paramContext, ListView paramListView,
			int paramInt) {
		inflater = LayoutInflater.from(paramContext);
		entities = new ArrayList<ForumEntity>();
		imageCache = new DrawableLoader();
		listView = paramListView;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so row data has to be read from the public entities list instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A null list is ignored; entries are appended in order with no duplicate check.
	 */
	public void addEntities(List<ForumEntity> paramList) {
		if (paramList != null)
			entities.addAll(paramList);
	}

	public void clearEntities() {
		// Removing all of the list's own elements leaves it empty.
		entities.removeAll(entities);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates forum_item and caches its child views in a ViewHolder on the tag; a
		// recycled row reuses that holder, so every field below must be set again for each
		// position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.forum_item, null);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.imgview_photo);
			holder.stamperView = (ImageView) convertView
					.findViewById(R.id.forum_list_item_stamper);
			holder.likeCountView = (TextView) convertView
					.findViewById(R.id.forum_list_item_likenum);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.forum_list_item_title);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.forum_list_item_nickname);
			holder.descView = (TextView) convertView
					.findViewById(R.id.forum_list_desc);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.forum_list_item_time);
			holder.replyCountView = (TextView) convertView
					.findViewById(R.id.forum_list_item_reviewcount);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		try {
			ForumEntity entity = entities.get(position);
			holder.titleView.setText(entity.getTitle());
			holder.stamperView.setVisibility(View.VISIBLE);
			// Icon type 1 shows the top marker and type 2 the essence marker; any other value
			// hides the stamper, so a recycled row does not keep an old marker.
			if (entity.getIconType() == 1) {
				holder.stamperView
						.setImageResource(R.drawable.forum_review_top_min);
			} else if (entity.getIconType() == 2) {
				holder.stamperView
						.setImageResource(R.drawable.forum_review_essence_min);
			} else {
				holder.stamperView.setVisibility(View.GONE);
			}

			// A null or empty subtitle falls back to the post content.
			if ((entity.getSubtitle() == null)
					|| (entity.getSubtitle().equals("")))
				holder.descView.setText(entity.getContent());
			else
				holder.descView.setText(entity.getSubtitle());

			holder.timeView.setText(AppUtils.formatTime(entity.getCreated()));
			String replyCountText = String.valueOf(entity.getReplys());
			holder.replyCountView.setText(replyCountText);
			// The displayed like count is the sum of real and virtual likes; for example, 5 and 20
			// display as 25.
			holder.likeCountView.setText(new StringBuilder(String
					.valueOf(entity.getLikeNum() + entity.getVirLikeNum()))
					.toString());
			holder.nicknameView.setText(entity.getUserNick());
			// imgs holds comma-separated URLs and only the first is shown, with 500_500 rewritten
			// to 500_500/100, so a/500_500/x.jpg,b.jpg loads a/500_500/100/x.jpg.
			if ((entity.getImgs() == null)
					|| (entity.getImgs().trim().equals("")))
				holder.photoView.setVisibility(View.GONE);
			else {
				holder.photoView.setVisibility(View.VISIBLE);
				String[] imageUrls = entity.getImgs().split(",");
				// The tag records the URL this ImageView was last asked to show.
				holder.photoView.setTag(imageUrls[0].replace("500_500",
						"500_500/100"));
				App.imageLoader.displayImage(imageUrls[0].replace(
						"500_500", "500_500/100"), holder.photoView, displayOptions, loadingListener);
			}
		}

		catch (Exception localException) {
		}

		return convertView;
	}

	public void loadVisibleImages() {
		int i = listView.getFirstVisiblePosition();
		int j = listView.getLastVisiblePosition();
		// The last visible position can pass the data, for example on a footer row; with 10
		// entries and a last position of 11, j is clamped to 9.
		if (j >= getCount())
			j = getCount() - 1;
		// The DrawableLoader is narrowed to the rows on screen before it resumes.
		imageCache.setVisibleRange(i, j);
		imageCache.resume();
	}

	public void pauseLoading() {
		imageCache.pause();
	}

	class ViewHolder {
		ImageView stamperView;
		TextView descView;
		TextView nicknameView;
		ImageView photoView;
		TextView replyCountView;
		TextView spareTextView;
		ImageView spareImageView;
		TextView timeView;
		TextView likeCountView;
		TextView titleView;

		ViewHolder() {
		}
	}

	/**
	 * Each loaded bitmap is set directly, and a 500 ms fade runs only for URIs not yet in
	 * displayedUrls; a null bitmap leaves the view unchanged.
	 */
	private class FadeInImageListener extends SimpleImageLoadingListener {
		final List<String> displayedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		private FadeInImageListener() {
		}

		@Override
		public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				imageView.setImageBitmap(loadedImage);
				imageView.requestLayout();
				if (!(displayedUrls.contains(uri))) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUrls.add(uri);
				}
			}
		}
	}

	/**
	 * Writes a bitmap to external storage in the background; params[0] is the URL and params[1] is
	 * the Bitmap.
	 */
	private class SaveImageTask extends AsyncTask<Object, Void, Integer> {
		private SaveImageTask() {
		}

		protected Integer saveBitmap(Object[] params) {
			String url = (String) params[0];
			Bitmap bitmap = (Bitmap) params[1];
			if (!((url.contains("file://")))) {
				if (Environment.getExternalStorageState().equals("mounted")) {
					File outFile = null;
					String directoryPath = Environment
							.getExternalStorageDirectory() + "/.appcache/";
					File directory = new File(directoryPath);
					if (!(directory.exists()))
						directory.mkdir();
					directoryPath = Environment.getExternalStorageDirectory()
							+ "/.appcache/forum/";
					directory = new File(directoryPath);
					if (!(directory.exists()))
						directory.mkdir();
					outFile = new File(new StringBuilder(String
							.valueOf(directoryPath)).append(
							AppUtils.getFileName(url)).append(".jp")
							.toString());
					ImageFileUtils.saveBitmapAsJpeg(bitmap, outFile);
				}
			}
			return null;
		}

		protected Integer doInBackground(Object[] params) {
			return saveBitmap(params);
		}
	}
}
