/*
 * Shows a single forum review passed in the intent, together with its nested replies and a reply
 * box with an emoji panel. onCreate reads three extras: the serialized review "replyforum", its
 * zero-based "position" and the author id "userid". It then calls initViews, which wires the input
 * widgets and runs bindData only when the review is present. bindData fills the header (avatar,
 * nick with an author image when ids match, relative time, content, floor marker). It then parses
 * the review's JSON reply list into the replies field and attaches a ReplyAdapter that reads that
 * field. Emoji fragment callbacks edit the input at the cursor, and the send button posts the
 * typed text against the review's reply id through ApiClient.
 */
package com.garnelio.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.forum.emojicon.Emojicon;
import com.garnelio.forum.emojicon.EmojiconEditText;
import com.garnelio.forum.emojicon.EmojiconFaceFragment;
import com.garnelio.forum.emojicon.EmojiconTextView;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.DateUtils;
import com.garnelio.weight.LinearForList;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 论坛回复详情
 *
 */
public class ReplyForumDetailActivity extends FragmentActivity implements OnClickListener,EmojiconFaceFragment.EmojiconBackspaceListener, EmojiconFaceFragment.EmojiconSelectedListener {
	/**
	 * Avatar options: one placeholder for every state, memory cache only, and a
	 * RoundedBitmapDisplayer with a radius of 90 pixels.
	 */
	DisplayImageOptions displayOptions;

	private ForumReviewEntity reviewEntity;
	private int position;
	private int userId;

