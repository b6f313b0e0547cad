/*
 * Adapter for forum reviews, where each row shows the reviewer's avatar, nickname, time and text
 * plus up to five nested replies. The replies travel inside each review as a JSON string; getView
 * hands it to parseReplies, which decodes it in two Gson steps into the shared replies field, and
 * the switch then reads that field to fill the fixed reply slots of the row. Because replies is
 * overwritten on every call, it only ever holds the replies of the row drawn last and is read
 * right after being set.
 */
package com.garnelio.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ForumReviewAdapter2 extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Scratch list shared across rows: parseReplies replaces it for each row that has reply JSON,
	 * and getView reads it immediately afterwards in the same call.
	 */
	private List<ForumReviewEntity> replies = null;
	
	/**
	 * Public list of top-level reviews; getView reads items.get(position), so its size defines
	 * getCount().
	 */
	public List<ForumReviewEntity> items = null;

	public ForumReviewAdapter2(Context context) {
		this.inflater = LayoutInflater.from(context);
		new ForumReplyAdapter(context);
		this.items = new ArrayList<ForumReviewEntity>();
		this.replies = new ArrayList<ForumReviewEntity>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Null input is skipped, and the list view is not notified here, so callers must call
	 * notifyDataSetChanged after adding.
	 */
	public void addItems(List<ForumReviewEntity> entities) {
		if (entities != null)
			items.addAll(entities);
	}

	public void clear() {
		// Empties items by removing every element of the list from itself; like addItems it does
		// not notify the view.
		items.removeAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewViewHolder holder = null;
		if (convertView == null) {
			holder = new ReviewViewHolder();
			// New rows are inflated once and every avatar, text and reply-slot view is looked up
			// and cached in the holder; recycled rows skip this through getTag.
			convertView = inflater.inflate(R.layout.forum_review_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.forum_review_item_avatar);
			holder.nick = (TextView) convertView
					.findViewById(R.id.forum_review_item_nick);
			holder.time = (TextView) convertView
					.findViewById(R.id.forum_review_item_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.forum_review_item_content);
			
			//评论列表
			holder.replyLayout = (LinearLayout) convertView
					.findViewById(R.id.re_linearLayout);
			
			// Five fixed reply containers inside replyLayout; slot n shows replies.get(n - 1) when
			// at least n replies exist.
			holder.replyLayout1 = (LinearLayout) convertView
					.findViewById(R.id.mlayout001);
			holder.replyLayout2 = (LinearLayout) convertView
					.findViewById(R.id.mlayout002);
			holder.replyLayout3 = (LinearLayout) convertView
					.findViewById(R.id.mlayout003);
			holder.replyLayout4 = (LinearLayout) convertView
					.findViewById(R.id.mlayout004);
			holder.replyLayout5 = (LinearLayout) convertView
					.findViewById(R.id.mlayout005);
			
			// Content, name and time views for each slot, paired by the same number as the
			// container above.
			holder.replyContent1 = (TextView) convertView
					.findViewById(R.id.txt_reply_content001);
			holder.replyContent2 = (TextView) convertView
					.findViewById(R.id.txt_reply_content002);
			holder.replyContent3 = (TextView) convertView
					.findViewById(R.id.txt_reply_content003);
			holder.replyContent4 = (TextView) convertView
					.findViewById(R.id.txt_reply_content004);
			holder.replyContent5 = (TextView) convertView
					.findViewById(R.id.txt_reply_content005);
			
			
			holder.replyName1 = (TextView) convertView
					.findViewById(R.id.txt_reply_name001);
			holder.replyName2 = (TextView) convertView
					.findViewById(R.id.txt_reply_name002);
			holder.replyName3 = (TextView) convertView
					.findViewById(R.id.txt_reply_name003);
			holder.replyName4 = (TextView) convertView
					.findViewById(R.id.txt_reply_name004);
			holder.replyName5 = (TextView) convertView
					.findViewById(R.id.txt_reply_name005);
			
			
			holder.replyTime1 = (TextView) convertView
					.findViewById(R.id.txt_reply_time001);
			holder.replyTime2 = (TextView) convertView
					.findViewById(R.id.txt_reply_time002);
			holder.replyTime3 = (TextView) convertView
					.findViewById(R.id.txt_reply_time003);
			holder.replyTime4 = (TextView) convertView
					.findViewById(R.id.txt_reply_time004);
			holder.replyTime5 = (TextView) convertView
					.findViewById(R.id.txt_reply_time005);
			convertView.setTag(holder);
		} else {
			holder = (ReviewViewHolder) convertView.getTag();
		}
		holder.nick.setText(items.get(position).getUserNick());
		holder.time.setText(items.get(position).getCreated());
		holder.content.setText(items.get(position).getContent());
		// Sex code 1 picks the boy avatar, 0 the girl avatar and any other value the neutral one;
		// every branch sets an image so a recycled row never keeps the previous reviewer's avatar.
		if (items.get(position).getSex() == 1) {
			holder.avatar.setImageResource(R.drawable.icon_avatar_sex_boy);
		} else if (items.get(position).getSex() == 0) {
			holder.avatar.setImageResource(R.drawable.icon_avatar_sex_girl);
		} else {
			holder.avatar.setImageResource(R.drawable.icon_avatar_no_sex);
		}
		// Reply data for this review arrives as a JSON string, decoded below only when non-null
		// and non-empty.
		final String strReply = items.get(position).getRepObject();
		Logger.debug("回复信息------->" + strReply);
		if(strReply != null && !strReply.equals("")){
			// Must run before the switch, since the switch reads replies.size() and the entries
			// this call just filled in.
			parseReplies(strReply);
			// The container is made visible first because a recycled row may have hidden it; case
			// 0 below hides it again when the JSON held no replies.
			holder.replyLayout.setVisibility(View.VISIBLE);
			// The count picks how many slots are shown: for 3 replies, slots 1–3 get data and 4–5
			// are hidden. Any count of five or more falls to default, which fills only the first
			// five, so a review with 7 replies shows replies 0 to 4.
			switch (replies.size()) {
			case 0:
				holder.replyLayout.setVisibility(View.GONE);
				break;
			case 1:
				
				// Slots above the count are set to GONE explicitly, since a recycled row could
				// still show them from an earlier review with more replies.
				holder.replyLayout1.setVisibility(View.VISIBLE);
				holder.replyLayout2.setVisibility(View.GONE);
				holder.replyLayout3.setVisibility(View.GONE);
				holder.replyLayout4.setVisibility(View.GONE);
				holder.replyLayout5.setVisibility(View.GONE);
				
				holder.replyName1.setText(replies.get(0).getUserNick());
				holder.replyTime1.setText(replies.get(0).getCreated());
				holder.replyContent1.setText(replies.get(0).getContent());
				break;
			case 2:
				holder.replyLayout1.setVisibility(View.VISIBLE);
				holder.replyLayout2.setVisibility(View.VISIBLE);
				holder.replyLayout3.setVisibility(View.GONE);
				holder.replyLayout4.setVisibility(View.GONE);
				holder.replyLayout5.setVisibility(View.GONE);
				
				holder.replyName1.setText(replies.get(0).getUserNick());
				holder.replyTime1.setText(replies.get(0).getCreated());
				holder.replyContent1.setText(replies.get(0).getContent());
				
				holder.replyName2.setText(replies.get(1).getUserNick());
				holder.replyTime2.setText(replies.get(1).getCreated());
				holder.replyContent2.setText(replies.get(1).getContent());
				break;
			case 3:
				holder.replyLayout1.setVisibility(View.VISIBLE);
				holder.replyLayout2.setVisibility(View.VISIBLE);
				holder.replyLayout3.setVisibility(View.VISIBLE);
				holder.replyLayout4.setVisibility(View.GONE);
				holder.replyLayout5.setVisibility(View.GONE);
				
				holder.replyName1.setText(replies.get(0).getUserNick());
				holder.replyTime1.setText(replies.get(0).getCreated());
				holder.replyContent1.setText(replies.get(0).getContent());
				
				holder.replyName2.setText(replies.get(1).getUserNick());
				holder.replyTime2.setText(replies.get(1).getCreated());
				holder.replyContent2.setText(replies.get(1).getContent());
				
				holder.replyName3.setText(replies.get(2).getUserNick());
				holder.replyTime3.setText(replies.get(2).getCreated());
				holder.replyContent3.setText(replies.get(2).getContent());
				break;
			case 4:
				holder.replyLayout1.setVisibility(View.VISIBLE);
				holder.replyLayout2.setVisibility(View.VISIBLE);
				holder.replyLayout3.setVisibility(View.VISIBLE);
				holder.replyLayout4.setVisibility(View.VISIBLE);
				holder.replyLayout5.setVisibility(View.GONE);
				
				holder.replyName1.setText(replies.get(0).getUserNick());
				holder.replyTime1.setText(replies.get(0).getCreated());
				holder.replyContent1.setText(replies.get(0).getContent());
				
				holder.replyName2.setText(replies.get(1).getUserNick());
				holder.replyTime2.setText(replies.get(1).getCreated());
				holder.replyContent2.setText(replies.get(1).getContent());
				
				holder.replyName3.setText(replies.get(2).getUserNick());
				holder.replyTime3.setText(replies.get(2).getCreated());
				holder.replyContent3.setText(replies.get(2).getContent());
				
				holder.replyName4.setText(replies.get(3).getUserNick());
				holder.replyTime4.setText(replies.get(3).getCreated());
				holder.replyContent4.setText(replies.get(3).getContent());
				break;
			default:
				// Reached for five or more replies; all five slots are shown and filled from
				// indexes 0 to 4, and any further replies are not displayed.
				holder.replyLayout1.setVisibility(View.VISIBLE);
				holder.replyLayout2.setVisibility(View.VISIBLE);
				holder.replyLayout3.setVisibility(View.VISIBLE);
				holder.replyLayout4.setVisibility(View.VISIBLE);
				holder.replyLayout5.setVisibility(View.VISIBLE);
				
				holder.replyName1.setText(replies.get(0).getUserNick());
				holder.replyTime1.setText(replies.get(0).getCreated());
				holder.replyContent1.setText(replies.get(0).getContent());
				
				holder.replyName2.setText(replies.get(1).getUserNick());
				holder.replyTime2.setText(replies.get(1).getCreated());
				holder.replyContent2.setText(replies.get(1).getContent());
				
				holder.replyName3.setText(replies.get(2).getUserNick());
				holder.replyTime3.setText(replies.get(2).getCreated());
				holder.replyContent3.setText(replies.get(2).getContent());
				
				holder.replyName4.setText(replies.get(3).getUserNick());
				holder.replyTime4.setText(replies.get(3).getCreated());
				holder.replyContent4.setText(replies.get(3).getContent());
				
				holder.replyName5.setText(replies.get(4).getUserNick());
				holder.replyTime5.setText(replies.get(4).getCreated());
				holder.replyContent5.setText(replies.get(4).getContent());
				break;
			}
		}else{
			//回复列表为空，即无回复
			holder.replyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Decodes in two passes: the string is first read as a ResultEntity, then that entity's
	 * content is decoded again as a list of reviews. For an outer object whose content holds a
	 * JSON array of three reply objects, replies ends with size 3.
	 */
	public void parseReplies(String strReply){
		Gson gson = new Gson();
		ResultEntity entity = gson.fromJson(strReply, ResultEntity.class);
		List<ForumReviewEntity> list = null;
			list = gson.fromJson(entity.getContent(),
					new ReviewListTypeToken2(this).getType());
		// A null decode result becomes an empty list, so getView falls into case 0 and hides the
		// reply area instead of reading a null list.
		replies = list != null ? list : new ArrayList<ForumReviewEntity>();
		
	}

	/**
	 * @description：评论信息视图容器
	 */
	class ReviewViewHolder {
		/**
		 * Holder caching each row's looked-up views so recycled rows avoid repeated findViewById
		 * calls.
		 */
		ImageView avatar;

		TextView nick;
		TextView time;
		TextView content;
		//以下可以创建entity集中管理成员变量
		LinearLayout replyLayout;
		LinearLayout replyLayout1;
		LinearLayout replyLayout2;
		LinearLayout replyLayout3;
		LinearLayout replyLayout4;
		LinearLayout replyLayout5;
		
		/**
		 * Views for reply slot 1; slots 2 to 5 follow the same name, time and content pattern.
		 */
		TextView replyName1;
		TextView replyTime1;
		TextView replyContent1;
		
		TextView replyName2;
		TextView replyTime2;
		TextView replyContent2;
		
		TextView replyName3;
		TextView replyTime3;
		TextView replyContent3;
		
		TextView replyName4;
		TextView replyTime4;
		TextView replyContent4;
		
		
		TextView replyName5;
		TextView replyTime5;
		TextView replyContent5;
		
	}
}
