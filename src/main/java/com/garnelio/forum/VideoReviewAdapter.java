/*
 * Binds video reviews into a ListView, one row per entry of the reviews list. getView fills the
 * nick, time, text and avatar, then parses the review's repObject JSON into the shared replies
 * field. It then picks how many of five fixed reply slots to show. Rows are recycled through
 * ReviewViewHolder, so every branch sets visibility explicitly. Otherwise a reused row could keep
 * slots or a reply block from the review it showed before. Avatars are loaded through
 * DrawableLoader; the url tag on the view and the ListView reference let ImageLoadCallback place
 * late images.
 */
package com.garnelio.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频回复Adapter
 * 
 */
public class VideoReviewAdapter extends BaseAdapter {
	/**
	 * Each row shows one review and up to five of its replies, taken from the review's repObject
	 * JSON.
	 */
	private LayoutInflater inflater = null;
	/**
	 * parseReplies overwrites this on every bind, so it holds only the replies of the row bound
	 * last.
	 */
	private List<ForumReviewEntity> replies = null;
	/**
	 * Backs getCount and getView; callers add and clear entries through the methods below.
	 */
	public List<ForumReviewEntity> reviews = null;
	/**
	 * One loader per adapter, shared by all rows and handed the row index with each request.
	 */
	private DrawableLoader imageLoader = null;
	/**
	 * Kept so that ImageLoadCallback can find an avatar view by its url tag.
	 */
	ListView listView;

	/**
	 * lv must be the ListView this adapter is attached to, since avatar callbacks search it by
	 * tag.
	 */
	public VideoReviewAdapter(Context context, ListView lv) {
		this.inflater = LayoutInflater.from(context);
		new ForumReplyAdapter(context);
		this.reviews = new ArrayList<ForumReviewEntity>();
		this.replies = new ArrayList<ForumReviewEntity>();
		this.imageLoader = new DrawableLoader();
		this.listView = lv;
	}