	private ImageView avatarView;
	private ImageView tagView;
	private ImageView replyBtn;
	private TextView floorView;
	private TextView nickView;
	private TextView timeView;
	private EmojiconTextView contentView;
	private LinearForList repliesList;
	RelativeLayout faceLayout;
	EmojiconEditText editText;
	CheckBox faceCheckBox;
	private Button sendButton;
	private OnFocusChangeListener focusListener;
InputMethodManager inputMethodManager;
	/**
	 * Replaced with an empty list in onCreate and replaced again by parseReplies. ReplyAdapter
	 * always reads the current field value.
	 */
	private List<ForumReviewEntity> replies = null;//回复列表
	private String replyContent = "";//用户回复内容


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.replyforum_layout);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon).showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		replies = new ArrayList<ForumReviewEntity>();
		reviewEntity = (ForumReviewEntity) this.getIntent().getSerializableExtra("replyforum");
		// Zero-based. It selects the floor marker in bindData, so 0 means the first floor.
		position = this.getIntent().getIntExtra("position", 0);
		// The extra must be a decimal integer string. A missing extra or non-numeric text makes
		// parseInt throw NumberFormatException, and onCreate fails.
		userId = Integer.parseInt(this.getIntent().getStringExtra("userid"));
		initViews();
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.review_avatar);
		tagView = (ImageView) findViewById(R.id.reviewtag);
		replyBtn = (ImageView) findViewById(R.id.reviewbtn);
		floorView = (TextView) findViewById(R.id.reviewfloor);
		nickView = (TextView) findViewById(R.id.usernick);
		timeView = (TextView) findViewById(R.id.time);
		contentView = (EmojiconTextView) findViewById(R.id.reviewcontent);
		repliesList = (LinearForList) findViewById(R.id.review_linearlist);

		faceLayout = (RelativeLayout) findViewById(R.id.addfacelayout);
		editText = (EmojiconEditText) findViewById(R.id.reply_edit);
		editText.setOnClickListener(this);
		faceCheckBox=(CheckBox)findViewById(R.id.facekcheckbox);
		focusListener = new ReplyFocusChangeListener(this);
		editText.setOnFocusChangeListener(focusListener);
		faceCheckBox.setOnCheckedChangeListener(new ReplyEmojiToggleListener(this));
		sendButton = (Button) findViewById(R.id.reply_send);
		sendButton.setOnClickListener(this);

		// getSerializableExtra returns null when the extra is absent; the header and reply list
		// are then left unbound.
		if (reviewEntity != null) {
			bindData();
		}

	}

	private void bindData() {
		// 作者头像
		App.imageLoader.displayImage(reviewEntity.getUserImg(), avatarView,displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
		// 用户昵称
		if (reviewEntity.getUserId() == userId) {
			// htmlEncode escapes characters such as < and & so the nick is not parsed as markup.
			// String.valueOf turns a null nick into the text "null".
			String name = TextUtils.htmlEncode(String.valueOf(reviewEntity.getUserNick()));
			String htmlStr = "";
			// The img tag makes Html.fromHtml ask ReplyDetailNickImageGetter for a drawable,
			// passing "reply_lz" as the source.
			htmlStr = htmlStr + name + "  <img src='reply_lz'/> ";
			Spanned user = Html.fromHtml(htmlStr, new ReplyDetailNickImageGetter(this), null);
			nickView.setText(user);
			nickView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			nickView.setText(reviewEntity.getUserNick());
		}
		// 回复时间
		timeView.setText(DateUtils.formatTimeAgo(reviewEntity.getCreated()));
		// 回复内容
		contentView.setText(reviewEntity.getContent());

		// 回复列表
		String str = reviewEntity.getRepObject();
		// With a null or empty reply string, no adapter is attached and replies stays the empty
		// list created in onCreate.
		if (str!=null&&!str.equals("")) {
			// 解析数据
			parseReplies(reviewEntity.getRepObject());
			// 绑定到listview
			ReplyAdapter adapter = new ReplyAdapter();
			// parseReplies must run first, because the adapter counts and reads the replies field.
			repliesList.setAdapter(adapter);
		}

		// 前三楼显示楼层图标，其他楼层显示楼层号
		replyBtn.setVisibility(View.GONE);
		// Floors 0, 1 and 2 get an image marker; later floors show text numbered from one, so
		// position 3 shows "4楼".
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
			floorView.setText((position + 1) + "楼");
		}

	}
	
	/**
	 * 通过字符串的名字，获取资源的ID
	 */
	public int getDrawableId(String iname){
		// Reads the public static field of R.drawable that has this name through reflection. An
		// unknown name throws NoSuchFieldException, which is caught, and the method returns 0.
		int id = 0;
		try {
			Class dra = R.drawable.class;
			Field field = dra.getField(iname);
			id =Integer.parseInt(field.get(null).toString())   ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 解析回复列表
	 */
	public void parseReplies(String rep) {
		Gson gson = new Gson();
		// Parsing takes two steps: the outer JSON becomes a ResultEntity, and its content is then
		// parsed again as the list.
		ResultEntity result = gson.fromJson(rep, ResultEntity.class);
		// The TypeToken subclass keeps the generic List<ForumReviewEntity> type, which Gson needs
		// because erasure removes it from a plain class literal.
		TypeToken<List<ForumReviewEntity>> token = new ReplyReviewListToken(this);
		replies = gson.fromJson(result.getContent(), token.getType());
	}

	/**
	 * 发送针对评论的回复
	 */
	public void sendReply(int rid) {
		// The wait dialog appears before the request is issued. The reply text is stored in
		// replyContent, and the result is handled by ReplyCommentCallBack.
		WaitDialog.show(this);
		replyContent = editText.getText().toString()+"";
		ApiClient.getInstance().addReplyWithContent(rid, replyContent,new ReplyCommentCallBack(this));
	}

	class ReplyAdapter extends BaseAdapter {
		final ReplyForumDetailActivity activity = ReplyForumDetailActivity.this;

		@Override
		public int getCount() {
			// getCount reflects whatever list parseReplies last stored.
			return replies.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entity; getView reads the replies list
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ForumReviewEntity rev = replies.get(position);
			ViewHolder viewHolder;

			// ViewHolder pattern: the content view is looked up once per inflated row, then taken
			// from the tag when the row is recycled.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(ReplyForumDetailActivity.this).inflate(R.layout.forumdetail_reply_item, null);
				viewHolder.contentView = (EmojiconTextView) convertView.findViewById(R.id.replycontent);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String htmlStr = "";

			//体现作者
			if (rev.getUserId() == userId) {
				// A reply whose user id matches the author id from the intent gets the "reply_lz"
				// image after the nick.
				htmlStr = htmlStr + "<font color='#F1646F'>" + TextUtils.htmlEncode(String.valueOf(rev.getUserNick())) + " <img src='reply_lz'/> : " + "</font>";
			}
			else {
				htmlStr = htmlStr + "<font color='#F1646F'>" + TextUtils.htmlEncode(String.valueOf(rev.getUserNick())) + " : " + "</font>";
			}
			
			htmlStr = htmlStr + "  ";
			// Content is escaped like the nick, so user text cannot add tags; only the fixed fonts
			// and image here are markup.
			htmlStr = htmlStr + "<font color='#646464'>" + TextUtils.htmlEncode(String.valueOf(rev.getContent())) + "</font>";
			// 时间
			htmlStr = htmlStr + "      <font color='#D5D6D8'>" + DateUtils.formatTimeAgo(rev.getCreated()) + "</font>";
			// The image getter here is built with the adapter, not the activity.
			Spanned in = Html.fromHtml(htmlStr, new ReplyInnerImageGetter(this), null);
			
			viewHolder.contentView.setText(in);
			viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			return convertView;
		}

		/**
		 * 通过字符串的名字，获取资源的ID
		 */
		public int getDrawableId(String iname){
			// Works the same way as the activity's getDrawableId: a missing field name returns 0.
			int id = 0;
			try {
				Class dra = R.drawable.class;
				Field field = dra.getField(iname);
				id =Integer.parseInt(field.get(null).toString())   ;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return id;
		}

		class ViewHolder {
			EmojiconTextView contentView;

		}

	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		deleteChar(editText);   //删除字符
	}

	@Override
	public void onEmojiconSelected(Emojicon emoji) {
		insertEmoji(editText, emoji);    //添加表情
		
	}
	
	 /**
	   * 添加表情到输入框当前光标的位置
	 */   
	public void insertEmoji(EditText editText, Emojicon emoji) {
		   if (editText==null || emoji==null) {
		        return;
		       }

		       // When the selection is reversed, start is greater than end; min and max order
		       // them, so a selection from 5 to 2 replaces characters 2 through 5.
		       int start = editText.getSelectionStart();
		       int end = editText.getSelectionEnd();
		       //光标没的初始位置是-1。
		       if (start < 0) {
		           editText.append(emoji.getEmoji());
		       }
		       else {
		           // With no selection (start equal to end), the range is empty and the emoji is
		           // simply inserted at the cursor.
		           editText.getText().replace(Math.min(start, end), Math.max(start, end),
		                   emoji.getEmoji(), 0, emoji.getEmoji().length());
		       }
		   }

   public void deleteChar(EditText etText){
	         // Sends a single DEL key-down to the field, so it deletes the way a keyboard
	         // backspace does: the character before the cursor, or the selected text.
	         etText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE)); 
	        
}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.reply_send:
			// The reply targets the id of the review shown here, not one of its nested replies.
			sendReply(reviewEntity.getReplyID());
			
			break;
			
		case R.id.reply_edit:
		  
			// Tapping the input hides the emoji panel. setChecked(false) also fires the listener
			// registered in initViews if the box was checked.
			faceLayout.setVisibility(View.GONE);
			faceCheckBox.setChecked(false);
			
			break;


		default:
			break;
		}
		
	}
}
