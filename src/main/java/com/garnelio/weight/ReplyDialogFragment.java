/*
 * A dialog fragment that shows one forum review with its nested replies and a reply box with an
 * emoji panel. newInstance() stores the context and packs the review, its position and the author
 * id into the arguments. onCreateView() unpacks them, finds the views, and binds the review:
 * avatar, nick (with a tag image when the review's user id equals lzId), time, content, a rank
 * image or floor number, and the replies. The replies are parsed from the review's JSON string and
 * listed through ReplyAdapter. The emoji callbacks edit replyEdit at the cursor, and
 * FaceToggleListener shows or hides the emoji panel.
 */
package com.garnelio.weight;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.forum.ForumReviewEntity;
import com.garnelio.forum.emojicon.Emojicon;
import com.garnelio.forum.emojicon.EmojiconFaceFragment;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.DateUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReplyDialogFragment extends DialogFragment implements EmojiconFaceFragment.EmojiconBackspaceListener, EmojiconFaceFragment.EmojiconSelectedListener {
	private View rootView;
	private TextView floorView;
	private TextView nickView;
	private TextView timeView;
	private TextView contentView;
	private LinearForList repliesList;
	private ImageView avatarView;
	private ImageView tagView;
	private ImageView replyButton;
	private Window window = null;
	private EditText replyEdit;
	private ForumReviewEntity review;
	/**
	 * Set by newInstance or, when still null, by onCreateView from the host activity.
	 */
	Context context;
	private int position;
	RelativeLayout faceLayout;
	CheckBox faceCheckBox;
	/**
	 * Author id compared against each user id to decide whether the author tag image is appended.
	 */
	private int lzId;
	private List<ForumReviewEntity> replies;
	/**
	 * The loading, empty-URI and failure states all show the default user icon; images are cached
	 * in memory only and drawn with rounded corners of radius 90.
	 */
	DisplayImageOptions imageOptions;
	private View.OnFocusChangeListener focusListener;
	private InputMethodManager inputMethodManager;

	public ReplyDialogFragment() {
		setStyle(R.style.UpAnimationTheme, R.style.UpAnimationTheme);
		replies = null;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.forum_list_user_icon).showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		// Starts as an empty list, so ReplyAdapter.getCount works even when no replies are parsed.
		replies = new ArrayList<ForumReviewEntity>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.replyforum_layout, null);
		Bundle bundle = getArguments();
		review = (ForumReviewEntity) bundle.getSerializable("entity");
		position = bundle.getInt("position");
		// The "lzid" argument must be a decimal integer string; Integer.parseInt throws otherwise.
		lzId = Integer.parseInt(bundle.getString("lzid"));
		// The context field is not saved in the arguments, so a fragment recreated through the
		// no-arg constructor falls back to the activity here.
		if (context == null) {
			context = getActivity();
		}
		initViews();
		return rootView;
	}

	@Override
	public void show(FragmentManager fm, String tag) {
		super.show(fm, tag);
	}

	public static ReplyDialogFragment newInstance(Context context1, ForumReviewEntity review, int position1, String lzId) {
		ReplyDialogFragment replyDialogFragment = new ReplyDialogFragment();
		replyDialogFragment.context = context1;
		Bundle args = new Bundle();
		args.putSerializable("entity", review);
		args.putInt("position", position1);
		args.putString("lzid", lzId);
		replyDialogFragment.setArguments(args);
		return replyDialogFragment;
	}

	private void initViews() {
		avatarView = (ImageView) rootView.findViewById(R.id.review_avatar);
		tagView = (ImageView) rootView.findViewById(R.id.reviewtag);
		replyButton = (ImageView) rootView.findViewById(R.id.reviewbtn);
		floorView = (TextView) rootView.findViewById(R.id.reviewfloor);
		nickView = (TextView) rootView.findViewById(R.id.usernick);
		timeView = (TextView) rootView.findViewById(R.id.time);
		contentView = (TextView) rootView.findViewById(R.id.reviewcontent);
		repliesList = (LinearForList) rootView.findViewById(R.id.review_linearlist);
		faceLayout = (RelativeLayout) rootView.findViewById(R.id.addfacelayout);
		replyEdit = (EditText) rootView.findViewById(R.id.reply_edit);
		faceCheckBox = (CheckBox) rootView.findViewById(R.id.facekcheckbox);
		// Registered after faceCheckBox is found, since the listener resizes that checkbox.
		faceCheckBox.setOnCheckedChangeListener(new FaceToggleListener(this));
		if (review != null) {
			bindReview();
		}

	}

	private void bindReview() {
		App.imageLoader.displayImage(review.getUserImg(), avatarView, imageOptions,
				new SimpleImageLoadingListener());
		// For the author, the nick is HTML-encoded, so markup in it shows as text, and an img tag
		// named reply_lz is appended, which TagImageGetter turns into a drawable.
		if (review.getUserId() == lzId) {
			Spanned nickStr = Html.fromHtml(
					(new StringBuilder(String.valueOf(""))).append(TextUtils.htmlEncode(String.valueOf(review.getUserNick()))).append("  <img src='reply_lz'/> ").toString(),
							new TagImageGetter(this), null);
			nickView.setText(nickStr);
			nickView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			nickView.setText(review.getUserNick());
		}
		timeView.setText(DateUtils.formatTimeAgo(review.getCreated()));
		contentView.setText(review.getContent());
		String replyStr = review.getRepObject();
		// Replies are parsed and an adapter is attached only for a non-empty reply string;
		// otherwise the list keeps no adapter.
		if (replyStr != null && !replyStr.equals("")) {
			parseReplies(review.getRepObject());
			ReplyAdapter replyAdapter = new ReplyAdapter();
			repliesList.setAdapter(replyAdapter);
		}
		replyButton.setVisibility(View.GONE);
		// Positions 0 to 2 get a rank image and hide the floor number; any other position shows a
		// floor number one higher, e.g. position 3 shows "4楼".
		if (position == 0) {
			tagView.setVisibility(View.VISIBLE);
			tagView.setImageResource(R.drawable.reply_safa);
			floorView.setVisibility(View.GONE);
		} else if (position == 1) {
			tagView.setVisibility(View.VISIBLE);
			tagView.setImageResource(R.drawable.reply_bd);
			floorView.setVisibility(View.GONE);
		} else if (position == 2) {
			tagView.setVisibility(View.VISIBLE);
			tagView.setImageResource(R.drawable.reply_mb);
			floorView.setVisibility(View.GONE);
		} else {
			tagView.setVisibility(View.GONE);
			floorView.setVisibility(View.VISIBLE);
			floorView.setText((new StringBuilder(String.valueOf(position + 1))).append("楼").toString());
		}
	}

	/**
	 * Looks up an R.drawable field by name through reflection and returns its id, or 0 when the
	 * name is missing or the lookup fails.
	 */
	public int getDrawableId(String str1) {
		int id = 0;
		try {
			Field field = R.drawable.class.getField(str1);
			id = Integer.parseInt(field.get(null).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Parses in two steps: the string becomes a ResultEntity, then its content is parsed again as
	 * a list of reviews using the type from ForumReviewListToken. The result replaces the replies
	 * list.
	 */
	public void parseReplies(String replyJsonStr) {
		Gson gson = new Gson();
		ResultEntity resultEntity = gson.fromJson(replyJsonStr, ResultEntity.class);
		replies = (List<ForumReviewEntity>) gson.fromJson(resultEntity.getContent(), new ForumReviewListToken(this).getType());
	}

	class ReplyAdapter extends BaseAdapter {
		final ReplyDialogFragment replyDialog = ReplyDialogFragment.this;

		@Override
		public int getCount() {
			return replies.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the reply entity.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses the row's ViewHolder when convertView is recycled, so findViewById runs only
			// for new rows.
			final ForumReviewEntity reviewItem = replies.get(position);

			if (convertView == null) {

				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.forumdetail_reply_item, null);
				holder.contentView = (TextView) convertView.findViewById(R.id.replycontent);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String nickStr;
			if (reviewItem.getUserId() == lzId) {
				// Builds one HTML line: a colored nick (with the reply_lz image for the author),
				// the grey content, and the time in light grey. The nick and content are
				// HTML-encoded so their markup is shown literally, and String.valueOf turns a null
				// into "null".
				nickStr = (new StringBuilder(String.valueOf(""))).append("<font color='#F1646F'>").append(TextUtils.htmlEncode(String.valueOf(reviewItem.getUserNick())))
						.append(" <img src='reply_lz'/> : </font>").toString();
			} else {
				nickStr = (new StringBuilder(String.valueOf(""))).append("<font color='#F1646F'>").append(TextUtils.htmlEncode(String.valueOf(reviewItem.getUserNick())))
						.append(" : </font>").toString();
			}
			String reviewStr = (new StringBuilder(String.valueOf(nickStr))).append("  <font color='#646464'>").append(TextUtils.htmlEncode(String.valueOf(reviewItem.getContent())))
					.append("</font>").toString();
			Spanned mSpanned = Html.fromHtml(
					(new StringBuilder(String.valueOf(reviewStr)))
							.append("      <font color='#D5D6D8'>")
							.append(DateUtils.formatTimeAgo(reviewItem
									.getCreated())).append("</font>")
									.toString(),
									new NestedImageGetter(this), null);
			holder.contentView.setText(mSpanned);
			// LinkMovementMethod lets any link spans in the text respond to taps.
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			return convertView;
		}

		public int getDrawableId(String str1) {
			int id = 0;
			try {
				Field field = R.drawable.class.getField(str1);
				id = Integer.parseInt(field.get(null).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return id;
		}

		class ViewHolder {
			TextView contentView;

			ViewHolder() {
			}
		}
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		sendBackspace(replyEdit);
	}

	@Override
	public void onEmojiconSelected(Emojicon emojicon) {
		insertEmoji(replyEdit, emojicon);

	}
	public void insertEmoji(final EditText editText, final Emojicon emojicon) {
		if (editText == null || emojicon == null) {
			return;
		}

		// The selection can run backwards, e.g. start 5 and end 2, so min/max give the range 2..5
		// that is replaced.
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// A negative start means the field has no cursor, so the emoji is appended at the end.
		if (start < 0) {
			editText.append(emojicon.getEmoji());
		} else {
			editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
		}
	}
	public void sendBackspace(final EditText editText) {
		// Dispatches a single soft-keyboard DEL key-down, which makes the EditText delete as if
		// backspace were pressed; no key-up is sent.
		KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
				KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		editText.dispatchKeyEvent(event);

	}
}
