/*
 * List adapter for forum replies: it keeps a growing list of reply entities and turns each one
 * into a row showing nickname, time, a 1-based running number and the text. Callers fill the
 * public items list through addItems or clear, then refresh the list view themselves.
 */
package com.garnelio.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：论坛评论列表适配器
 */
public class ForumReplyAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;            
	
	/**
	 * Public and read directly by callers; getView indexes it by position, so it must hold at
	 * least getCount() entries while the list is shown.
	 */
	public List<ForumReviewEntity> items = null;
	
	public ForumReplyAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<ForumReviewEntity>();
	}
	
	@Override
	public int getCount() {
		Logger.debug("list.size====" + items.size());
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entity, so callers reading a row's data take it
		// from items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * A null argument is ignored; no notifyDataSetChanged happens here, so the caller must trigger
	 * the redraw.
	 */
	public void addItems(List<ForumReviewEntity> entities){
		if(entities != null)
			items.addAll(entities);
	}
	
	public void clear(){
		// Removing the list from itself empties it; as with addItems, the owning view is not
		// notified.
		items.removeAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder = null;
		if(convertView == null){
			holder = new ReplyViewHolder();
			// A row is inflated and its four text views looked up only when no recycled view is
			// given; recycled rows reuse the holder stored in the tag.
			convertView = inflater.inflate(R.layout.forum_review_reply_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_reply_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_reply_time);
			holder.indexView = (TextView) convertView.findViewById(R.id.txt_reply_num);
			holder.contentView = (TextView) convertView.findViewById(R.id.txt_reply_content);
			convertView.setTag(holder);
		}else{
			holder = (ReplyViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(items.get(position).getUserNick());
		holder.timeView.setText(items.get(position).getCreated());
		// Shown number is position plus one, so the first reply reads "1" and the tenth "10".
		holder.indexView.setText(String.valueOf(position + 1 ));
		holder.contentView.setText(items.get(position).getContent());
		return convertView;
	}
	
	/**
	 * @description：评论信息视图容器
	 */
	class ReplyViewHolder{
		TextView nameView;
		TextView timeView;
		TextView indexView;
		TextView contentView;
	}
}
