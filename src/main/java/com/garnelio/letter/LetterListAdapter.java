/*
 * Feeds the private-message inbox list: one row per conversation with the other user's nickname,
 * time of the last letter, latest content, an unread badge and an avatar. Rows come from items,
 * which other classes in this package read and change directly by position, so row indexes must
 * match items indexes. A mode of 0 turns off every row, and any other value leaves rows enabled as
 * usual.
 */
package com.garnelio.letter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 私信列表适配器
 */
public class LetterListAdapter extends BaseAdapter {

	// LayoutInflater,用于加载布局
	private LayoutInflater inflater = null;

	// 列表数据
	public List<LetterListEntity> items = null;
	/**
	 * Defaults to 8, which isn't 0, so rows start enabled.
	 */
	public int mode = 8;
	private final ListImageLoadListener imageListener = new ListImageLoadListener();

	DisplayImageOptions displayOptions;
	private Context context;

	public LetterListAdapter(final Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<LetterListEntity>();
		// RoundedBitmapDisplayer(90) rounds the avatar's corners, where the chat adapter uses 0.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.gridview_item_bg)
				.showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(90)).build();
	}

	/**
	 * 设置该ListView的模式
	 * 
	 * @param mode
	 */
	public void setMode(final int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns null and 0; callers read items by position rather than going through these
		// methods.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	/**
	 * 添加列表数据
	 * 
	 * @param list
	 */
	public void addItems(final List<LetterListEntity> list) {

		if (list != null) {
			this.items.addAll(list);
		}
	}

	public void clearItems() {
		// Removing the list from itself leaves it empty.
		this.items.removeAll(this.items);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		ListViewHolder listViewHolder = null;

		if (convertView == null) {

			listViewHolder = new ListViewHolder();

			// 加载布局文件
			convertView = this.inflater.inflate(R.layout.letter_listview_adaptert, null);
			listViewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.sex_img);
			listViewHolder.targetNameView = (TextView) convertView.findViewById(R.id.letter_target_tv);
			listViewHolder.lastTimeView = (TextView) convertView.findViewById(R.id.letter_lasttime_tv);
			listViewHolder.contentView = (TextView) convertView.findViewById(R.id.letter_content_tv);
			listViewHolder.newNumberView = (TextView) convertView.findViewById(R.id.new_number);
			listViewHolder.backgroundView = (ImageView) convertView.findViewById(R.id.letter_bg);
			listViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_rlayout);
			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ListViewHolder) convertView.getTag();
		}

		// 内容数据
		final LetterListEntity listEntity = this.items.get(position);
		listViewHolder.targetNameView.setText(listEntity.getUserNick());
		listViewHolder.lastTimeView.setText(DateUtils.formatTimeAgo(listEntity.getLastLetter()));
		listViewHolder.contentView.setText(listEntity.getContent());

		// The badge and its background appear only for a positive unread count; 0 or a negative
		// count hides both, which also clears what a recycled row showed before.
		if (listEntity.getLetterNum() > 0) {
			listViewHolder.newNumberView.setVisibility(View.VISIBLE);
			listViewHolder.backgroundView.setVisibility(View.VISIBLE);
			listViewHolder.newNumberView.setText(listEntity.getLetterNum() + "");
		} else {
			listViewHolder.newNumberView.setVisibility(View.GONE);
			listViewHolder.backgroundView.setVisibility(View.GONE);
		}
		// The avatar is loaded into the view found as sex_img, using the rounded options.
		App.imageLoader.displayImage(listEntity.getUserImg(), listViewHolder.sexIcon, this.displayOptions, this.imageListener);
		return convertView;
	}

	@Override
	public boolean isEnabled(final int position) {

		// 如果该Adapter不可用,则禁止其中各个项
		if (this.mode == 0) {
			// Returning false for every row stops taps, so MsgItemClickListener is never reached
			// while mode is 0.
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	// ListView中的子项布局对象,用于子项布局中的数据更新
	class ListViewHolder {
		ImageView sexIcon;
		TextView targetNameView;
		TextView lastTimeView;
		TextView contentView;
		TextView newNumberView;
		ImageView backgroundView;
		RelativeLayout itemLayout;
	}

	private static class ListImageLoadListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized like the chat adapter's list, but a separate list, so an address
		 * faded in on one screen still fades the first time on the other.
		 */
		static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

			final ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				// Only the fade-in is run here; the bitmap itself is set by the image loader's
				// display step.
				final boolean firstDisplay = !loadedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}

}
