/*
 * Shows a single forum post: the author header, title, HTML body, an optional voice clip, game and
 * product cards, photos, a recommendation gallery and a paged list of replies. The post comes
 * either as a Serializable argument or, by id, through ApiClient. Once the post is known, initData
 * fills the header and starts several requests. Their callback objects each receive this fragment
 * and write back into its views and into the shared paging fields replyPage, replyPageCount and
 * isRefreshing. Voice playback is coordinated through voiceSeconds, voiceAnim, isAlive and the
 * handler. initViews must bind every view before initData touches them, and onDestroyView stops
 * audio and releases the photo bitmaps.
 */
package com.garnelio.forum;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.CodeDetailEndtity;
import com.garnelio.forum.audio.AudioController;
import com.garnelio.forum.audio.VoiceRecorderPlayer;
import com.garnelio.forum.emojicon.EmojiconTextView;
import com.garnelio.letter.LetterPopup;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.weight.FButton;
import com.garnelio.weight.LinearForList;
import com.garnelio.weight.LoadingDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ForumDetailFragment extends Fragment implements View.OnClickListener {
	TextView attentionView;
	public OnRefreshListener refreshListener;

	ImageView itemImage;
	private View rootView;
	private View headView;
	RelativeLayout contentLayout;
	private LinearLayout topLayout;
	private LinearLayout recommendLayout;
	Gallery recommendGallery;
	private TextView titleView;
	private TextView timeView;

	private LinearLayout reviewLayout;
	private ImageView sexView;
	private TextView replyCountView;
	private ImageView avatarView;
	private TextView nickView;
	private EmojiconTextView contentTv;

	RelativeLayout noReplyLayout;

	ProductGridAdapter recommendAdapter;
	ListView replyListView;
	LinearForList photoList;
	ForumImageAdapter photoAdapter;
	LinearLayout footLoadingLayout;

	RelativeLayout voiceLayout;
	ImageView voicePlayView;
	TextView voiceTimeView;

	private RelativeLayout gameLayout;
	private TextView gameSubtitleTv;
	private TextView recommendGradeTv;
	private TextView clickNumTv;
	private Button gameButton;

	TextView footLoadTv;

	View footView;
	ForumReviewAdapter replyAdapter;
	private RelativeLayout letterLayout;
	/**
	 * Set in onCreateView when the view hierarchy is inflated.
	 */
	Long createTime = 0l;
	Long pauseTime = 0l;
	RelativeLayout attentionLayout;
	TextView subAttentionIcon;
	/**
	 * Clip length read from the downloaded file by VoiceDownloadTask. It stays 0 until that task
	 * finishes, and onClick treats 0 as "no clip available".
	 */
	int voiceSeconds = 0;
	/**
	 * Set true when playback starts and false when it stops or the view is destroyed; the
	 * countdown runnable and completion listener get this fragment and can read it.
	 */
	boolean isAlive = true;
	Handler handler = null;
	private AudioController voicePlayer;

	OnForumLoadedListener forumListener;
	AnimationDrawable voiceAnim = null;
	public OnOperationListener operationListener;
	private String voicePath = "";
	private ImageLoadingListener imageListener = new ImageDisplayListener();
	/**
	 * Holds replyPage while a refresh replaces the normal paging; finishRefresh copies it back.
	 */
	private int savedPage;
	private int savedPageCount;
	float downX = 0;
	float downY = 0;
	List<ForumReviewEntity> reviewList = new ArrayList<ForumReviewEntity>();
	DisplayImageOptions imageOptions;

	/**
	 * Static, so the first loaded recommendation list is reused by every later instance of this
	 * fragment without another request.
	 */
	static List<HomePageProEntity> cachedRecommends = null;

	ForumEntity forumEntity = null;
	private String curForumId = "";
	/**
	 * False when the post is fetched by id in onCreate, true when it arrived as a Serializable
	 * argument.
	 */
	private boolean fromEntity = true;
	boolean isFollowing = false;
	/**
	 * replyPage is the last page of replies requested (1-based, 10 per page) and replyPageCount is
	 * the total page count; load-more runs only while replyPageCount > replyPage.
	 */
	int replyPage = 1;
	int replyPageCount = 1;
	View itemView;
	FButton buyButton;
	TextView itemTitleTv;

	TextView itemPriceTv;
	TextView itemPeoplesTv;

	String imageUrl;

	List<CodeDetailEndtity> itemList;
	ViewStub itemViewStub;

	public interface OnForumLoadedListener {
		void onForumLoaded(ForumEntity forumEntity);
	}

	public interface OnReloadListener {
		void onReloadComplete();
	}

	public OnReloadListener reloadListener;
	private Long clickTime = 0l;
	private Long destroyTime = 0l;

	/**
	 * A non-empty forumId takes precedence, so the entity is stored only when the id is null or
	 * empty. If both are missing the bundle is empty and onCreate loads nothing.
	 */
	public static ForumDetailFragment newInstance(ForumEntity entity, String forumId) {
		ForumDetailFragment fragment = new ForumDetailFragment();
		Bundle bundle = new Bundle();
		if (forumId != null && !forumId.equals("")) {
			bundle.putString("curForumId", forumId);
		} else if (entity != null) {
			bundle.putSerializable("forumentity", entity);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	public ForumDetailFragment() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 释放活动内存资源
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Recorded so that a tap on the voice bar within 800 ms of this moment is ignored by
		// onClick.
		destroyTime = System.currentTimeMillis();
		isAlive = false;
		if (voicePlayer != null) {
			voicePlayer.stopPlayback();
		}
		if (voiceAnim != null) {
			voiceAnim.stop();
			voiceAnim = null;
		}
		// Recycles each bitmap the photo adapter cached under its URL, then drops both collections
		// so the recycled bitmaps cannot be drawn again.
		if (photoAdapter != null && photoAdapter.urlList != null && photoAdapter.urlList.size() > 0) {
			for (int i = 0; i < photoAdapter.urlList.size(); i++) {
				Bitmap bitmap = photoAdapter.bitmapCache.get(photoAdapter.urlList.get(i));
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			photoAdapter.bitmapCache = null;
			photoAdapter.urlList = null;
		}
		// Cancels pending photo loads with interruption so they do not deliver into a destroyed
		// view.
		if (photoAdapter != null && photoAdapter.loadTasks != null && photoAdapter.loadTasks.size() > 0) {
			for (int i = 0; i < photoAdapter.loadTasks.size(); i++) {
				photoAdapter.loadTasks.get(i).cancel(true);
			}
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(false);

		// Avatar options: the same placeholder covers loading, empty URI and failure, images are
		// cached in memory and on disk, and RoundedBitmapDisplayer draws them with corner radius
		// 90.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon)
				.showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon).imageScaleType(ImageScaleType.NONE)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		Bundle bundle = getArguments();
		LoadingDialog.show(getActivity(), "加载中...请稍候");
		// Runs before onCreateView, so the id path only starts the request here and leaves the
		// views alone. The entity path sets forumEntity, which lets initViews call loadItemInfo
		// and initData.
		if (bundle.getString("curForumId") != null) {
			fromEntity = false;
			curForumId = bundle.getString("curForumId");
			loadForumById(curForumId);
		} else if (bundle.getSerializable("forumentity") != null) {
			forumEntity = (ForumEntity) bundle.getSerializable("forumentity");
			fromEntity = true;

			if (forumListener != null)
				forumListener.onForumLoaded(forumEntity);

			// Built before the ListView exists, so replyListView is still null when it is passed
			// here.
			replyAdapter = new ForumReviewAdapter(getActivity(), forumEntity.getUserID() + "", replyListView);
			replyAdapter.clearReviews();
		}

	}

	/**
	 * ForumDetailPostCallback receives this fragment and handles the fetched post.
	 */
	private void loadForumById(String forumId) {
		ApiClient.getInstance().getPost(forumId, new ForumDetailPostCallback(this));
	}

	public void setForumListener(OnForumLoadedListener forumListener) {
		this.forumListener = forumListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.forumdetail_item, null);
		createTime = System.currentTimeMillis();

		initViews();
		return rootView;
	}

	/**
	 * Inflates the list header separately. It is attached to replyListView in initData, so the
	 * header views bound here belong to headView or its topLayout, not to rootView.
	 */
	private void initViews() {
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.forumdetail_item_headview, null);
		voicePlayer = VoiceRecorderPlayer.getAudioController();
		handler = new Handler(new VoiceMessageHandler(this));

		photoList = (LinearForList) headView.findViewById(R.id.photoLv);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout);
		topLayout = (LinearLayout) headView.findViewById(R.id.toplayout);
		titleView = (TextView) topLayout.findViewById(R.id.forum_review_title);
		avatarView = (ImageView) topLayout.findViewById(R.id.forum_review_avatar);
		nickView = (TextView) topLayout.findViewById(R.id.forum_review_nick_tv);
		timeView = (TextView) topLayout.findViewById(R.id.forum_review_time_tv);

		contentTv = (EmojiconTextView) topLayout.findViewById(R.id.forumContextTv);

		sexView = (ImageView) topLayout.findViewById(R.id.forum_review_sex);

		gameLayout = (RelativeLayout) topLayout.findViewById(R.id.forumgamelayout);
		gameSubtitleTv = (TextView) topLayout.findViewById(R.id.gameforum_subtitle);
		recommendGradeTv = (TextView) topLayout.findViewById(R.id.recommendgradetv);
		clickNumTv = (TextView) topLayout.findViewById(R.id.clicknumtv);
		gameButton = (Button) topLayout.findViewById(R.id.gameforumbutton);

		letterLayout = (RelativeLayout) topLayout.findViewById(R.id.forum_letterlayout);
		letterLayout.setOnClickListener(this);

		attentionLayout = (RelativeLayout) topLayout.findViewById(R.id.video_detail_gz_bnt);
		attentionLayout.setOnClickListener(this);
		subAttentionIcon = (TextView) topLayout.findViewById(R.id.subattention_icon);
		attentionView = (TextView) topLayout.findViewById(R.id.attention_tv);

		recommendLayout = (LinearLayout) headView.findViewById(R.id.recommend_lin);

		// The recommendation strip is hidden when MainActivity.channel contains this build's
		// channel name.
		if (MainActivity.channel.indexOf(AppUtils.getChannelName()) >= 0) {
			recommendLayout.setVisibility(View.GONE);
		} else {
			recommendLayout.setVisibility(View.VISIBLE);
		}

		recommendGallery = (Gallery) headView.findViewById(R.id.recommend_gally);
		replyListView = (ListView) rootView.findViewById(R.id.recommentLv);

		// PullDownTouchListener receives this fragment; the downX and downY fields are available
		// to it.
		replyListView.setOnTouchListener(new PullDownTouchListener(this));

		replyCountView = (TextView) headView.findViewById(R.id.forum_reivew_reviewcount);
		reviewLayout = (LinearLayout) headView.findViewById(R.id.reviewlayout);
		noReplyLayout = (RelativeLayout) headView.findViewById(R.id.noreplylayout);

		footView = LayoutInflater.from(getActivity()).inflate(R.layout.footrefreshview, null);
		footView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		footLoadingLayout = (LinearLayout) footView.findViewById(R.id.footloadinglayout);
		footLoadTv = (TextView) footView.findViewById(R.id.footloadtv);
		footLoadTv.setTextColor(getActivity().getResources().getColor(R.color.black_light));
		// The footer stays invisible until the reply callbacks decide whether more pages exist.
		footView.setVisibility(View.INVISIBLE);

		voiceLayout = (RelativeLayout) headView.findViewById(R.id.voicerlayout);
		voicePlayView = (ImageView) headView.findViewById(R.id.voiceplayimageview);
		voiceTimeView = (TextView) headView.findViewById(R.id.voicetimetv);
		// Only the entity path has the post at this point; without it the header stays unfilled
		// here.
		if (forumEntity != null) {
			loadItemInfo();
			initData();
		}
	}

	public void setReloadListener(OnReloadListener reloadListener) {
		this.reloadListener = reloadListener;
	}

	/**
	 * Requires initViews to have run and forumEntity to be non-null. Each load method starts a
	 * request whose callback fills its part of the header independently, so they complete in any
	 * order.
	 */
	final void initData() {
		loadForumStat();
		loadUserInfo();
		loadGameInfo();

		// A non-empty voice URL shows the bar and starts the download. The click listener is
		// attached right away, but onClick ignores taps until voiceSeconds is set.
		if (forumEntity.getVoice() != null && !forumEntity.getVoice().equals("")) {
			voiceLayout.setVisibility(View.VISIBLE);
			new VoiceDownloadTask().execute(forumEntity.getVoice());// 开始下载声音
			voiceLayout.setOnClickListener(this);
		} else {
			voiceLayout.setVisibility(View.GONE);
		}

		Logger.debug("forum====initdata>>>>>>" + forumEntity.getPostID() + forumEntity.getUserImg());

		titleView.setText(forumEntity.getTitle());
		if (forumEntity.getSex() == 1) {
			sexView.setImageResource(R.drawable.sex_n);
		} else {
			sexView.setImageResource(R.drawable.sex_y);
		}

		// Display is routed through imageListener, which saves each loaded avatar under the same
		// forum directory passed to getCachedPath.
		String Url = ImageFileUtils.getCachedPath(forumEntity.getUserImg(), "/.exampleapp/forum/");
		App.imageLoader.displayImage(Url, avatarView, imageOptions, imageListener);

		if (forumEntity.getAnonymous() == 1) {
			nickView.setText("匿名");
		} else {
			nickView.setText(forumEntity.getUserNick());
		}

		timeView.setText(forumEntity.getCreated());

		String content = forumEntity.getContent();
		contentTv.setText(Html.fromHtml(content));
		// Only the first anchor in the body is made clickable. For content ab<a href="P">N</a>,
		// indexOf gives 2, startIndex becomes 2 + 9 = 11, the closing quote-bracket is at 12, so
		// linkStr is "P", and linkName runs from 14 up to the "</" at 15, giving "N".
		int startIndex = content.indexOf("<a href=");
		if (startIndex != -1) {
			startIndex = startIndex + "<a href=\"".length();
			int middleIndex = content.indexOf("\">", startIndex);
			// Guards against an anchor with no quote-bracket after the href, where middleIndex
			// would be -1 or precede startIndex.
			if (startIndex < middleIndex) {
				String linkStr = content.substring(startIndex, middleIndex);
				String linkName = content.substring(middleIndex + 2, content.indexOf("</", startIndex));
				contentTv.setOnClickListener(new WebLinkClickListener(this, linkStr, linkName));
			}
		}

		recommendAdapter = new ProductGridAdapter(getActivity(), recommendGallery);
		recommendGallery.setAdapter(recommendAdapter);

		loadReplies();// 评论

		replyCountView.setText("  " + forumEntity.getReplys() + "条评论");

		loadRecommend();// 推荐

		// 推荐大家的Gallery
		recommendGallery.setOnItemClickListener(new RecommendGalleryItemClickListener(this));

		// Header and footer are added before setAdapter; on older ListView versions addHeaderView
		// is only accepted before an adapter is set.
		replyListView.addHeaderView(headView);
		replyListView.addFooterView(footView);
		replyListView.setAdapter(replyAdapter);
		replyListView.setOnItemClickListener(new ReviewItemClickListener(this));
		replyListView.setOnScrollListener(new ReviewListScrollListener(this));
		replyAdapter.setReviewActionListener(new ReplyClickAdapter(this));

		// The adapter starts with no URLs; loadPhotos supplies them later through a delayed
		// ForumImageLoader.
		photoAdapter = new ForumImageAdapter(getActivity(), null, null);
		photoList.setAdapter(photoAdapter);
		loadPhotos();
	}

	/**
	 * gameList is a JSON envelope whose content field is itself JSON for the game list. If the
	 * list is empty, nothing changes. Any parsing or null failure hides the game card instead.
	 */
	private void loadGameInfo() {
		String gameStr = forumEntity.getGameList();
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(gameStr, ResultEntity.class);

			List<ForumGameEntity> gameList = gson.fromJson(resultEntity.getContent(), new GameListTypeToken(this)
					.getType());
			if (gameList != null && gameList.size() > 0) {
				String imgStr = "";
				// starLevel appears to be on a 10-point scale and is halved into whole stars. For
				// example, 7 gives 3 star images and 10 gives 5; GameStarImageGetter resolves each
				// star_level image.
				int star = gameList.get(0).getStarLevel() / 2;
				for (int i = 0; i < star; i++) {
					imgStr = imgStr + "<img src='star_level'/>";
				}
				Spanned spanned = Html.fromHtml(imgStr, new GameStarImageGetter(this), null);

				gameLayout.setVisibility(View.VISIBLE);
				recommendGradeTv.setText(spanned);
				recommendGradeTv.setMovementMethod(LinkMovementMethod.getInstance());
				clickNumTv.setText(gameList.get(0).getDownNums() + "");
				// When a game card is shown, it replaces the plain text body.
				contentTv.setVisibility(View.GONE);
				gameSubtitleTv.setText(forumEntity.getSubtitle() + "");
				String gameUrl = gameList.get(0).getAppUrl();
				String gameName = gameList.get(0).getAppName();
				gameButton.setOnClickListener(new ForumLinkClickListener(this, gameUrl, gameName));
			}
		} catch (Exception e) {
			gameLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up the R.drawable field with this exact name by reflection and returns its id. It
	 * returns 0 when no such field exists or the lookup fails.
	 */
	public int getDrawableId(String imgName) {
		int imgId = 0;
		try {
			Class drawable = R.drawable.class;
			Field field = drawable.getField(imgName);
			imgId = Integer.parseInt(field.get(null).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgId;
	}

	/**
	 * 判断用户是不是关注
	 */
	public void loadUserInfo() {
		ApiClient.getInstance().isExistFollow(forumEntity.getUserID() + "", new DetailFollowCheckCallback(this));
	}

	public void loadPhotos() {
		if (forumEntity.getImgs() != null && !forumEntity.getImgs().equals("")) {
			// The 500 ms delay lets the header finish layout before ForumImageLoader fills the
			// photo list.
			photoList.postDelayed(new ForumImageLoader(this), 500);
		}
	}

	public void loadForumStat() {
		ApiClient.getInstance().playNum(forumEntity.getPostID() + "", new PlayCountCallback(this));
	}

	public void loadRecommend() {
		if (cachedRecommends == null || cachedRecommends.size() == 0) {
			// Fetches 10 entries for the gallery when the static cache is empty;
			// HomeProListCallback handles the result.
			ApiClient.getInstance().getHomeRecommendTop(160, 10, new HomeProListCallback(this));
		} else {
			recommendAdapter.addItems(cachedRecommends);
			recommendAdapter.notifyDataSetChanged();
			// The gallery starts on the third item when there are more than two.
			if (recommendAdapter.items.size() > 2) {
				recommendGallery.setSelection(2);
			}
		}

	}

	public void loadReplies() {
		// Requests one normal page of 10 replies; ReviewsCallback appends them and updates
		// replyPageCount.
		ApiClient.getInstance().getPostReplys(forumEntity.getPostID(), replyPage, 10, new ReviewsCallback(this));
	}

	/**
	 * Shows the replies again from the first page, e.g. after the user posted one.
	 */
	public void reset() {
		// During a refresh, this reloads in single-request mode, so page 1 here means 10 replies.
		replyPage = 1;
		if (isRefreshing) {
			loadReviewsPage();
		} else {
			loadReplies();
		}
	}

	/**
	 * Logs the operation locally and then reports it to the server; OperationLogCallback gets this
	 * fragment and its operationListener.
	 */
	public void submitOperation(String operation, String id, String extra, String content) {
		Logger.debug("操作日志:" + operation + "|" + id + "|" + extra + "|" + content);
		ApiClient.getInstance().operationLog(operation, id, extra, content, new OperationLogCallback(this));
	}

	public interface OnOperationListener {
		void onOperationResult(int code, String message);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	@Override
	public void onDestroy() {
		System.out.println("~~~~~~~~~~~~~onDestory~~~~~~~~~~~~~~");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_detail_gz_bnt:
			// Following and private letters both need a logged-in user. A null user or id -1 opens
			// the login screen instead.
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(getActivity());
			} else {
				// isFollowing decides whether a tap follows or unfollows; the follow and unfollow
				// callbacks get this fragment and can update it.
				if (isFollowing) {
					cancelAttention();
				} else {
					attention();
				}
			}
			break;
		case R.id.forum_letterlayout:
			if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
				UserLoginRegisterActivity.launch(getActivity());
			} else {
				if (forumEntity != null && forumEntity.getUserID() != 0) {
					LetterPopup.instance.show(getActivity(), rootView, forumEntity.getUserID());
				}
			}
			break;
		case R.id.forum_review_load_lin:
			// Load-more advances replyPage only while pages remain. In refresh mode the whole
			// range is fetched again in one request instead of appending a page.
			if (replyPageCount > replyPage) {
				replyPage++;
				if (isRefreshing) {
					loadReviewsPage();
					return;
				}
				loadReplies();
			}

			break;
		case R.id.voicerlayout:
			// voiceSeconds holds the clip duration from the download task, and stays 0 until it
			// arrives. A non-null voiceAnim means a clip is playing, so this branch starts
			// playback and the else branch stops it.
			if (voiceSeconds != 0 && voiceAnim == null) {
				clickTime = System.currentTimeMillis();
				// Debounce: if the clip was stopped or the view destroyed less than 800 ms
				// earlier, the tap is dropped. For example, a stop at t and a tap at t+500 are
				// ignored.
				if (clickTime - destroyTime < 800) {
					break;
				}
				isAlive = true;
				voicePlayer.play(voicePath, false);
				voiceAnim = startVoiceAnim(); // 开始播放动画
				voicePlayer.getPlayer().setOnCompletionListener(new DetailVoiceCompletionListener(this));
				// DetailVoiceCountdownRunnable runs on its own thread. The completion listener set
				// above handles the clip ending by itself.
				new Thread(new DetailVoiceCountdownRunnable(this)).start();
			} else {
				if (voiceAnim != null) {
					destroyTime = System.currentTimeMillis();
					isAlive = false;
					voicePlayer.stopPlayback();
					voiceAnim.stop();
					voicePlayView.setBackgroundResource(R.drawable.detail_voice3);
					// Sends the full duration as the message code, the same as the download task
					// does.
					handler.sendEmptyMessage(voiceSeconds);// 为了显示时间
					voiceAnim = null;
				}
			}
			break;
		}
	}

	/**
	 * 取消关注用户
	 */
	public void cancelAttention() {
		ApiClient.getInstance().noFollow(forumEntity.getUserID() + "", new UnfollowCallback(this));
	}

	/**
	 * 关注用户
	 */
	public void attention() {
		ApiClient.getInstance().follow(forumEntity.getUserID() + "", new DetailFollowCallback(this));
	}

	/**
	 * Raw AsyncTask whose result is unused. Its work is to cache the clip file, set voicePath and
	 * voiceSeconds, and notify the handler.
	 */
	private class VoiceDownloadTask extends AsyncTask {

		@Override
		protected Integer doInBackground(Object... params) {
			FileOutputStream fos = null;
			// Without mounted external storage nothing is downloaded and voiceSeconds stays 0, so
			// tapping the voice bar does nothing.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File voiceDir = new File(Environment.getExternalStorageDirectory() + "/.exampleapp/voice/");
				if (!voiceDir.exists()) {
					voiceDir.mkdirs();
				}
				String Url = (String) params[0];
				// The name is the URL's last path segment, keeping its leading slash. A clip
				// already cached under that name is reused without downloading it again.
				String fileName = Url.substring(Url.lastIndexOf("/"), Url.length());
				String path = Environment.getExternalStorageDirectory() + "/.exampleapp/voice/" + fileName;
				File file = new File(path);
				if (!file.exists()) { // 判断文件是否存在
					HttpURLConnection connection = null;
					try {
						URL url = new URL(Url);
						connection = (HttpURLConnection) url.openConnection();
						connection.setConnectTimeout(10 * 1000);// 设置连接超时时间
						connection.setReadTimeout(20 * 1000);// 设置读取时间
						InputStream is = connection.getInputStream();
						connection.connect();// 开始连接
						fos = new FileOutputStream(file);
						// voicePath is set before the body is copied, so it points at the file
						// even while the copy is in progress.
						voicePath = path;
						byte[] buffer = new byte[1024 * 10];
						int len = -1;
						while ((len = is.read(buffer)) != -1) {
							fos.write(buffer, 0, len);// 写入文件
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						// On an I/O failure the partial file is deleted so that a later run
						// downloads it again.
						file.delete();
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
							if (connection != null) {
								connection.disconnect();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					voicePath = path;
				}
				// Measured from the file path after the download attempt, whatever its outcome.
				voiceSeconds = voicePlayer.getFileDuration(file.getAbsolutePath()); // 得到声音文件长度
				// Message.obtain(handler, what, obj): the duration travels as the message code and
				// the Integer 100 as obj, and VoiceMessageHandler receives it on the handler's
				// thread.
				Message msg = Message.obtain(handler, voiceSeconds, 100);
				handler.sendMessage(msg);
			}
			return null;
		}
	}

	/**
	 * The play icon's background must be an animation-list drawable; the cast fails otherwise. The
	 * returned animation is stored in voiceAnim, which also marks playback as active.
	 */
	public AnimationDrawable startVoiceAnim() {
		voicePlayView.setBackgroundResource(R.drawable.detail_voiceplay);
		AnimationDrawable anim = (AnimationDrawable) voicePlayView.getBackground();
		anim.start();
		return anim;
	}

	public void setOperationListener(OnOperationListener operationListener) {
		this.operationListener = operationListener;
	}

	/**
	 * 将加载完成的图片保存到本地
	 */
	private class SaveImageTask extends AsyncTask {

		@Override
		protected Integer doInBackground(Object... params) {
			String url = (String) params[0];
			Bitmap bitmap = (Bitmap) params[1];
			if (!url.contains("file://")) {
				File file = null;
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String path = Environment.getExternalStorageDirectory() + "/.exampleapp/forum/";
					File dir = new File(path);
					if (!dir.exists()) {
						dir.mkdir();
					}
					// The name is derived from the URL through AppUtils.urlToFileName with a .jp
					// suffix. file stays null when external storage is not mounted.
					file = new File(path + AppUtils.urlToFileName(url) + ".jp");
				}
				ImageFileUtils.saveBitmapAsJpeg(bitmap, file);
			}
			return null;
		}

	}

	private class ImageDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Synchronized because the loader can report completions from more than one thread.
		 */
		final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				new SaveImageTask().execute(imageUri, loadedImage);
				// The fade-in runs only the first time a given URI is shown. Later displays of the
				// same URI, for example a cached avatar, appear without animation.
				boolean firstDisplay = !shownUrls.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(imageUri);
				}
			} else {
				// Reserves a 320:178 area for a failed image. With a screen width of 1080 px and
				// 10 dp equal to 30 px, the height is (1080 - 30) * 178 / 320 = 584 with integer
				// division.
				imageView.getLayoutParams().height = (SettingStore.getScreenWidth() - SettingStore.dpToPx(10.0F)) * 178
						/ 320;
			}
		}
	}

	/**
	 * Enters refresh mode. It saves the paging state and a copy of the shown replies into
	 * reviewList, empties the list, and reloads all loaded pages in one request. finishRefresh
	 * must follow to restore the paging state.
	 */
	public void startRefresh(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		isRefreshing = true;

		savedPage = replyPage;
		savedPageCount = replyPageCount;
		// removeAll with the list itself empties it, so the copy holds only the replies that were
		// shown when refresh began.
		reviewList.removeAll(reviewList);
		reviewList.addAll(replyAdapter.getReviews());

		replyAdapter.clearReviews();
		replyAdapter.notifyDataSetChanged();
		loadReviewsPage();
	}

	boolean isRefreshing = false;

	final void loadReviewsPage() {
		// Requests page 1 with a page size of replyPage * 10, so one call covers every page loaded
		// so far. For example, replyPage 3 fetches 30 replies.
		ApiClient.getInstance().getOnlyLandlord(forumEntity.getPostID() + "", 1, replyPage * 10,
				new CommentListCallback(this));
	}

	/**
	 * Leaves refresh mode and restores the saved replyPage and replyPageCount. In both branches
	 * the footer loading spinner is hidden and the text is shown. When no pages remain, the text
	 * is also set to "all comments loaded". RefreshCommentsTask runs 100 ms later.
	 */
	public void finishRefresh(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		isRefreshing = false;
		replyPage = savedPage;
		replyPageCount = savedPageCount;
		if (replyPageCount > replyPage) {
			footLoadTv.setVisibility(View.VISIBLE);
			footLoadingLayout.setVisibility(View.GONE);
		} else {
			footLoadTv.setVisibility(View.VISIBLE);
			footLoadingLayout.setVisibility(View.GONE);
			footLoadTv.setText("所有评论加载完毕");
		}
		replyListView.postDelayed(new RefreshCommentsTask(this), 100);

	}

	/**
	 * itemList is an enveloped JSON string like gameList. Only the first product is shown, and
	 * only when its title is non-empty. The ViewStub can inflate once, so this must run at most
	 * once per header. Any parsing, null or index failure leaves the product card uninflated.
	 */
	final void loadItemInfo() {
		if (forumEntity != null) {
			try {
				Gson gson = new Gson();
				ResultEntity resultEntity = gson.fromJson(forumEntity.getItemList(), ResultEntity.class);
				// ProductListTypeToken gives Gson the generic list type, because a plain
				// List.class would lose the element type.
				itemList = gson.fromJson(resultEntity.getContent(), new ProductListTypeToken(this).getType());
				if (itemList.size() > 0) {
					if (itemList.get(0).getTitle() != null && !itemList.get(0).getTitle().equals("")) {
						itemViewStub = (ViewStub) headView.findViewById(R.id.fpv_viewstub);
						itemView = itemViewStub.inflate();
						itemImage = (ImageView) itemView.findViewById(R.id.fpv_image);
						itemTitleTv = (TextView) itemView.findViewById(R.id.fpv_title);
						itemPriceTv = (TextView) itemView.findViewById(R.id.fpv_price);
						itemPeoplesTv = (TextView) itemView.findViewById(R.id.fpv_peoples);
						buyButton = (FButton) itemView.findViewById(R.id.fpv_buy);
						String itemUrl = itemList.get(0).getTitle();
						// 判断该商品的名字是否为空
						if (!TextUtils.isEmpty(itemUrl)) {
							itemTitleTv.setText(itemUrl);
						}
						double salePrice = itemList.get(0).getSalePrice();
						itemPriceTv.setText("￥" + salePrice);
						// The buy button passes the product title, not a URL, to
						// RecommendProductClickListener.
						String sellerPeoples = itemList.get(0).getSellNums();
						if (!TextUtils.isEmpty(sellerPeoples)) {
							itemPeoplesTv.setText(sellerPeoples + "人已购买");
						}
						// 商品详情
						buyButton.setOnClickListener(new RecommendProductClickListener(this, itemUrl));
						// 图片
						App.imageLoader.displayImage(itemList.get(0).getItemImgs()[0], itemImage,
								new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.whitedrawable)
										.showImageForEmptyUri(R.drawable.whitedrawable).showImageOnFail(R.drawable.whitedrawable)
										.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
										.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200)).build());
					}
				}

			} catch (Exception e) {

			}

		}
	}

}