	@Override
	public int getCount() {
		// Counts only top-level reviews; replies never add rows.
		return reviews.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the position, not the review entity.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	public void addReviews(List<ForumReviewEntity> forumReviews) {
		// A null list is ignored; any other list is appended, with no duplicate check.
		if(forumReviews != null) {
			// Callers must call notifyDataSetChanged themselves after adding; this method does
			// not.
			reviews.addAll(forumReviews);
		}
	}

	public void clearReviews() {
		// removeAll with the list itself empties it; the adapter is not notified here.
		reviews.removeAll(reviews);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup group) {
		ReviewViewHolder viewHolder;
		// Views are looked up once per inflated row and are reused through the holder when the row
		// is recycled.
		if(convertView == null) {
			viewHolder = new ReviewViewHolder();
			// Inflated with a null parent, so the root layout params of video_review_item are not
			// applied from the ListView.
			convertView = inflater.inflate(R.layout.video_review_item, null);
			viewHolder.avatar = (ImageView)convertView.findViewById(R.id.forum_review_item_avatar);
			viewHolder.nick = (TextView)convertView.findViewById(R.id.forum_review_item_nick);
			viewHolder.time = (TextView)convertView.findViewById(R.id.forum_review_item_time);
			viewHolder.content = (TextView)convertView.findViewById(R.id.forum_review_item_content);
			viewHolder.replyContainer = (LinearLayout)convertView.findViewById(R.id.re_linearLayout);
			viewHolder.replyLayout1 = (LinearLayout)convertView.findViewById(R.id.mlayout001);
			viewHolder.replyLayout2 = (LinearLayout)convertView.findViewById(R.id.mlayout002);
			viewHolder.replyLayout3 = (LinearLayout)convertView.findViewById(R.id.mlayout003);
			viewHolder.replyLayout4 = (LinearLayout)convertView.findViewById(R.id.mlayout004);
			viewHolder.replyLayout5 = (LinearLayout)convertView.findViewById(R.id.mlayout005);
			viewHolder.replyContent1 = (TextView)convertView.findViewById(R.id.txt_reply_content001);
			viewHolder.replyContent2 = (TextView)convertView.findViewById(R.id.txt_reply_content002);
			viewHolder.replyContent3 = (TextView)convertView.findViewById(R.id.txt_reply_content003);
			viewHolder.replyContent4 = (TextView)convertView.findViewById(R.id.txt_reply_content004);
			viewHolder.replyContent5 = (TextView)convertView.findViewById(R.id.txt_reply_content005);
			viewHolder.replyNick1 = (TextView)convertView.findViewById(R.id.txt_reply_name001);
			viewHolder.replyNick2 = (TextView)convertView.findViewById(R.id.txt_reply_name002);
			viewHolder.replyNick3 = (TextView)convertView.findViewById(R.id.txt_reply_name003);
			viewHolder.replyNick4 = (TextView)convertView.findViewById(R.id.txt_reply_name004);
			viewHolder.replyNick5 = (TextView)convertView.findViewById(R.id.txt_reply_name005);
			viewHolder.replyTime1 = (TextView)convertView.findViewById(R.id.txt_reply_time001);
			viewHolder.replyTime2 = (TextView)convertView.findViewById(R.id.txt_reply_time002);
			viewHolder.replyTime3 = (TextView)convertView.findViewById(R.id.txt_reply_time003);
			viewHolder.replyTime4 = (TextView)convertView.findViewById(R.id.txt_reply_time004);
			viewHolder.replyTime5 = (TextView)convertView.findViewById(R.id.txt_reply_time005);
		
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ReviewViewHolder)convertView.getTag();
		}

		// Every text field is set on each bind, so a recycled row never keeps the previous
		// review's text.
		viewHolder.nick.setText(reviews.get(index).getUserNick());
		viewHolder.time.setText(reviews.get(index).getCreated());
		viewHolder.content.setText(reviews.get(index).getContent());		
		// A null or empty avatar url falls back to the default avatar.
		if(reviews.get(index).getUserImg() != null && !reviews.get(index).getUserImg().equals("")) {
			String url = reviews.get(index).getUserImg();
			// Tagging with the url before loading lets ImageLoadCallback find this view later; a
			// recycled row's new tag keeps a late image for its old url off it.
			viewHolder.avatar.setTag(url);
			// The index goes to the loader with the callback; a non-null result means the image
			// was already available and is shown at once.
			Drawable img = imageLoader.loadDrawable(url, index, new ImageLoadCallback(this));
			// If no drawable comes back at once, the default avatar shows, and the callback may
			// set the image later.
			if(img == null) {
				viewHolder.avatar.setImageResource(R.drawable.icon_avatar_no_sex);
			}else {
				viewHolder.avatar.setImageDrawable(img);
			}		
		}else {
			viewHolder.avatar.setImageResource(R.drawable.icon_avatar_no_sex);
		}

		// 二级
		String reObject = reviews.get(index).getRepObject();	
		// A null or empty repObject hides the whole reply block.
		if(reObject != null && !reObject.equals("")) {
			// repObject is a result envelope whose content field holds the reply list as JSON.
			parseReplies(reObject);
			// Made visible before the switch because a recycled row may have had its block set to
			// GONE, and case 0 sets it back to GONE.
			viewHolder.replyContainer.setVisibility(View.VISIBLE);

			// Case n shows slots 1 to n and hides the rest; more than five show the first five, none hides the block.
			switch(Math.min(replies.size(), 5)) {
			case 0:
				viewHolder.replyContainer.setVisibility(View.GONE);
				break;
			case 1:
				// Slots 2 to 5 are hidden explicitly because a recycled row may have shown more
				// replies before.
				viewHolder.replyLayout1.setVisibility(View.VISIBLE);
				viewHolder.replyLayout2.setVisibility(View.GONE);
				viewHolder.replyLayout3.setVisibility(View.GONE);
				viewHolder.replyLayout4.setVisibility(View.GONE);
				viewHolder.replyLayout5.setVisibility(View.GONE);
				viewHolder.replyNick1.setText(replies.get(0).getUserNick());
				viewHolder.replyTime1.setText(replies.get(0).getCreated());
				viewHolder.replyContent1.setText(replies.get(0).getContent());

				break;
			case 2:
				viewHolder.replyLayout1.setVisibility(View.VISIBLE);
				viewHolder.replyLayout2.setVisibility(View.VISIBLE);
				viewHolder.replyLayout3.setVisibility(View.GONE);
				viewHolder.replyLayout4.setVisibility(View.GONE);
				viewHolder.replyLayout5.setVisibility(View.GONE);					
				viewHolder.replyNick1.setText(replies.get(0).getUserNick());
				viewHolder.replyTime1.setText(replies.get(0).getCreated());
				viewHolder.replyContent1.setText(replies.get(0).getContent());
				viewHolder.replyNick2.setText(replies.get(1).getUserNick());
				viewHolder.replyTime2.setText(replies.get(1).getCreated());
				viewHolder.replyContent2.setText(replies.get(1).getContent());

				break;	
			case 3:
				viewHolder.replyLayout1.setVisibility(View.VISIBLE);
				viewHolder.replyLayout2.setVisibility(View.VISIBLE);
				viewHolder.replyLayout3.setVisibility(View.VISIBLE);
				viewHolder.replyLayout4.setVisibility(View.GONE);
				viewHolder.replyLayout5.setVisibility(View.GONE);					
				viewHolder.replyNick1.setText(replies.get(0).getUserNick());
				viewHolder.replyTime1.setText(replies.get(0).getCreated());
				viewHolder.replyContent1.setText(replies.get(0).getContent());
				viewHolder.replyNick2.setText(replies.get(1).getUserNick());
				viewHolder.replyTime2.setText(replies.get(1).getCreated());
				viewHolder.replyContent2.setText(replies.get(1).getContent());
				viewHolder.replyNick3.setText(replies.get(2).getUserNick());
				viewHolder.replyTime3.setText(replies.get(2).getCreated());
				viewHolder.replyContent3.setText(replies.get(2).getContent());

				break;
			case 4:
				viewHolder.replyLayout1.setVisibility(View.VISIBLE);
				viewHolder.replyLayout2.setVisibility(View.VISIBLE);
				viewHolder.replyLayout3.setVisibility(View.VISIBLE);
				viewHolder.replyLayout4.setVisibility(View.VISIBLE);
				viewHolder.replyLayout5.setVisibility(View.GONE);					
				viewHolder.replyNick1.setText(replies.get(0).getUserNick());
				viewHolder.replyTime1.setText(replies.get(0).getCreated());
				viewHolder.replyContent1.setText(replies.get(0).getContent());
				viewHolder.replyNick2.setText(replies.get(1).getUserNick());
				viewHolder.replyTime2.setText(replies.get(1).getCreated());
				viewHolder.replyContent2.setText(replies.get(1).getContent());
				viewHolder.replyNick3.setText(replies.get(2).getUserNick());
				viewHolder.replyTime3.setText(replies.get(2).getCreated());
				viewHolder.replyContent3.setText(replies.get(2).getContent());
				viewHolder.replyNick4.setText(replies.get(3).getUserNick());
				viewHolder.replyTime4.setText(replies.get(3).getCreated());
				viewHolder.replyContent4.setText(replies.get(3).getContent());

				break;
			case 5:
				viewHolder.replyLayout1.setVisibility(View.VISIBLE);
				viewHolder.replyLayout2.setVisibility(View.VISIBLE);
				viewHolder.replyLayout3.setVisibility(View.VISIBLE);
				viewHolder.replyLayout4.setVisibility(View.VISIBLE);
				viewHolder.replyLayout5.setVisibility(View.VISIBLE);					
				viewHolder.replyNick1.setText(replies.get(0).getUserNick());
				viewHolder.replyTime1.setText(replies.get(0).getCreated());
				viewHolder.replyContent1.setText(replies.get(0).getContent());
				viewHolder.replyNick2.setText(replies.get(1).getUserNick());
				viewHolder.replyTime2.setText(replies.get(1).getCreated());
				viewHolder.replyContent2.setText(replies.get(1).getContent());
				viewHolder.replyNick3.setText(replies.get(2).getUserNick());
				viewHolder.replyTime3.setText(replies.get(2).getCreated());
				viewHolder.replyContent3.setText(replies.get(2).getContent());
				viewHolder.replyNick4.setText(replies.get(3).getUserNick());
				viewHolder.replyTime4.setText(replies.get(3).getCreated());
				viewHolder.replyContent4.setText(replies.get(3).getContent());
				viewHolder.replyNick5.setText(replies.get(4).getUserNick());
				viewHolder.replyTime5.setText(replies.get(4).getCreated());
				viewHolder.replyContent5.setText(replies.get(4).getContent());

			// Only reached through case 5 falling through, which does nothing more; the min above
			// keeps the value within 0 to 5.
			default:
				break;
			}

		}else {
			// The replies field is read only right after parseReplies in this same call, so
			// replies left over from another row are never shown here.
			viewHolder.replyContainer.setVisibility(View.GONE);
		}

		// The same view is returned whether it was inflated or recycled.
		return convertView;
	}

	/**
	 * Parses in two steps: the envelope into ResultEntity, then its content string into a reply
	 * list. A malformed envelope throws out of Gson, and from there out of getView.
	 */
	public void parseReplies(String json) {
		Gson gson = new Gson();	
		ResultEntity content = gson.fromJson(json, ResultEntity.class);
		// The content string is parsed a second time into the reply list that getView reads.
		replies = gson.fromJson(content.getContent(), new ForumReviewListType(this).getType());
		if (replies == null) {
			replies = new ArrayList<ForumReviewEntity>();
		}
	}

	/**
	 * Holds the views found once per inflated row; slot n maps to the ids ending in 00n.
	 */
	class ReviewViewHolder {
		ImageView avatar;
		TextView nick, time, content,replyNick1,replyNick2,replyNick3,replyNick4,replyNick5;
		LinearLayout replyContainer,replyLayout1,replyLayout2,replyLayout3,replyLayout4,replyLayout5;
		TextView replyContent1,replyContent2,replyContent3,replyContent4,replyContent5;
		TextView replyTime1,replyTime2,replyTime3,replyTime4,replyTime5;
	}
}
