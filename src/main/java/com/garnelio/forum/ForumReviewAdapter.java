/*
 * Binds forum review rows for a list view. getView inflates or reuses a row through
 * ReviewViewHolder, then sets the floor badge, avatar, nickname, time and content. When the review
 * carries a reply object, getView parses the nested replies into the shared replies field and
 * shows them through an inner ReplyAdapter. Each reply button gets a ReviewClickListener that
 * hands the row's review to reviewActionListener. floorMode chooses whether floors follow list
 * position or one fixed value, and ownerId marks the post owner's rows with an inline icon.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.forum.emojicon.EmojiconTextView;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.DateUtils;
import com.garnelio.weight.LinearForRecommentList;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ForumReviewAdapter extends BaseAdapter {

	/**
	 * This is the backing list for getCount, getItem and getView. ReviewClickListener also reads
	 * it by position.
	 */
	public List<ForumReviewEntity> reviews = null;
	private LayoutInflater inflater;
	/**
	 * This holds the nested replies of the review that getView bound most recently. Every
	 * ReplyAdapter reads this field live rather than keeping its own copy, so each one sees the
	 * result of the latest parseReplies call.
	 */
	private List<ForumReviewEntity> replies = null;
	DisplayImageOptions options;
	Activity activity;
	/**
	 * The owner id is compared as a string with each review's and reply's user id, and a match
	 * adds the owner icon.
	 */
	String ownerId = "";
	OnReviewActionListener reviewActionListener;
	// -1 numbers floors by position; any other value is the fixed floor of a single review
	private int floorMode = -1;
	private ListView listView;
	/**
	 * getView sets this to false once the last position is bound, and nothing in this class sets
	 * it back to true.
	 */
	public boolean isLastItem = true;

	public ForumReviewAdapter(Activity activity, String ownerId, ListView listView) {
		this.activity = activity;
		this.listView = listView;
		inflater = LayoutInflater.from(activity);
		this.ownerId = ownerId;
		// Avatars use one placeholder drawable for loading, an empty URI and failure alike. They
		// are cached in memory only and drawn with rounded corners.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon)
				.showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon).imageScaleType(ImageScaleType.NONE).cacheInMemory(true)
				.cacheOnDisk(false).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		this.replies = new ArrayList<ForumReviewEntity>();
		this.reviews = new ArrayList<ForumReviewEntity>();
	}

	public void setFloorMode(int floorMode) {
		this.floorMode = floorMode;
	}

	public void addReviews(List<ForumReviewEntity> reviewEntities) {
		if (reviewEntities != null) {
			reviews.addAll(reviewEntities);
		}
	}

	public List<ForumReviewEntity> getReviews() {
		return reviews;
	}

	public void clearReviews() {
		// Removing all of the list's own elements leaves it empty.
		reviews.removeAll(reviews);
	}

	public void addReview(ForumReviewEntity reviewEntity) {
		reviews.add(reviewEntity);
	}

	@Override
	public int getCount() {
		return reviews.size();
	}

	@Override
	public Object getItem(int arg0) {
		return reviews.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup arg2) {
		ReviewViewHolder holder = null;
		ForumReviewEntity entity = reviews.get(pos);
		// A row is inflated once and its child views are cached in the tag. A recycled row reuses
		// that holder, so every branch below must set each view's visibility and content again, or
		// stale state from another review would show.
		if (view == null) {
			holder = new ReviewViewHolder();
			view = inflater.inflate(R.layout.forumdetail_review_item, null);
			holder.avatar = (ImageView) view.findViewById(R.id.review_avatar);
			holder.tagIcon = (ImageView) view.findViewById(R.id.reviewtag);
			holder.replyIcon = (ImageView) view.findViewById(R.id.reviewbtn);
			holder.floorText = (TextView) view.findViewById(R.id.reviewfloor);
			holder.nickText = (TextView) view.findViewById(R.id.usernick);
			holder.timeText = (TextView) view.findViewById(R.id.time);
			holder.contentText = (TextView) view.findViewById(R.id.reviewcontent);
			holder.lineView = view.findViewById(R.id.line);
			holder.replyList = (LinearForRecommentList) view.findViewById(R.id.review_linearlist);
			view.setTag(holder);
		} else {
			holder = (ReviewViewHolder) view.getTag();
		}

		if (reviews.size() - 1 == pos) {
			isLastItem = false;
		}

		// In position mode, positions 0, 1 and 2 get tag images instead of a number, and later
		// rows show pos + 1, so position 3 reads as floor 4. The reply button is shown only in
		// this mode.
		if (this.floorMode == -1) {
			holder.replyIcon.setVisibility(View.VISIBLE);
			if (pos == 0) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				holder.tagIcon.setImageResource(R.drawable.reply_safa);
				holder.floorText.setVisibility(View.GONE);
			} else if (pos == 1) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				holder.tagIcon.setImageResource(R.drawable.reply_bd);
				holder.floorText.setVisibility(View.GONE);
			} else if (pos == 2) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				holder.tagIcon.setImageResource(R.drawable.reply_mb);
				holder.floorText.setVisibility(View.GONE);
			} else {
				holder.tagIcon.setVisibility(View.GONE);
				holder.floorText.setVisibility(View.VISIBLE);
				holder.floorText.setText((pos + 1) + "楼");
			}

		} else {
			// Single-review mode uses the same scheme keyed on floorMode instead of position, so
			// floorMode 5 shows floor 6. The reply button is hidden here.
			holder.replyIcon.setVisibility(View.GONE);

			if (this.floorMode == 0) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				holder.tagIcon.setImageResource(R.drawable.reply_safa);
				holder.floorText.setVisibility(View.GONE);
			} else if (this.floorMode == 1) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				holder.tagIcon.setImageResource(R.drawable.reply_bd);
				holder.floorText.setVisibility(View.GONE);
			} else if (this.floorMode == 2) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				holder.tagIcon.setImageResource(R.drawable.reply_mb);
				holder.floorText.setVisibility(View.GONE);
			} else {
				holder.tagIcon.setVisibility(View.GONE);
				holder.floorText.setVisibility(View.VISIBLE);
				holder.floorText.setText((this.floorMode + 1) + "楼");
			}

		}
		App.imageLoader.displayImage(entity.getUserImg(), holder.avatar, options,
				new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
		// Appending an empty string turns the user id into a string so it can be compared with
		// ownerId.
		if ((entity.getUserId() + "").equals(this.ownerId)) {
			String html = "";
			// The nickname is HTML-escaped so markup in it shows as text. The img source names a
			// drawable field that ReviewNickImageGetter resolves.
			html += TextUtils.htmlEncode(String.valueOf(entity.getUserNick())) + "  <img src='reply_lz'/> ";
			// While parsing the markup, Html.fromHtml asks ReviewNickImageGetter for the drawable
			// named by the img tag's source.
			Spanned spn = Html.fromHtml(html, new ReviewNickImageGetter(this), null);
			holder.nickText.setText(spn);
			holder.nickText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			holder.nickText.setText(entity.getUserNick());
		}
		holder.timeText.setText(DateUtils.formatTimeAgo(entity.getCreated()));
		holder.contentText.setText(entity.getContent());
		String replyStr = entity.getRepObject();
		// Both null and an empty string mean the review has no nested replies, so the divider and
		// the reply list are hidden.
		if (replyStr != null && !replyStr.equals("")) {
			holder.lineView.setVisibility(View.VISIBLE);
			holder.replyList.setVisibility(View.VISIBLE);
			// This overwrites the shared replies field before the new ReplyAdapter is attached,
			// which is what the adapter then reads.
			parseReplies(entity.getRepObject());
			ReplyAdapter adapter = new ReplyAdapter();
			holder.replyList.setAdapter(adapter, this.activity);
		} else {
			holder.lineView.setVisibility(View.GONE);
			holder.replyList.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind, so a recycled row always reports its current
		// position.
		holder.replyIcon.setOnClickListener(new ReviewClickListener(this,pos));
		return view;
	}

	public void setReviewActionListener(OnReviewActionListener listener) {
		this.reviewActionListener = listener;
	}

	/**
	 * This is called with the review, its position and ownerId when a signed-in user taps a row's
	 * reply button.
	 */
	public interface OnReviewActionListener {
		public void onReviewAction(ForumReviewEntity entity, int reviewPos, String ownerId);
	}

	class ReviewViewHolder {
		ImageView avatar, tagIcon, replyIcon;
		TextView nickText;
		TextView floorText;
		TextView timeText;
		TextView contentText;
		View lineView;
		LinearForRecommentList replyList;
		RelativeLayout container;
	}

	/**
	 * Lists the nested replies held in the outer replies field. It keeps no data of its own, so
	 * all instances read the same list.
	 */
	class ReplyAdapter extends BaseAdapter {
		/**
		 * This exposes the outer adapter so ReplyImageGetter can reach the activity through it.
		 */
		final ForumReviewAdapter adapter = ForumReviewAdapter.this;

		private ReplyAdapter() {
		}

		@Override
		public int getCount() {
			return replies.size();
		}

		@Override
		public Object getItem(int arg0) {
			// This returns the position itself, not the reply entity.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int pos, View view, ViewGroup arg2) {
			ReplyViewHolder holder = null;
			ForumReviewEntity entity = replies.get(pos);
			if (view == null) {
				holder = new ReplyViewHolder();
				view = inflater.inflate(R.layout.forumdetail_reply_item, null);
				holder.contentView = (EmojiconTextView) view.findViewById(R.id.replycontent);
				view.setTag(holder);
			} else {
				holder = (ReplyViewHolder) view.getTag();
			}
			// Each reply line is built as HTML: the nickname in one colour, plus the owner icon
			// when the id matches ownerId, then the content and the relative time in other
			// colours. The nickname and content are HTML-escaped so user text shows as text, while
			// the time string goes in as returned.
			String html = "";
			if ((entity.getUserId() + "").equals(ownerId)) {
				html += "<font color='#f72789'>" + TextUtils.htmlEncode(String.valueOf(entity.getUserNick()));
				html += " <img src='reply_lz'/> : </font>";
			} else {
				html += "<font color='#f72789'>" + TextUtils.htmlEncode(String.valueOf(entity.getUserNick())) + " : </font>";
			}
			html += "  <font color='#646464'>" + TextUtils.htmlEncode(String.valueOf(entity.getContent())) + "</font>";
			html += "      <font color='#D5D6D8'>" + DateUtils.formatTimeAgo(entity.getCreated()) + "</font>";
			Spanned spn = Html.fromHtml(html, new ReplyImageGetter(this), null);
			holder.contentView.setText(spn);
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			return view;
		}
		/**
		 * Resolves a drawable resource name to its id by reflection on R.drawable. For an unknown
		 * name the exception is caught and 0 is returned, which ReplyImageGetter treats as no
		 * image.
		 */
		public int getDrawableId(String name)  
		{  
		    int drawableid = 0;  
		    try  
		    {  
		        drawableid = Integer.parseInt(R.drawable.class.getField(name).get(null).toString());  
		    }  
		    catch(Exception e)  
		    {  
		        e.printStackTrace();  
		    }  
		    return drawableid;  
		} 
		class ReplyViewHolder {
			EmojiconTextView contentView;
		}
	}

	/**
	 * Same name-to-id lookup, used by ReviewNickImageGetter. An unknown name yields 0.
	 */
	public int getDrawableId(String name) {
		int drawableid = 0;
		try {
			drawableid = Integer.parseInt(R.drawable.class.getField(name).get(null).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawableid;
	}

	/**
	 * The reply string is a JSON ResultEntity whose content is itself a JSON array of reviews, so
	 * it is decoded twice. A null from the inner decode becomes an empty list, which keeps
	 * ReplyAdapter.getCount from reading null.
	 */
	public void parseReplies(String reply) {
		Gson gson = new Gson();
		ResultEntity result = gson.fromJson(reply, ResultEntity.class);
		String content = result.getContent();
		// ReviewListTypeToken supplies the generic List type, so Gson knows to build
		// ForumReviewEntity elements.
		List<ForumReviewEntity> replyList= gson.fromJson(content, new ReviewListTypeToken(this).getType());
		this.replies =replyList != null ? replyList : new ArrayList<ForumReviewEntity>();
	}

}
