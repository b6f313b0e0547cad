/*
 * Shows one or more forum posts as pages of ForumDetailFragment in a LazyViewPager, with a reply
 * bar, emoji panel, like, share and onlyseelz controls beneath them. Intent extras pick the mode:
 * a post list gives one page per entry, a post id fetches that one post, and a single ForumEntity
 * gives a window of 1 or 100 pages placed by whether it has previous or next post IDs. The adapter
 * writes currentForum and currentFragment, and the click handlers read them. Requests go through
 * the ApiClient singleton with callback objects that hold this activity, and replying, liking and
 * sharing first check UserSession for a logged-in user.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.garnelio.forum.emojicon.Emojicon;
import com.garnelio.forum.emojicon.EmojiconEditText;
import com.garnelio.forum.emojicon.EmojiconFaceFragment;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.KeyBordRelativeLayout;
import com.garnelio.weight.LazyViewPager;
import com.garnelio.weight.LoadingDialog;
import com.garnelio.weight.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情页
 */
public class ForumDetailActivity extends BaseActivity implements View.OnClickListener,
        EmojiconFaceFragment.EmojiconBackspaceListener, EmojiconFaceFragment.EmojiconSelectedListener,ForumDetailFragment.OnRefreshListener ,ForumDetailFragment.OnReloadListener{

    /**
     * Replaced in onCreate by the "forumentitylist" extra and may be null there, so every use
     * checks null and size; getItem maps a pager position straight to a list index.
     */
    ArrayList<ForumEntity> forumList = new ArrayList<>();
    /**
     * Starts from the "forum" extra and is overwritten by setPrimaryItem when the list covers the
     * shown page; share, like and non-floor reply do nothing while it is null.
     */
    ForumEntity currentForum = null;
    ForumDetailFragment currentFragment;
    ForumPagerAdapter pagerAdapter;
	Handler handler;

    /**
     * Start index of the 100-page window: 0, 50 or 99 depending on which neighbour IDs the post
     * has.
     */
    int pagePosition = 50;
	private int curPosition = 0;
	private int sortType = 1;
	String barId ="";
	int page =1;
	private String forumId = "";
	/**
	 * Passed to every fragment through newInstance; no shown code changes it from "".
	 */
	String loadTag = "";
	private boolean isLoaded = false;
	private String title = "";

    RelativeLayout faceLayout;
    LazyViewPager detailPager;
	private TextView titleView;
	CheckBox faceCheckBox;
	private Button sendButton;
	private Button backButton, shareButton;
	Button onlyLzButton ,likeButton;
	/**
	 * onlyLzEnabled makes the onlyseelz button ignore taps until onRefresh sets it true again;
	 * onlyLzActive records the chosen state and selects the button drawable.
	 */
	private boolean onlyLzEnabled = true;
	private boolean onlyLzActive = false;
    EmojiconEditText replyEdit;
	private FrameLayout contentLayout;
	private ImageView tipImage;
	InputMethodManager inputMethodManager;
	/**
	 * Value getCount returns: Integer.MAX_VALUE in list mode, 0 while fetching by id, 1 for a post
	 * with no neighbours, 100 otherwise.
	 */
	int totalCount = 0;
	boolean hasLoaded = false;
	boolean isFaceShown = false;
	int replyCount = 0;
	private View.OnFocusChangeListener replyFocusListener;
	/**
	 * Static so the static showShareDialog can store them; each call replaces both.
	 */
	static Dialog shareDialog = null;
	static FrontiaSocialShare frontiaSocialShare;
	private KeyBordRelativeLayout keyboardLayout;
	public interface ForumListListener {
		public  void onForumsLoaded(List<ForumEntity> forum);
	}
	/**
	 * Static, so a listener set through setForumListListener stays in place across activity
	 * instances until it is replaced.
	 */
	public static ForumListListener forumListListener = null;

 	/**
 	 * When isReplyToFloor is true, send posts the edit text with "@" and replyToName appended to
 	 * floor replyFloorIndex instead of replying to the post.
 	 */
 	boolean isReplyToFloor = false;
	String replyToName;
	int replyFloorIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forumdetaillayout);
		inputMethodManager  = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
       
        // Extras must be read before initViews and initData, because initPagerState reads
        // forumList and initData reads every one of these fields.
        forumList = getIntent().getParcelableArrayListExtra("forumentitylist");
        curPosition = getIntent().getIntExtra("curPosition", 0);
		sortType =getIntent().getIntExtra("sort", 1);
		barId = getIntent().getStringExtra("barID");
		page = getIntent().getIntExtra("page",1);
		forumId = getIntent().getStringExtra("forumid");
		title  = getIntent().getStringExtra("title");
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// A missing "forum" extra leaves currentForum null, which steers initData away from
			// the single-post branches.
			if(bundle.getSerializable("forum")!=null){
				currentForum = (ForumEntity) bundle.getSerializable("forum");
			}
		}
        initViews();
        initData();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard through replyEdit's window token so it does not stay up after
		// this screen closes.
		inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
	}

	/**
     * 初始化View
     */
    private void initViews() {

		keyboardLayout = (KeyBordRelativeLayout)this.findViewById(R.id.key_rlayout);
		keyboardLayout.setKeyBord(new KeyboardStateHandler(this));

		contentLayout = (FrameLayout)findViewById(R.id.detail_framelayout);
		backButton = (Button)findViewById(R.id.backBt);
		titleView = (TextView)findViewById(R.id.backtitle);
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		
		onlyLzButton = (Button)findViewById(R.id.onlyseelz);
		onlyLzButton.setOnClickListener(this);
		
		shareButton = (Button)findViewById(R.id.shareBt);
		shareButton.setOnClickListener(this);

		likeButton = (Button)findViewById(R.id.zan_btn);
		likeButton.setOnClickListener(this);

		tipImage = (ImageView)findViewById(R.id.imgtip);
		tipImage.setOnClickListener(this);

        detailPager = (LazyViewPager)findViewById(R.id.forumdetailvp);
        detailPager.requestFocus();
		// Paging stays off unless initData finds a post list; getItem turns it off again when it
		// falls back to currentForum.
		detailPager.setCanScroll(false);
        faceLayout = (RelativeLayout)findViewById(R.id.addfacelayout);
        faceCheckBox = (CheckBox)findViewById(R.id.facekcheckbox);
        replyEdit = (EmojiconEditText)findViewById(R.id.reply_edit);
		replyFocusListener = new ReplyFocusListener(this);
        replyEdit.setOnFocusChangeListener(replyFocusListener);
        replyEdit.setOnClickListener(this);
        sendButton = (Button)findViewById(R.id.reply_send);
        sendButton.setOnClickListener(this);
        faceCheckBox.setOnCheckedChangeListener(new ReplyToggleListener(this));
        initPagerState();
    }

	private void initPagerState() {
		//管理tips
		if (null != forumList && forumList.size() > 0) {
			SharedPreferences settings = this.getSharedPreferences("date",
					Context.MODE_PRIVATE);
			if (settings.getString("forumdetail_tip", "").equals("true")) {

				detailPager.clearFocus();
				tipImage.requestFocus();
				tipImage.setVisibility(View.VISIBLE);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("forumdetail_tip", "false");
				editor.commit();

			} else {
			    detailPager.requestFocus();
				tipImage.setVisibility(View.GONE);
			}
		}
		// The page-change listener is attached in every mode, including when no list was passed.
		detailPager.setOnPageChangeListener(new ForumDetailPagerChangeListener(this));

	}
    
    /**
     * 初始化数据
     */
    private void initData() {

		if(title!=null){
			titleView.setText(title);
		}
		// Messages posted to this handler are processed by PageSwitchHandler, which holds this
		// activity.
		handler = new Handler(new PageSwitchHandler(this));

        pagerAdapter = new ForumPagerAdapter(getSupportFragmentManager());
		if(forumList!=null&&forumList.size()>0){
			detailPager.setCanScroll(true);
			// List mode: the adapter starts at 0 and then jumps to curPosition; with curPosition 3
			// and five posts, getItem(3) builds the page for forumList.get(3).
			totalCount =Integer.MAX_VALUE;
			detailPager.setAdapterWithPosition(pagerAdapter, 0);
			if(curPosition!=0){
				detailPager.setCurrentItem(curPosition);
			}

		}else{

			//对确定的某个贴进行加载
			if(forumId!=null&&!forumId.equals("")){
				// With a count of 0 the pager shows no page until PostDetailCallBack handles the
				// fetched post.
				totalCount = 0;
				LoadingDialog.show(this,"加载中...请稍候");
				ApiClient.getInstance().getPost(forumId,new PostDetailCallBack(this));
			}else if (currentForum!=null){

				// Neither neighbour ID is set, so a single page is enough.
				if (currentForum.getUpPostID() == 0&&currentForum.getNextPostID()==0){
					totalCount =1;
					detailPager.setAdapterWithPosition(pagerAdapter, 0);
				}else{
					//没有下一贴，停在末页
					if (currentForum.getNextPostID() == 0) {
						// No next post: the pager starts at the last index, 99, of the 100-page
						// window.
						totalCount =100;
						pagePosition=99;
						detailPager.setAdapterWithPosition(pagerAdapter, 99);
					}
					//没有上一贴，停在首页
					else if (currentForum.getUpPostID() == 0) {
						totalCount =100;
						pagePosition=0;
						detailPager.setAdapterWithPosition(pagerAdapter, 0);
					}
					//中间页
					else {
						totalCount =100;
						pagePosition=50;
						detailPager.setAdapterWithPosition(pagerAdapter, 50);

					}
					// The loading dialog is shown only for the 100-page window, not for the
					// single-page case.
					LoadingDialog.show(this,"加载中...请稍候");
				}
			}

		}

    }
    //加载贴子
    private void loadForumById(String postID) {

		// PostRefreshCallBack receives the fetched post together with this activity.
		ApiClient.getInstance().getPost(postID, new PostRefreshCallBack(this));
	}

	private void replyToFloor(int index,String comment) {

		// index is the floor number and comment already carries the "@name" suffix added in
		// onClick.
		ApiClient.getInstance().addReplyWithContent(index,comment,new CommentSubmitCallBack(this));
			}

    public void loadReplies(int position) {
    	
		// Sends position as text together with "0" to isExistLike; FollowCallBack handles the
		// answer.
		ApiClient.getInstance().isExistLike(position+"","0",new FollowCallBack(this));
    }
	/**
	 * 点赞
	 * @param position
	 */
	public void likePost(int position){
		// The wait dialog opens before the request, and LikeCallBack gets the activity to act on
		// the result.
		WaitDialog.show(this);
		ApiClient.getInstance().likeNum(position+"","0",new LikeCallBack(this));
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// Back first closes a visible tip and consumes the key. Otherwise it finishes with a
    	// slide-out animation and then falls through into default, so super also handles the key.
    	// Other keys go straight to super.
    	boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(tipImage.getVisibility()==View.VISIBLE){
				tipImage.setVisibility(View.GONE);
				detailPager.requestFocus();
				result = true;
				break;
			}
			finish();
			ForumDetailActivity.this.overridePendingTransition(0,R.anim.slide_right_out);
			//继续交给父类处理
		default :
			result = super.onKeyDown(keyCode, event);
		}
		return result;
    }
    
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.backtitle:
		case R.id.backBt:
			finish();
			overridePendingTransition(0,R.anim.slide_right_out);
			break;
		case R.id.onlyseelz:
			// The flag is cleared before the fragment call, so a second tap does nothing until
			// onRefresh re-enables it.
			if(onlyLzEnabled){
				onlyLzEnabled = false;
				//加载只看楼主的内容
				//设置楼主标记
				if(!onlyLzActive){
					onlyLzActive = true;
					// currentFragment is the fragment of the page on screen.
					currentFragment.startRefresh(this);
					onlyLzButton.setBackgroundResource(R.drawable.forumdetail_barlz_p);

				}else{
					//取消只看楼主，显示默认的评论列表
					onlyLzActive = false;
					currentFragment.finishRefresh(this);
					onlyLzButton.setBackgroundResource(R.drawable.forumdetail_barlz_n);

				}
			}
			break;
		case R.id.shareBt:
			// A null user or a user id of -1 counts as logged out and opens the login screen.
			if(UserSession.getInstance().getUser()==null || UserSession.getInstance().getUserId() ==-1){
				UserLoginRegisterActivity.launch(this);
			}else{if (currentForum!=null){
				showShareDialog(ForumDetailActivity.this,this.currentForum,contentLayout);
			}

			}
			break;
		case R.id.reply_send:
			if(UserSession.getInstance().getUser()==null ||UserSession.getInstance().getUserId() ==-1){
				UserLoginRegisterActivity.launch(this);
			}else{if(isReplyToFloor){
						String comment = replyEdit.getText().toString();
						comment =comment+"@"+replyToName;
						replyToFloor(replyFloorIndex, comment);
				}else{
				if  (currentForum!=null){
						sendReply();
					}
				}
			}
			break;
		case R.id.reply_edit:
			// Tapping the edit box closes the emoji panel and unchecks its toggle.
			faceLayout.setVisibility(View.GONE);
			faceCheckBox.setChecked(false);
			break;

		case R.id.zan_btn:
			if(UserSession.getInstance().getUser()==null ||UserSession.getInstance().getUserId() ==-1){
				UserLoginRegisterActivity.launch(this);
			}else{
				if(currentForum!=null){
					likePost(this.currentForum.getPostID());

				}
			}
				break;
		case R.id.imgtip:
			tipImage.setVisibility(View.GONE);
			detailPager.requestFocus();
			break;
		default:
			break;
		}
	}

    /**
     * setPrimaryItem assigns currentForum and currentFragment, and share, like and reply act on
     * those fields, so they follow the page on screen.
     */
    class ForumPagerAdapter extends FragmentStatePagerAdapter {
        final ForumDetailActivity activity = ForumDetailActivity.this;

        public ForumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
        	Fragment fragment;
        	// Inside the list, each page gets its own fragment. ReplyToUserListener receives the
        	// adapter here, not the activity, and reaches the activity through its activity field.
        	if(forumList!=null&&forumList.size()>position){
				ForumEntity forum = forumList.get(position);
				ForumDetailFragment detailFragment =ForumDetailFragment.newInstance(forum,loadTag);

					detailFragment.setReloadListener(ForumDetailActivity.this);

              detailFragment.setOperationListener(new ReplyToUserListener(this));
              fragment = detailFragment;

			}else{
			// Past the list, or with no list, every position is built from the same currentForum:
			// paging is turned off, and the fragment becomes currentFragment and gets
			// PostLoadListener. With no currentForum an empty fragment is built from null and "".
			if(currentForum!=null){
				detailPager.setCanScroll(false);
				System.out.println("========="+ currentForum.getPostID());
				currentFragment =ForumDetailFragment.newInstance(currentForum,loadTag);
				currentFragment.setForumListener(new PostLoadListener(this));
				currentFragment.setOperationListener(new ReplyToUserAltListener(this));
				currentFragment.setReloadListener(ForumDetailActivity.this);
					fragment = currentFragment;
				}else{
					fragment = ForumDetailFragment.newInstance(null,"");
				}
			}

            return fragment;
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof ForumDetailFragment) {
                currentFragment = (ForumDetailFragment) object;
            }
            // Outside the list currentForum keeps its previous value, so single-post modes keep
            // the post given by the extra or the callbacks.
            if (forumList != null && forumList.size() > position) {
                currentForum = forumList.get(position);
            }
        }
        
    
        @Override
        public int getCount() {
            // Reads the field live, so changing totalCount changes how many pages the pager
            // allows.
            return totalCount;
        }
    }
    
	final void loadForumList() {
		
		// Requests page page of bar barId in sortType order, 10 posts per page; the callback
		// receives this activity.
		ApiClient.getInstance().getPostsByBarId(barId, sortType, page, 10, new ForumDetailBarPageCallback(this));
	}

	/**
	 * 事件处理
	 * @param listener
	 */
	public static void setForumListListener(ForumListListener listener){
		forumListListener = listener;
	}

    public void sendReply(){
		WaitDialog.show(this);
		// Callers check currentForum first; the text is sent as typed, with no check for empty
		// input.
		ApiClient.getInstance().addPostReply(currentForum.getPostID(), replyEdit.getText().toString(), new CommentCallback(this));
	}
    public static void showShareDialog(final Activity act, final  ForumEntity content, View locationView){
    // Builds fresh share content on each call and stores the share object and dialog in static
    // fields.
    frontiaSocialShare = Frontia.getSocialShare();
    frontiaSocialShare.setContext(act);
    final FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
    frontiaSocialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(), "YOUR_WEIXIN_APP_ID");
    frontiaSocialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN_FRIEND.toString(), "YOUR_WEIXIN_APP_ID");
    mImageContent.setLinkUrl("http://m.forum.example/VideoShare.aspx?postID="+content.getPostID());
    // Uses the subtitle when it is non-empty and falls back to the full content otherwise.
    if(content.getSubtitle()!=null&&!content.getSubtitle().equals("")){
    	mImageContent.setContent(content.getSubtitle());
    }else{
    	mImageContent.setContent(content.getContent());
    }
    // Takes the first comma-separated image path and replaces "500_500" with "500_500/100":
    // "a/500_500/x.jpg,b.jpg" becomes "a/500_500/100/x.jpg".
    mImageContent.setImageUri(Uri.parse(content.getImgs().split(",")[0].replace("500_500","500_500/100")));

    View  v=LayoutInflater.from(act).inflate(R.layout.customsharelayout, null);
    
    // Two share buttons receive the same content object, and the cancel button gets a
    // DismissClickListener.
    v.findViewById(R.id.wxtext).setOnClickListener(new ShareFriendClickListener(content, mImageContent));
    
	v.findViewById(R.id.wxfriend).setOnClickListener(new ShareTimelineClickListener(mImageContent));

	v.findViewById(R.id.sharecancle).setOnClickListener(new DismissClickListener());
		shareDialog = new Dialog(act, R.style.dialog_untran);
	 shareDialog.setContentView(v);
    Window window = shareDialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // The dialog sits at the bottom with a transparent background, is 155dp tall converted to
    // pixels, and is as wide as the screen width from SettingStore.
    window.setGravity(Gravity.BOTTOM);
    Rect rect = new Rect();
    View view = window.getDecorView();
    view.getWindowVisibleDisplayFrame(rect);
    lp.height = DensityUtil.dpToPx(act, 155.0F);
    lp.width = SettingStore.getScreenWidth();
    window.setWindowAnimations(R.style.AnimationDialog);
	window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setAttributes(lp);
	shareDialog.show();

}
	/**
	 * Only writes each outcome to the log under tag "Test"; nothing shown on screen changes.
	 */
	private class ShareCallback implements FrontiaSocialShareListener {

    	@Override
    	public void onSuccess() {

    		Log.d("Test", "share success");
    	}

    	@Override
    	public void onFailure(int errCode, String errMsg) {

    		Log.d("Test", "share errCode " + errCode);
    	}

    	@Override
    	public void onCancel() {
    		Log.d("Test", "cancel ");

    	}
    }

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		sendBackspace(replyEdit);
	}

	@Override
	public void onEmojiconSelected(Emojicon emojicon) {
		insertEmoji(replyEdit,emojicon);
	}

	public void insertEmoji(EditText replyEdit,Emojicon emoji) {
		if (replyEdit == null || emoji == null) {
			return;
		}
		// With no cursor (start < 0) the emoji is appended. Otherwise min and max order the
		// bounds, because a backwards selection has start after end: start 5 and end 2 replace
		// characters 2 to 5.
		int start = replyEdit.getSelectionStart();
		int end = replyEdit.getSelectionEnd();
		if (start < 0) {
			replyEdit.append(emoji.getEmoji());
		} else {
			Editable editable = replyEdit.getText();
			editable.replace(Math.min(start, end), Math.max(start, end), emoji.getEmoji(), 0, emoji.getEmoji().length());
		}
	}

	public void sendBackspace(EditText replyEdit) {
		// Sends only a DEL key-down flagged as coming from the soft keyboard, so the field deletes
		// as if that key had been pressed.
		replyEdit.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
	}

	@Override
	public void onReloadComplete() {
		// After a fragment reload, closes both the emoji panel and the soft keyboard.
		faceLayout.setVisibility(View.GONE);
		faceCheckBox.setChecked(false);
		inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);


	}

	@Override
	public void onRefresh() {
		// Re-enables the onlyseelz button that onClick disabled.
		onlyLzEnabled = true;
	}

}
