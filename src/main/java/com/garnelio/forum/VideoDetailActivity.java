/*
 * Shows one video post: its header, play and download buttons with coin prices, paged comments,
 * and a grid of the same author's other videos. The post arrives either as a serialized
 * ForumEntity extra or, when that is absent, is fetched by the "forumid" extra. onCreate builds
 * the views and, for a passed post, derives the video URL and file name and runs bindData.
 * onResume then reloads coins, follow and like state, and switches to local playback when the file
 * is already on external storage. Server calls go through ApiClient with callback classes that
 * receive this activity, so those callbacks share this activity's fields.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.UserForumActivity;
import com.garnelio.weight.MultiColumnListView;
import com.garnelio.weight.NestListView;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;
import com.listadapter.view.binder.ItemViewAdapter;
import com.listadapter.view.binder.ItemViewBinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 视频播放，详情页
 */
public class VideoDetailActivity extends SwipeBaseActivity 
implements View.OnClickListener,ItemViewBinder<ForumEntity>{
	
	/**
	 * Set to this in onCreate so that listeners and callbacks can reach the activity.
	 */
	VideoDetailActivity activity = null;
	
	//视频个帖子关联数据
	ForumEntity forum = null;
	List<ForumReviewEntity> reviews = null;
	VideoReviewAdapter commentAdapter;
	
	/**
	 * Starts at 240 and is replaced in onCreate by the real display width in pixels.
	 */
	public int screenWidth = 240;
	public int authorId = 0;  //作者id
	/**
	 * Overwritten in onCreate from the post, so this default only stays when no post was passed.
	 */
	public String videoUrl = ApiClient.serverUrl + "html/images/12.mp4";
	
	/**
	 * Static and written only by isVideoCached when it finds the file, so it is valid only right
	 * after that call returned true.
	 */
	public static String localVideoPath = "";
	/**
	 * Last path segment of the post's video field, and the name checked for a local copy.
	 */
	public String videoFileName = "";
	private String forumId = "";
	
	
	//基本界面
	//头部的标题控件
	private TextView titleText = null;
	
	private RelativeLayout videoLayout;

	//评论头部
	private LinearLayout headerLayout = null;
	private RelativeLayout userTopLayout; //用户栏
	private TextView infoText,nickText,timeText;  //标题,用户昵称，发布时间
	private ImageView avatarImage,videoImage,sexImage; //用户头像,视频截图,性别
	TextView subAttentionIcon, attentionText, replyMoreText,followNumText, playNumText;	//撤销关注图标，点击次数
	Button loveButton;   //点赞按钮
	private Button playByImageButton,shareButton; //中间播放按钮
	RelativeLayout attentionLayout;
	LinearLayout playLayout,downloadLayout ;
	private RelativeLayout moreLayout;
	private TextView playPriceText;
	TextView downloadPriceText ;
	
	//评论内容列表
	private NestListView contentList = null;
	
	//界面标示关联数据
	boolean isFollowed = false;
	/**
	 * Filled by loadPostPrices from the post's price JSON. Stays null when the post has no price
	 * data.
	 */
	private List<VideoPostPrice> prices =null;
	/**
	 * Zero means free. onClick and playOrDownload skip the login and purchase steps when the price
	 * is zero.
	 */
	double playPrice =0.0, downloadPrice = 0.0 ;
	/**
	 * page is the comment page sent by loadReviews, which asks for 10 replies per page.
	 */
	int page = 1, startPage = 1;
	int pageTotal = 0;
	
	/**
	 * Returned by loadCoinCount, which returns the value held at call time and does not wait for
	 * its request.
	 */
	double coinCount = 0.0; //爱心币数
	
	//图片保存目录
	public static String imageSavePath = "";
	private DisplayImageOptions videoImageOptions, smallImageOptions;
	
	MultiColumnListView videoList = null;
	ItemViewAdapter<ForumEntity> videoAdapter = null;   //底部帖子列表
	
	
	/**
	 * Passes the post as a Serializable under "forum", which onCreate reads back, and plays the
	 * slide-in animation on the calling activity.
	 */
	public static void start(Activity context ,ForumEntity forum) {
		Intent intent = new Intent(context,VideoDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("forum", forum);
		intent.putExtras(bundle);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// The image options below differ only in their placeholders. Both cache in memory but not
		// on disk, and both keep the original scale.
		super.onCreate(arg0);
		
		activity = this;
		setContentView(R.layout.video_detail_activity);
		
		videoImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.video_load_big)
		.showImageForEmptyUri(R.drawable.video_load_big)
		.showImageOnFail(R.drawable.video_load_big)
		.imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

		smallImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.video_load_small)
		.showImageForEmptyUri(R.drawable.video_load_small)
		.showImageOnFail(R.drawable.video_load_small)
		.imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		
		// Replaces the 240 default with the real screen width.
		screenWidth = AppUtils.getDisplayMetrics(activity).widthPixels;
		
		//接收参数
		Intent dataIntent = getIntent();
		// Views are initialised before the post check so that bindData and the buttons have their
		// widgets in both branches.
		forum =(ForumEntity) dataIntent.getExtras().get("forum");
		initViews();		
		if(forum != null)
		{
			// Keeps only the last path segment, e.g. "a/b/clip.mp4" splits into
			// ["a","b","clip.mp4"] and gives "clip.mp4". A value with no slash is used whole.
			videoUrl = forum.getVideo();
			if(videoUrl.indexOf("/") >= 0){
				String[] paths = videoUrl.split("/");
				if(paths.length > 0)
					videoFileName = paths[paths.length - 1];
			}else
				videoFileName = forum.getVideo();

			if(!videoUrl.contains("http://"))
			{
				videoUrl = ApiClient.serverUrl + "video/" + videoFileName;
			}
			
			// An empty list is created before bindData and loadReviews run.
			reviews = new ArrayList<ForumReviewEntity>();			
			bindData();
			loadReviews();  //加载数据
		}
		else{
			// No post was passed, so it is loaded by id through VideoDetailLoadCallback. While
			// forum is null, onResume skips its reloads.
			forumId = getIntent().getStringExtra("forumid");
			if(!forumId.equals(""))
			{
				ApiClient.getInstance().getPost(forumId, new VideoDetailLoadCallback(this));
			}
		}

	}

	 
	@Override
	protected void onResume() {
		// Runs on every resume, so coins, follow and like state are refreshed after returning from
		// login or payment screens. Each check shows the wait dialog.
		if(forum != null){
			loadCoinCount(UserSession.getInstance().getUserId());
			
			checkFollow();	//加载关注
			checkLike();	//加载点赞
			
			// When the file is already stored locally, the download button turns into a play
			// button sized to the screen width minus 200 pixels, and the separate play button is
			// hidden.
			if(isVideoCached(videoFileName))
			{
				downloadPriceText.setText("播放视频");
				downloadLayout.getLayoutParams().width = AppUtils.getDisplayMetrics(activity).widthPixels - 200;
				playLayout.setVisibility(View.GONE);
			}
		}
		
		
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the shared image loader's in-memory bitmaps once this screen is gone.
		App.imageLoader.clearMemoryCache();
	}


	@Override
	protected void onStop() {
		// Ends the analytics session before the activity stops.
		MobclickAgent.onPause(this);
		super.onStop();
	}

	/**
	 * 查看视频是否已经下载
	 * @param fileName
	 * @return boolean
	 */
	public static boolean isVideoCached(String fileName) {
		// Returns false for an empty name or when external storage is not mounted. Creates the
		// videoapp folder if it is missing. On success it also stores the full path in the static
		// localVideoPath, which callers then read.
		String sdCardDir = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!fileName.equals("") && sdCardExist) {
			sdCardDir = Environment.getExternalStorageDirectory() + "/videoapp/";

			File dirPath = new File(sdCardDir);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}

			File file = new File(sdCardDir, fileName);
			if (file.exists()) {
				localVideoPath = file.getPath();
				return true;
			}
		}

		return false;
	}

	
	//初始化控件
	private void initViews() {
		//主界面
		videoLayout = (RelativeLayout)findViewById(R.id.videolayout);
		
		// The title comes from an optional "title" extra. A missing or empty value keeps the
		// layout's default text.
		titleText = (TextView)findViewById(R.id.backtitle); 
		String title = getIntent().getStringExtra("title");
		if(title != null && !title.equals("")){
			titleText.setText(title);
		}
		shareButton = (Button)findViewById(R.id.shareBt);
		findViewById(R.id.backlayout).setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		contentList = (NestListView)findViewById(R.id.video_detail_content_lv);//评论内容
		
		//评论头部
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.video_detail_top_layout,null);
		// The header layout scrolls as the first row of the comment list.
		contentList.addHeaderView(headerLayout);		
		userTopLayout = (RelativeLayout)headerLayout.findViewById(R.id.video_detail_userTop_lay);
		replyMoreText = (TextView)findViewById(R.id.replayMoreTv);
		playByImageButton = (Button)headerLayout.findViewById(R.id.video_detail_playvideobyimg_bnt);
		infoText = (TextView)headerLayout.findViewById(R.id.video_detail_info_tv);
		avatarImage = (ImageView)headerLayout.findViewById(R.id.video_detail_avatar);
		nickText = (TextView)headerLayout.findViewById(R.id.video_detail_nick_tv);
		timeText = (TextView)headerLayout.findViewById(R.id.video_detail_time_tv);
		videoImage = (ImageView)headerLayout.findViewById(R.id.video_detail_videoimg_img);
		sexImage = (ImageView)headerLayout.findViewById(R.id.video_detail_sex);
		followNumText = (TextView)headerLayout.findViewById(R.id.video_detail_gznum_tv);
		playNumText = (TextView)headerLayout.findViewById(R.id.video_detail_playnum_tv);
		loveButton = (Button)headerLayout.findViewById(R.id.video_detail_lovenum_bnt);
		loveButton.setTextColor(Color.RED);
		attentionLayout = (RelativeLayout)headerLayout.findViewById(R.id.video_detail_gz_bnt);
		subAttentionIcon = (TextView)headerLayout.findViewById(R.id.subattention_icon);
		attentionText = (TextView)headerLayout.findViewById(R.id.attention_tv);
		playLayout = (LinearLayout)findViewById(R.id.rlayout_playvideo);
		downloadLayout = (LinearLayout)findViewById(R.id.rlayout_downvideo);
		moreLayout = (RelativeLayout)findViewById(R.id.lay_title_videodetail_more);
		playPriceText = (TextView) findViewById(R.id.txt_playvideo_video_detail);
		downloadPriceText = (TextView) findViewById(R.id.txt_downvideo_video_detail);
		
		// The comment adapter is created here but attached to the list only in bindData.
		commentAdapter = new VideoReviewAdapter(activity, contentList);
		
		//添加侦听
		attentionLayout.setOnClickListener(this);
		loveButton.setOnClickListener(this);			
		playLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		playByImageButton.setOnClickListener(this);
		// The follow button starts tagged 0.
		attentionLayout.setTag(0);
		userTopLayout.setOnClickListener(this);
	}
	
	
	//加载价格
	private void loadPostPrices(){
	
		// A missing or empty price string leaves prices null and both prices at zero, so the video
		// counts as free.
		if(forum.getPostPrice() == null || forum.getPostPrice().equals("") )  
		{
			prices = null;
			return;
		}
				
		Gson gson = new Gson();
		try {
			// The price string is an envelope whose content field holds a JSON list of
			// VideoPostPrice. Any exception during parsing or the loop shows a toast and keeps the
			// prices set so far.
			ResultEntity result =gson.fromJson(forum.getPostPrice(), ResultEntity.class);
			prices = gson.fromJson(result.getContent(),  new VideoPostPriceListToken(VideoDetailActivity.this).getType());

			for(int i=0; i<prices.size();i++){
				
				// Type 6 is the download price and type 5 is the play price. Other types are
				// ignored. The label truncates, so 2.9 shows as 2.
				if(prices.get(i).getType() == 6)  // 下载
				{
					downloadPrice =prices.get(i).getPrice();
					downloadPriceText.setText("下载需爱心币:" + (int)downloadPrice);
				}
				else if(prices.get(i).getType() == 5 ) { // 播放视频
					playPrice = prices.get(i).getPrice();
					playPriceText.setText("播放需爱心币:" + (int)playPrice);
				}
			}
		} catch (Exception e) {
			ToastUtil.showToast("获取数据失败！");
		}
	}
	
	
	// 绑定数据
	final void bindData() {
		//加载价格
		loadPostPrices();
		//加载播放和点击次数的数据
		loadPostInfo();
		
		// Prices are loaded first so the button labels and price fields are set before the rest of
		// the header is filled.
		authorId = forum.getUserID();   //记录作者ID
		Logger.debug("forum====initdata>>>>>>" + forum.getPostID() + forum.getTitle());
		infoText.setText(forum.getTitle());
		nickText.setText(forum.getUserNick());
		timeText.setText(AppUtils.formatTime(forum.getCreated()));
		
		// Sex value 1 picks sex_n; every other value shows sex_y.
		if(forum.getSex() == 1){
			sexImage.setImageResource(R.drawable.sex_n);
		} else {
			sexImage.setImageResource(R.drawable.sex_y);
		}

	    // Only the second comma-separated image is shown as the header thumbnail; see
	    // loadThumbnail.
	    loadThumbnail(forum.getImgs());
	    
	    contentList.setAdapter(commentAdapter);
	    
	    //初始列表内容
	    initVideoList();

		followNumText.setText("关注数：" + forum.getFollowNum());
		// Shown counts add the real and virtual numbers, e.g. 10 clicks plus 90 virtual clicks
		// shows "100次播放".
		playNumText.setText(String.valueOf((forum.getClickNum() + forum.getVirClickNum())) + "次播放");
		loveButton.setText(String.valueOf((forum.getLikeNum() + forum.getVirLikeNum())));

		avatarImage.setTag(forum.getUserImg());
		
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.forum_list_user_icon)
		.showImageForEmptyUri(R.drawable.forum_list_user_icon)
		.showImageOnFail(R.drawable.forum_list_user_icon)
		.imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		// The static save folder is set before display so that AvatarDisplayListener writes the
		// downloaded avatar there.
		imageSavePath = "/.videoapp/video/";
		// The post's avatar URL is replaced with whatever getCachedPath returns for that folder,
		// and that value is what gets displayed.
		forum.setUserImg(ImageFileUtils.getCachedPath(forum.getUserImg(), "/.videoapp/video/"));
		AvatarDisplayListener listener = new AvatarDisplayListener();
		App.imageLoader.displayImage(forum.getUserImg(), avatarImage, imageOptions, listener);
	}

	
	/** 图片加载
	 * @param imgs  图片路径
	 */
	private void loadThumbnail(final String imgs) {
		
		//设置图片
	    String[] paths = imgs.split(",");
		// Uses the second entry, e.g. "a.jpg,b.jpg" shows b.jpg. With one or no entries no image
		// is loaded, but the click listener below is still set.
		if(paths.length > 1){
			String path = paths[1];
			videoImage.setTag(path);
			imageSavePath = "/.videoapp/video/";
			path = ImageFileUtils.getCachedPath(path, "/.videoapp/video/");

			// ThumbnailDisplayListener saves the bitmap and resizes the view to the bitmap's
			// aspect ratio.
			imageLoadingListener = new ThumbnailDisplayListener();
			App.imageLoader.displayImage(path, videoImage, videoImageOptions, imageLoadingListener);
		}

		videoImage.setAdjustViewBounds(false);
		videoImage.invalidate();

		videoImage.setOnClickListener(new VideoImageClickListener(VideoDetailActivity.this));

	}
	
	
	/**
	 * Type "4" quotes downloadPrice and any other type quotes playPrice, printed as a double, e.g.
	 * "10.0".
	 */
	public void showCoinDialog(String type ) {
		String message = "";
		final Dialog dialog = new Dialog(this,R.style.dialog);
		dialog.setContentView(R.layout.video_play_dialog);
		TextView msgText = (TextView)dialog.findViewById(R.id.tv_video_play_dialog_msg);
		
		if(type.equals("4")){
			message = "你当前的爱心币不够，本视频需要" + downloadPrice + "个以上爱心币才能观看，请前往个人中心赚爱心币！";
		}else{
			message = "你当前的爱心币不够，本视频需要" + playPrice + "个以上爱心币才能观看，请前往个人中心赚爱心币！";
		}
		
		msgText.setText(message);

		ImageView closeView = (ImageView)dialog.findViewById(R.id.imgview_colse);
		Button bnt_buy = (Button)dialog.findViewById(R.id.btn_video_play_dialog_love);
		closeView.setOnClickListener(new DismissDialogListener(VideoDetailActivity.this,dialog));
		bnt_buy.setOnClickListener(new RechargeClickListener(VideoDetailActivity.this,dialog));
		// Shown through runOnUiThread so that it can also be called from a network callback.
		runOnUiThread(new ShowDialogRunnable(VideoDetailActivity.this,dialog));
	}


	@Override
	public void onClick(View v) {
		switch(v.getId())
		{		
			case R.id.backlayout:{
				finish();
				overridePendingTransition(0, R.anim.slide_right_out);
			}
			break;
			case R.id.shareBt:{  //分享
				ForumDetailActivity.showShareDialog(activity,forum,videoLayout);
			}
			break;	
			case R.id.video_detail_gz_bnt:{  //关注或者取消

				// A missing user or a user id of -1 counts as logged out and opens the login
				// screen instead.
				if(UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1)
				{
					UserLoginRegisterActivity.launch(activity);
					return;
				}

				// isFollowed decides whether the click sends an unfollow or a follow request.
				if (isFollowed == true){
					unfollowUser();
				}
				else {
					followUser();
				}
			}
			break;
			
			case R.id.lay_title_videodetail_more:{
				UserForumActivity.start(activity,forum.getUserID(), forum.getUserNick()); //该用户帖子列表
			}
			break;
			
			case R.id.rlayout_playvideo:{  //点击播放
				logOperation("VideoDetailActivity", "onClick", "rlayout_playvideo", "播放按钮");
				// A free video plays at once without login, from the local file if isVideoCached
				// finds it and otherwise from the server URL. Paid playback needs login and then
				// goes through playOrDownload("5").
				if(playPrice == 0){
					if(!isVideoCached(videoFileName)){
						VideoPlayActivity.start(activity,videoUrl);
					}else
					{
						VideoPlayActivity.start(activity,localVideoPath);
					}
					return;
				}
				
				if(UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1)
				{
					UserLoginRegisterActivity.launch(activity);
					return;
				}
				
				playOrDownload("5");
			}
			break;
			
			case R.id.rlayout_downvideo:{  //点击下载
				logOperation("VideoDetailActivity", "onClick", "rlayout_downvideo", "下载按钮");
				
				// Download always needs login, even when the download price is zero.
				if(UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1)
				{
					UserLoginRegisterActivity.launch(activity);
					return;
				}
				
				playOrDownload("6");
			}
			break;
			
			case R.id.video_detail_userTop_lay:{
				UserForumActivity.start(activity,forum.getUserID(), forum.getUserNick()); //该用户帖子列表
			}
			break;
			
			case R.id.video_detail_playvideobyimg_bnt: { //中间播放按钮
				logOperation("VideoDetailActivity", "onClick", "video_detail_playvideobyimg_bnt", "中间播放按钮");
				// Same flow as the bottom play button: free plays directly, paid needs login and
				// then playOrDownload("5").
				if(playPrice == 0){
					if(!isVideoCached(videoFileName)){
						VideoPlayActivity.start(activity,videoUrl);
					}
					else
					{
						VideoPlayActivity.start(activity,localVideoPath);
					}
					return;
				}

				if(UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1)
				{
					UserLoginRegisterActivity.launch(activity);
					return;
				}
				
				playOrDownload("5");
			}
			break;
			case R.id.video_detail_lovenum_bnt: { // 点赞
				
				if(UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1)
				{
					UserLoginRegisterActivity.launch(activity);
					return;
				}
				
				likePost();
			}
			break;
		}
	}
	
	//加载购买
	public void buyVideo(String reason) {
    	// Shows the wait dialog and records a consumption of the given type for this post.
    	// VideoConsumptionCallback receives the type along with the result.
    	WaitDialog.show(this);
    	ApiClient.getInstance().getUserConsumption(reason, forum.getPostID() + "", new VideoConsumptionCallback(this,reason));
    }

	//检查是否已经关注过
	public void checkFollow() {
    	WaitDialog.show(this);
    	// Asks whether the current user follows the author. The answer goes to
    	// FollowStatusCallback.
    	ApiClient.getInstance().isExistFollow(forum.getUserID() + "", new FollowStatusCallback(this));
    }
	
	//检查赞是否存在
	public void checkLike(){
		WaitDialog.show(this);
    	// Asks whether a like exists for this post. The answer goes to LoveStatusCallback.
    	ApiClient.getInstance().isExistLike(forum.getPostID() + "", "0", new LoveStatusCallback(this));
	}
	
	//关注
	public void followUser() 
    {
    	WaitDialog.show(this);
    	ApiClient.getInstance().follow(forum.getUserID() + "", new VideoFollowCallback(this));
    }

    //取消关注
    public void unfollowUser() 
    {
    	WaitDialog.show(this);
    	ApiClient.getInstance().noFollow(forum.getUserID() + "", new VideoUnfollowCallback(this));
    }
    
    public void unfollowUserOnce() 
    {
    	WaitDialog.show(this);
    	// Sends the same unfollow request as unfollowUser, but the result goes to
    	// VideoAttentionBgCallback.
    	ApiClient.getInstance().noFollow(forum.getUserID() + "", new VideoAttentionBgCallback(this));
    }
    
	//点赞
	public void likePost() 
    {
    	WaitDialog.show(this);
    	ApiClient.getInstance().likeNum(forum.getPostID() + "", "0", new VideoLikeCallback(this));
    }
	
	/**
	 * 播放或者下载
	 * @param type 6-下载 5-播放视频
	 */
	public void playOrDownload(String type){
		
		// A local copy always wins: it plays from localVideoPath whatever the type. Otherwise a
		// zero price acts at once, e.g. type "6" at price 0 starts a named download, and type "5"
		// at price 0 plays from the server. A nonzero price goes to buyVideo.
		if(!isVideoCached(videoFileName)){   
			if(type.equals("6")){  //下载
				if(downloadPrice ==0){
					ToastUtil.showToast("消费" + downloadPrice + "个爱心币！");
					ToastUtil.showToast("正在下载视频！");
					DownloadManager.sharedInstance.startNamedDownload(activity, videoUrl,forum.getTitle(), videoFileName);
					return;
				}else {
					//统计消费
					buyVideo(type);
				}
			}else {
				if(playPrice == 0) {
					VideoPlayActivity.start(activity,videoUrl);
					return;
				}
				buyVideo(type);
			}
		}
		else {
				VideoPlayActivity.start(activity,localVideoPath);
		}
	}


    
    //加载视频播放次数
    public void loadPostInfo(){
    	// Shows the wait dialog and loads the play count. The result goes to
    	// VideoPlayCountCallback.
    	WaitDialog.show(this);
    	ApiClient.getInstance().playNum(forum.getPostID() +"", new VideoPlayCountCallback(this));
    }

    //加载视频的评论
    public void loadReviews() {
    	// Requests the current page of replies, 10 per page. The result goes to
    	// VideoCommentsCallback.
    	ApiClient.getInstance().getPostReplys(forum.getPostID(), page, 10, new VideoCommentsCallback(this));
    }


	public double loadCoinCount(int userId){
		// The request only starts here. The returned value is whatever coinCount held at call
		// time.
		ApiClient.getInstance().getUserCoin(userId,new LoveCoinCallback(this));
		return coinCount;
	}


