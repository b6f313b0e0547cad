/*
 * Backs a ListView of the user's forum posts. ForumEntity items are appended with addItems or
 * removed with clear. getView binds the title, the emoji-capable content, the creation time and a
 * review status line. It also loads an avatar through the shared App.imageLoader with rounded,
 * memory-cached display options. Every row uses the same avatar path, computed once in the
 * constructor from the "userimg" setting.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.forum.ForumEntity;
import com.garnelio.forum.emojicon.EmojiconTextView;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子adapter
 *
 */
public class MyMsgAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/** 我的帖子项集合 */
	public List<ForumEntity> items = null;
	private Context context;
	/** 图片加载配置 */
	private DisplayImageOptions displayOptions;
	/**图片路径*/
	private String avatarDir="";
	public MyMsgAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ForumEntity>();

		// The placeholder icon is shown while loading, for an empty URI and on failure. Images are
		// not scaled, are cached in memory but not on disk, and are drawn with a corner radius of
		// 90 pixels.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.forum_list_user_icon)
				.showImageForEmptyUri(R.drawable.forum_list_user_icon)
				.showImageOnFail(R.drawable.forum_list_user_icon)
				.imageScaleType(ImageScaleType.NONE)
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90))
				.build();

			// Resolved once per adapter, so a later change to the "userimg" setting only shows in
			// a new adapter.
			avatarDir =ImageFileUtils.getCachedPath(SettingStore.getSetting("userimg"),"/.garnelio/");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers read rows through the public items list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 添加
	 * @param ads
	 */
	public void addItems(List<ForumEntity> ads) {
		if (ads != null) {
			items.addAll(ads);
		}
	}

	/**
	 * 全部移除
	 */
	public void clear() {
		// Removing the list from itself empties it; callers notify the adapter afterwards.
		items.removeAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMsgViewHolder holder;

		if (convertView == null) {
			holder = new MyMsgViewHolder();
			convertView = inflater.inflate(R.layout.usermymsg_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.forum_title);
			holder.content = (EmojiconTextView) convertView.findViewById(R.id.review_content);
			holder.time = (TextView) convertView.findViewById(R.id.review_time);
			holder.status=(TextView)convertView.findViewById(R.id.review_status);
			holder.avatar = (ImageView) convertView.findViewById(R.id.msgitem_avatar);
			convertView.setTag(holder);
		} else {
			holder = (MyMsgViewHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).getTitle());
		holder.content.setText(items.get(position).getContent());
		holder.time.setText(items.get(position).getCreated());
		
		// The same avatarDir is passed for every row, so all posts show the same avatar.
		App.imageLoader.displayImage(avatarDir, holder.avatar, displayOptions);
		
		// Only status 1 shows the approved text; any other value shows the not-approved text.
		if(items.get(position).getStatus()==1){
			holder.status.setText("审核已通过");
		}else {
			holder.status.setText("审核未通过");
		}

		return convertView;
	}

	class MyMsgViewHolder {
		TextView title;
		EmojiconTextView content;
		TextView time;
		TextView status;
		ImageView avatar;
	}

}
