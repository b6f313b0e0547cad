/*
 * Feeds the chat screen's list with one conversation's letters, showing them in reverse of their
 * stored order, with the signed-in user's letters on one side and the other person's on the other.
 * Both avatars are taken from the image loader's memory cache when the adapter is built; if a
 * bitmap is not cached yet, each bind asks the image loader instead, and the listener fades an
 * image in only the first time its address finishes loading. Every bound row gets a
 * ChatItemClickListener, and those listeners share this adapter's activity and its two click
 * timestamps.
 */
package com.garnelio.letter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.util.DateUtils;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LetterChatAdapter extends BaseAdapter {

	// LayoutInflater,用于加载布局
	private LayoutInflater inflater = null;

	// 列表数据
	public List<LetterChatEntity> entries = null;

	Activity activity;

	/**
	 * Last time, in elapsedRealtime milliseconds, that a post detail link was opened from any
	 * bubble in this list; ChatItemClickListener reads and writes it.
	 */
	long lastForumClickTime = 0;
	/**
	 * The same kind of timestamp for links to a user's post list, kept apart from the detail-link
	 * one.
	 */
	long lastUserClickTime = 0;

	private final ChatImageLoadListener imageListener = new ChatImageLoadListener();

	private String targetAvatarUrl;

	private String selfAvatarUrl;

	/**
	 * Set only in the constructor; when it is null every bind of the user's own rows goes through
	 * the image loader.
	 */
	private Bitmap selfAvatar;

	private Bitmap targetAvatar;

	DisplayImageOptions displayOptions;

	public LetterChatAdapter(final Activity activity, final String targetAvatarUrl) {

		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.entries = new ArrayList<LetterChatEntity>();

		this.targetAvatarUrl = targetAvatarUrl;
		this.selfAvatarUrl = SettingStore.getSettingOrEmpty("userimg");

		// Only the memory cache is checked here, so an avatar that is on disk but not in memory is
		// still null and gets loaded row by row in getView.
		this.selfAvatar = App.imageLoader.getMemoryCache().get(this.selfAvatarUrl);
		if (this.targetAvatarUrl != null) {
			this.targetAvatar = App.imageLoader.getMemoryCache().get(this.targetAvatarUrl);
		} else {
			// Without a target avatar address the other person's rows reuse the user's own cached
			// bitmap, while the fallback in getView still loads from the null address and so gets
			// the empty-address placeholder.
			this.targetAvatar = App.imageLoader.getMemoryCache().get(this.selfAvatarUrl);
		}

		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.gridview_item_bg)
				.showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {

		return this.entries.size();
	}

	@Override
	public Object getItem(final int position) {

		// Returns the position itself, not the entity; code that needs the letter reads entries
		// directly.
		return position;
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	/**
	 * 添加列表数据
	 * 
	 * @param list
	 */
	public void addEntries(final List<LetterChatEntity> list) {
		if (list != null) {
			this.entries.addAll(list);
		}
	}

	public void clearEntries() {
		// Removing the list from itself empties it, the same result as clear().
		this.entries.removeAll(this.entries);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		ChatViewHolder holder = null;

		if (convertView == null) {

			holder = new ChatViewHolder();

			// 加载布局文件
			convertView = this.inflater.inflate(R.layout.letter_box_adapter_layout, null);

			holder.timeView = (TextView) convertView.findViewById(R.id.letter_box_time);
			holder.targetTextView = (TextView) convertView.findViewById(R.id.letter_box_target);
			holder.mineTextView = (TextView) convertView.findViewById(R.id.letter_box_mine);
			holder.fromAvatarView = (ImageView) convertView.findViewById(R.id.chat_fromavatar);
			holder.toAvatarView = (ImageView) convertView.findViewById(R.id.chat_toavatar);

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		// 内容数据,倒序显示
		position = this.entries.size() - 1 - position;
		// Reversed index: with 5 entries, row 0 shows entries[4] and row 4 shows entries[0], so
		// the first item stored ends up in the bottom row.
		final LetterChatEntity entry = this.entries.get(position);

		holder.timeView.setText(DateUtils.formatTimeAgo(entry.getCreated()));

		// A letter counts as the user's own when its sender equals the session's user id.
		if (entry.getSender() == UserSession.getInstance().getUserId()) {
			holder.fromAvatarView.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the unused bubble taking up space, which holds the
			// visible bubble on its side of the row.
			holder.targetTextView.setVisibility(View.INVISIBLE);

			holder.mineTextView.setVisibility(View.VISIBLE);
			holder.toAvatarView.setVisibility(View.VISIBLE);

			if (this.selfAvatar != null) {
				holder.toAvatarView.setImageBitmap(selfAvatar);
			} else {
				App.imageLoader.displayImage(this.selfAvatarUrl, holder.toAvatarView, displayOptions, imageListener);
			}

			holder.mineTextView.setText(entry.getContent());
		} else {
			holder.fromAvatarView.setVisibility(View.VISIBLE);
			holder.targetTextView.setVisibility(View.VISIBLE);

			holder.mineTextView.setVisibility(View.INVISIBLE);
			holder.toAvatarView.setVisibility(View.GONE);
			if (this.targetAvatar != null) {
				holder.fromAvatarView.setImageBitmap(targetAvatar);
			} else {
				App.imageLoader.displayImage(this.targetAvatarUrl, holder.fromAvatarView, displayOptions, imageListener);
			}
			holder.targetTextView.setText(entry.getContent());
		}

		// Only the other person's bubble gets a listener, and it is replaced on every bind because
		// a recycled row may have shown a different letter before.
		holder.targetTextView.setOnClickListener(new ChatItemClickListener(this, entry));

		return convertView;
	}

	// ListView中的子项布局对象,用于子项布局中的数据更新
	class ChatViewHolder {

		TextView timeView;

		TextView targetTextView;
		TextView mineTextView;

		ImageView fromAvatarView;
		ImageView toAvatarView;
	}

	private static class ChatImageLoadListener extends SimpleImageLoadingListener {
		/**
		 * Static, so it is shared by every chat adapter in the process and remembers an address
		 * after its screen is closed; it is synchronized because the image loader may call back
		 * from more than one thread.
		 */
		static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

			final ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				// The bitmap is set here as well, so the fade applies to the new image and not the
				// placeholder.
				imageView.setImageBitmap(loadedImage);

				final boolean firstDisplay = !loadedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}
}