/////////////////////////////// 加载底部视频列表 ////////////////////////////////
	protected void initVideoList() {
		videoList = (MultiColumnListView)findViewById(R.id.lv_videodetail_list);
		// The request starts before the adapter is set. The grid then loads more pages through
		// ColumnRefreshListener.
		loadVideoList(1,14);
		videoAdapter = new ItemViewAdapter<ForumEntity>(activity.getLayoutInflater(), this);
		videoList.setAdapter(videoAdapter);
		videoList.setOnLoadMoreListener(new ColumnRefreshListener(this));  
	}
	
    public void loadVideoList( int page, int count) {
    	// Asks for the author's video posts. PostDetailCallback handles the result.
    	ApiClient.getInstance().getVideoPostByBeUser(forum.getUserID(),21,1,4, new PostDetailCallback(this));
    }

	@Override
	public View newView(LayoutInflater inflater, ForumEntity entity) {
		// Every row uses the same layout, so entity is not consulted.
		return inflater.inflate(R.layout.forum_videolist_item,null);
	}
	
	
	@Override
	public void bindView(View view, int position, ForumEntity object) {
		ImageView videoImage = (ImageView)view.findViewById(R.id.img_video_item);  //图
		TextView userNickTxt = (TextView)view.findViewById(R.id.txt_info_video_item);  //用户
		TextView titleTxt = (TextView)view.findViewById(R.id.txt_title_video_item);  //标题
		TextView loveNumTxt = (TextView)view.findViewById(R.id.txt_lovenum_video_item);  //赞
		TextView palyNumTxt = (TextView)view.findViewById(R.id.txt_palynum_video_item);  //次数
		RelativeLayout layNum = (RelativeLayout)view.findViewById(R.id.lay_num_video_item);   
		userNickTxt.setText(object.getUserNick());
		titleTxt.setText(object.getTitle());
		loveNumTxt.setText(object.getLikeNum() + "");
		// Shows real plus virtual clicks, like the header's play count.
		palyNumTxt.setText((object.getVirClickNum() + object.getClickNum()) + "");
		String[] paths = object.getImgs().split(",");
		// Uses the first comma-separated image, unlike the header, which uses the second.
		if(paths.length > 0){
			String path = paths[0];
				videoImage.setTag(path);


			imageLoadingListener = new ThumbnailDisplayListener();
			imageSavePath = "/.videoapp/video/";
			path = ImageFileUtils.getCachedPath(path, "/.videoapp/video/");
			videoImage.getLayoutParams().width=AppUtils.getDisplayMetrics(this).widthPixels/2;
			// The screen width stored in SettingStore cancels out, so height = half width × 420 /
			// 335. For example, a 1080 px screen gives 540 × 420 / 335 ≈ 677.
			float f=((float)AppUtils.getDisplayMetrics(this).widthPixels/2)/((float)(SettingStore.getScreenWidth()*335))*((float)(SettingStore.getScreenWidth()*420));
			videoImage.getLayoutParams().height=(int)f;
				// This listener sets the final size again from the loaded bitmap's own aspect
				// ratio.
				ImageDisplayListener listener = new ImageDisplayListener();
			App.imageLoader.displayImage(path, videoImage, smallImageOptions, listener);
			
		}else
		{
			videoImage.setImageResource(R.drawable.video_load_big);
		}
		
		videoImage.setAdjustViewBounds(false);
		videoImage.invalidate();
		// Each bind attaches new click listeners holding this row's post, so recycled views never
		// keep an old row's post.
		videoImage.setOnClickListener(new VideoListImageClickListener(this, object));
		titleTxt.setOnClickListener(new VideoListTitleClickListener(this, object));
		layNum.setOnClickListener(new VideoListCountsClickListener(this, object));

	}

	@Override
	public void updateView(View view, ForumEntity entity) {
	}

	public static class AvatarDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		static final List<String> animatedUrls = Collections.synchronizedList(new LinkedList<String>());

		List<String> pendingUrls = new ArrayList<String>();


		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if(loadedImage != null)
			{
				File saveFile = null;
				if(!imageUri.contains("file://")){
					String sdCardDir = "";
					boolean sdCardExist = Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
					if(sdCardExist)
					{                             
						sdCardDir = Environment.getExternalStorageDirectory() + imageSavePath;

						File dirPath = new File(sdCardDir);
						if(!dirPath.exists())
						{
							// mkdir makes only the last level, so the folder is created only when
							// its parent already exists.
							dirPath.mkdir();
						}
						saveFile = new File(sdCardDir + AppUtils.toFileName(imageUri) + ".jp");
					}
					ImageFileUtils.saveBitmapAsJpeg(loadedImage, saveFile);
				}

				boolean firstDisplay = !animatedUrls.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					animatedUrls.add(imageUri);
				}
			}
		}
	}

	/**
	 * 加载缩略图特用的
	 */
	public static class ThumbnailDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		/**
		 * Shared by all instances, so a URL fades in once per process. The list is synchronized
		 * because loader callbacks may come from several instances.
		 */
		static final List<String> animatedUrls = Collections.synchronizedList(new LinkedList<String>());

		List<String> pendingUrls = new ArrayList<String>();


		@Override
		public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if(loadedImage != null)
			{
				File saveFile = null;
				if(!url.contains("file://")){
					String sdCardDir = "";
					boolean sdCardExist = Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
					if(sdCardExist)
					{                             
						sdCardDir = Environment.getExternalStorageDirectory() + imageSavePath;

						File dirPath = new File(sdCardDir);
						if(!dirPath.exists())
						{
							dirPath.mkdir();
						}
						saveFile = new File(sdCardDir + AppUtils.toFileName(url) + ".jp");
					}
					ImageFileUtils.saveBitmapAsJpeg(loadedImage, saveFile);
				}

				int bmpWidth = loadedImage.getWidth(),
						bmpHeight = loadedImage.getHeight();

				// Scales the height to the stored screen width while keeping the bitmap's ratio.
				// For example, width 720 and a 640×360 bitmap give 720 × 360 / 640 = 405. Integer
				// division drops the fraction.
				int newHeight = SettingStore.getScreenWidth() * bmpHeight / bmpWidth;
				imageView.getLayoutParams().height = newHeight;

				boolean firstDisplay = !animatedUrls.contains(url);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					animatedUrls.add(url);
				}
			}
		}
	}


	/**
	 * Inner class, so it can use the activity's display metrics. The bitmap is saved on a
	 * background task, and the view is sized to half the screen width with the bitmap's aspect
	 * ratio.
	 */
	public class ImageDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		/**
		 * Belongs to one listener. bindView creates a new listener for each bind, so the
		 * first-display check only covers that bind.
		 */
		final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		List<String> pendingUrls = new ArrayList<String>();

		@Override
		public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if(loadedImage != null){
				// The save runs in ImageSaveTask, which expects the URL first and the bitmap
				// second.
				new ImageSaveTask().execute(url, loadedImage);
				int bmpWidth = loadedImage.getWidth(),
						bmpHeight = loadedImage.getHeight();

				// The stored screen width cancels out, so height = half width × bitmap height /
				// bitmap width. For example, 1080 px and a 400×300 bitmap give 540 × 300 / 400 =
				// 405.
				float f = ((float)AppUtils.getDisplayMetrics(activity).widthPixels/2) /((float)(SettingStore.getScreenWidth() * bmpWidth)) * ((float)(SettingStore.getScreenWidth() * bmpHeight));
				imageView.getLayoutParams().height = (int) f;
				imageView.getLayoutParams().width =AppUtils.getDisplayMetrics(activity).widthPixels/2;
				boolean firstDisplay = !shownUrls.contains(url);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(url);
				}
			}
		}
	}

	/**
	 * Untyped AsyncTask whose params are (String url, Bitmap image). It writes the file the same
	 * way as the static listeners, but off the UI thread.
	 */
	private class ImageSaveTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			return saveBitmap(params);
		}

		protected Integer saveBitmap(Object... params) {

			// The casts depend on the argument order used by ImageDisplayListener. Any other order
			// throws ClassCastException.
			String url = (String)params[0];
			Bitmap loadedImage = (Bitmap)params[1];
			File saveFile = null;

			if(!url.contains("file://")){
				boolean sdCardExist = Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
				if(sdCardExist)
				{                             
					String sdCardDir = Environment.getExternalStorageDirectory() + imageSavePath;

					File dirPath = new File(sdCardDir);
					if(!dirPath.exists())
					{
						dirPath.mkdir();
					}
					saveFile = new File(sdCardDir + AppUtils.toFileName(url) + ".jp");
				}

				ImageFileUtils.saveBitmapAsJpeg(loadedImage, saveFile);
			}

			// The result is always null. Nothing is returned to the UI thread.
			return null;
		}
	}


}
