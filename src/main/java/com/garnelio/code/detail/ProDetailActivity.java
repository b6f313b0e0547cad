/*
 * Shows one product's detail screen. The product id from the "Cid" extra drives a detail request;
 * its callback fills the title, prices, sales, properties and a four-page image pager, and
 * showDetail then requests the SKU list and recommended products. Three content areas (web
 * description, property text and comments) are switched by two radio groups, one in the page and
 * one handled by StickyHelper, and both route to onCheckedChanged. The callback and listener
 * objects are built with this activity, and most fields are package-private; showDetail needs
 * detail set, and showSpecPanel also needs skuList to hold at least one entry. Every onResume
 * refreshes the cart badge and reloads the comments and the favorite state.
 */
package com.garnelio.code.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.garnelio.cache.CarDao;
import com.garnelio.code.car.UserCarEntity;
import com.garnelio.forum.RecommendGridAdapter;
import com.garnelio.forum.emojicon.EmojiPageIndicator;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.NestListView;
import com.garnelio.weight.WaitDialog;
import com.elliott.chenger.sizeadjustingtextview.view.SizeAdjustingTextView;
import com.likebamboo.stickyscrollview.StickyHelper;
import com.likebamboo.stickyscrollview.StickyLayoutListener;
import com.likebamboo.stickyscrollview.StickyScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面
 */
public class ProDetailActivity extends SwipeBaseActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnTouchListener {

	/**
	 * Puts itemId in the "Cid" extra that initViews reads into productId, and slides the new
	 * screen in from the right with no exit animation for the caller.
	 */
	public static void start(Activity activity, String itemId) {
		Intent intent = new Intent(activity, ProDetailActivity.class);
		intent.putExtra("Cid", itemId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_right_in, 0);
	}

	/**
	 * Same as start.
	 */
	public static void launch(Activity activity, String itemId) {
		start(activity, itemId);
	}

	/**
	 * Joined with placeholderLayout and stickLayout through stickyHelper in initViews.
	 */
	StickyScrollView scrollView;
	
	RelativeLayout placeholderLayout;
	RelativeLayout stickLayout;
	
	ImageView lotteryImg; // 抽奖入口的图标

	/**
	 * In-page tab row; stickyTabGroup below is a second row with the same three labels, and both
	 * send changes to onCheckedChanged, which treats each "_h" id like its plain twin.
	 */
	RadioGroup tabGroup;
	RadioButton tabBtn1;
	RadioButton tabBtn2;
	RadioButton tabBtn3;
	
	RadioGroup stickyTabGroup;
	
	RadioButton stickyBtn1;
	RadioButton stickyBtn2;
	RadioButton stickyBtn3;

	RelativeLayout buyCarLayout; // 底部ICON，购物车图标的布局
	TextView carCountText; // 购物车ICON，右上角的提示数字
	LinearLayout buyLayout; // 底部，立即购买按钮
	LinearLayout buyCarButtonLayout; // 底部，加入到购物车按钮
	TextView buyCarText;
	TextView specOkText;
	RelativeLayout specContentLayout; // 规格面板，动画
	ImageView specImg; // 规格面板，商品图片
	TextView specTitleText; // 规格面板，商品标题
	TextView specPriceText; // 规格面板，商品价格
	ImageView specDeleteImg; // 规格面板，删除按钮

	LinearLayout specSkuContainer; // 规格属性的容器

	RelativeLayout specMinusLayout; // 规格面板，减按钮布局
	RelativeLayout specPlusLayout; // 规格面板，加按钮布局
	TextView specCountText; // 规格面板，购物数量

	DisplayImageOptions detailImageOptions, thumbImageOptions;

	StickyHelper stickyHelper;

	RecommendGridAdapter recommendAdapter; // 其他人推荐的适配器

	/**
	 * showSpecPanel reads index 0 and builds one row per entry, so this list must hold at least
	 * one SKU before the panel opens.
	 */
	List<CodeGoodsSkuEntity> skuList; // SKU信息列表（用于弹出SKU规格选择框）
	List<CodeDetailCommEntity> commentList; // 评论的列表
	CommentAdapter commentAdapter; // 评论适配器
	LayoutInflater inflater;
	/**
	 * When true, the description tab shows emptyLayout instead of the web view.
	 */
	boolean productUnavailable; // 为true时图文详情显示空布局

	/**
	 * Checked before loadUrl, so while true, choosing the description tab again does not reload
	 * the page.
	 */
	boolean webLoaded; // 为true时不再请求图文详情网页
	boolean dataLoaded;
	int pendingCount;
	Dialog dialog;
	/**
	 * Recreated on each showSpecPanel call, so it holds only the entry added by that call.
	 */
	ArrayList<UserCarEntity> carItems;

	/**
	 * Set to 0 only when the SKU rows are first built; later openings keep the last value, and it
	 * picks the skuList entry used for the cart item.
	 */
	int selectedSkuIndex; // 当前选择的SKU的索引
	
	ViewPager productPager; // 商品详情上面的图片幻灯片
	LinearLayout pagerIndicator; // 商品详情上面的图片幻灯片的指示器
	
	LinearLayout collectLayout; // 商品详情页面，收藏的布局区域
	ImageView collectImg; // 收藏图标

	SizeAdjustingTextView titleText; // 商品标题
	TextView priceText; // 商品最新价格
	TextView oldPriceText; // 商品原始价格
	TextView salesText; // 商品的销量

	RelativeLayout propertyLayout;
	RelativeLayout emptyLayout;
	TextView propertyText;
	TextView hintText;
	
	WebView descWebView;
	
	LinearLayout reviewLayout;
	NestListView reviewList;
	LinearLayout reviewLoadLayout;

	ProgressBar loadingBar; // 到此加载更多的加载圈
	TextView loadingText; // 到此加载更多的提示文字
	Gallery recommendGallery; // 其他人推荐的画廊

	RelativeLayout headLayout; // 头部布局
	ImageView backImg; // 返回图标
	TextView headTitle; // 标题

	/**
	 * Replaced in initViews by the "Cid" extra, which is null when the intent has no such extra.
	 */
	String productId = "";
	/**
	 * Null until the detail reply is parsed; bindDetail, showDetail and showSpecPanel all
	 * dereference it.
	 */
	CodeDetailEndtity detail = null;
	Handler uiHandler = new Handler();
	/**
	 * Page number sent with every comment request; nothing here changes it from 1.
	 */
	int commentPage = 1;
	int loadCount = 1;
	/**
	 * First posted 3000 ms after the views are set up, through uiHandler.
	 */
	Runnable carouselRunnable = new CarouselRunnable(this);

	private View.OnClickListener clickListener = new ProDetailClickListener(this);

	List<View> pagerViews;
	ImageView pagerImage1;
	ImageView pagerImage2;
	ImageView pagerImage3;
	ImageView pagerImage4;

	int panelMode = 0;
	/**
	 * Purchase count shown in specCountText; reset to 1 on each showSpecPanel call.
	 */
	int quantity = 1;
	/**
	 * Set to true when showSpecPanel opens the panel.
	 */
	boolean specShown = false;
	boolean panelConfirmed = false;
	boolean isAddToCar; // true when the spec panel was opened from "add to cart"
	boolean collected; // true while the product is in the user's favorites

	private View.OnClickListener tabClickListener = new TabCheckedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_details_page_beta);

		// Options for full product images: one placeholder for loading, empty URI and failure;
		// RGB_565 uses 2 bytes per pixel instead of 4; no scaling; cached in memory and on disk;
		// 300 ms fade-in.
		detailImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.pro_photo_loading)
		.showImageForEmptyUri(R.drawable.pro_photo_loading)
		.showImageOnFail(R.drawable.pro_photo_loading)
		.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
		.build();
		// Options for the small icon in lotteryImg: its own placeholder, memory cache only, 700 ms
		// fade-in.
		thumbImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.forumlist_sort_n)
		.showImageForEmptyUri(R.drawable.forumlist_sort_n)
		.showImageOnFail(R.drawable.forumlist_sort_n)
		.imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(700))
		.build();

		initViews();
		// Sets the badge text early; onResume runs after onCreate and sets its visibility and text
		// again.
		carCountText.setText(CarDao.getCarCount(this) + "");
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		scrollView = (StickyScrollView) findViewById(R.id.scrollview001);
		placeholderLayout = (RelativeLayout) findViewById(R.id.placeholderlayout);
		stickLayout = (RelativeLayout) findViewById(R.id.sticklayout);
		// 1. 滑动部分
		stickyHelper = new StickyHelper(stickLayout, placeholderLayout, scrollView);
		// Offset passed to StickyHelper, given as 45dp and converted by DensityUtil before use.
		stickyHelper.setTopOffset(DensityUtil.dip2px(this, 45.0F));
		// 2. 设置代理
		scrollView.setStickyHelper(stickyHelper);
		// 3. 设置view树的观察监听器
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new StickyLayoutListener(stickyHelper));
		
		
		Intent intent = getIntent();
		// Read before any request below, because each one sends productId.
		productId = intent.getStringExtra("Cid");

		// Logs this item view on the server; the callback receives this activity.
		ApiClient.client().addItemLog(productId, new OperationLogCallback(this));

		skuList = new ArrayList<CodeGoodsSkuEntity>();
		commentList = new ArrayList<CodeDetailCommEntity>();

		// 处理抽奖的图标
		lotteryImg = (ImageView) findViewById(R.id.choujiangImg);
		// The setting is split on commas, and only exactly three fields count. For "a,b,5",
		// updateTime becomes 5 and the icon is loaded. For "a,b", or an empty or missing setting,
		// it stays 0. A third field that is not an integer makes parseInt throw
		// NumberFormatException and onCreate fails.
		String contentString = SettingStore.getSettingOrEmpty("choujiangContent");
		int updateTime = 0;
		if (contentString != null && !contentString.equals("")) {
			String[] infos = contentString.split(",");
			if (infos.length == 3) {
				updateTime = Integer.parseInt(infos[2]);
			}
		}
		// A zero value, whether missing, malformed in count or literally "0", leaves lotteryImg as
		// the layout defines it.
		if (updateTime != 0) {
			// 下载图标
			String imgPath = SettingStore.getSettingOrEmpty("choujiangImg");
			// Cache path is the files dir plus hashName(imgPath) plus ".jp". ImageDownloadTask
			// builds the same path, so this existence check and the task's agree.
			String fileName = getFilesDir() + "/" + AppUtils.hashName(imgPath) + ".jp";
			File file = new File(fileName);
			if (!file.exists()) {
				// With no cached file, the task saves one in the background for later visits while
				// the image loader shows the network copy now.
				ImageDownloadTask task = new ImageDownloadTask();
				task.execute(imgPath);
				App.imageLoader.displayImage(imgPath, lotteryImg, thumbImageOptions);
			} else {
				// 加载本地文件
				String imageUri = "file://" + file.getAbsolutePath();
				App.imageLoader.displayImage(imageUri, lotteryImg, thumbImageOptions);
			}
		} 

		inflater = LayoutInflater.from(this);
		tabGroup = (RadioGroup) findViewById(R.id.pro_rg);
		tabBtn1 = (RadioButton) findViewById(R.id.pro_btn1);
		tabBtn2 = (RadioButton) findViewById(R.id.pro_btn2);
		tabBtn3 = (RadioButton) findViewById(R.id.pro_btn3);
		
		// Both tab groups use this activity as change listener and tabClickListener for clicks, so
		// a tap reaches both handlers.
		tabGroup.setOnCheckedChangeListener(this);
		tabBtn1.setOnClickListener(tabClickListener);
		tabBtn2.setOnClickListener(tabClickListener);
		tabBtn3.setOnClickListener(tabClickListener);
		tabBtn1.setText("图文详情");
		tabBtn2.setText("产品参数");
		tabBtn3.setText("累计评论");
		
		stickyTabGroup = (RadioGroup) findViewById(R.id.pro_rg_h);
		stickyBtn1 = (RadioButton) findViewById(R.id.pro_btn1_h);
		stickyBtn2 = (RadioButton) findViewById(R.id.pro_btn2_h);
		stickyBtn3 = (RadioButton) findViewById(R.id.pro_btn3_h);
		stickyTabGroup.setOnCheckedChangeListener(this);
		stickyBtn1.setOnClickListener(tabClickListener);
		stickyBtn2.setOnClickListener(tabClickListener);
		stickyBtn3.setOnClickListener(tabClickListener);
		stickyBtn1.setText("图文详情");
		stickyBtn2.setText("产品参数");
		stickyBtn3.setText("累计评论");
		
		propertyLayout = (RelativeLayout) findViewById(R.id.rlayout_proinfo);
		emptyLayout = (RelativeLayout) findViewById(R.id.nulllayout);
		propertyText = (TextView) findViewById(R.id.txt_proinfo);
		descWebView = (WebView) findViewById(R.id.webview);
		// JavaScript, built-in zoom and single-column layout apply to the description page loaded
		// in onCheckedChanged.
		descWebView.getSettings().setAllowFileAccess(true);
		descWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		descWebView.getSettings().setAppCacheEnabled(true);
		descWebView.getSettings().setSupportMultipleWindows(true);
		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.getSettings().setBuiltInZoomControls(true);
		descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		Logger.debug("系统 版本号" + android.os.Build.VERSION.SDK_INT);
		// Below API level 14, setZoomControlGone hides the zoom buttons through reflection.
		if (android.os.Build.VERSION.SDK_INT < 14) { // 4.0以下版本
			this.setZoomControlGone(descWebView);
		}
		
		reviewLayout = (LinearLayout) findViewById(R.id.reviewlayout);
		reviewList = (NestListView) findViewById(R.id.listview_review);
		reviewLoadLayout = (LinearLayout) findViewById(R.id.cod_review_load_lin);
		loadingBar = (ProgressBar) findViewById(R.id.progressbar_pro_loading);
		loadingText = (TextView) findViewById(R.id.txt_pro_loading);

		// Messages on this handler go to ProDetailHandlerCallback; the handler is handed only to
		// the web client below.
		Handler handler = new Handler(new ProDetailHandlerCallback(this));
		

		
		descWebView.setWebViewClient(new ProDetailWebClient(this, handler));

		collectLayout = (LinearLayout) findViewById(R.id.pro_detail_collectlayout);
		collectImg = (ImageView) findViewById(R.id.pro_collect_img);

		productPager = (ViewPager) findViewById(R.id.pro_vp);
		pagerIndicator = (LinearLayout) findViewById(R.id.pro_vp_indicator);
		titleText = (SizeAdjustingTextView) findViewById(R.id.pro_adjustname);
		priceText = (TextView) findViewById(R.id.pro_price_text);
		oldPriceText = (TextView) findViewById(R.id.pro_oldprice_text);
		salesText = (TextView) findViewById(R.id.pro_paycount);

		recommendGallery = (Gallery) findViewById(R.id.gally_pro_recommend);
		recommendGallery.setOnTouchListener(this);

		headLayout = (RelativeLayout) findViewById(R.id.proheadlayout);
		backImg = (ImageView) findViewById(R.id.probackimg);
		headTitle = (TextView) findViewById(R.id.proheadtitle);
		
		// 6. 设置粘性部分和PlaceHolder部分
		stickyHelper.addHeaderView(headLayout);
		// The head layout, back icon and title are registered as header views with stickyHelper.
		stickyHelper.addHeaderView(backImg);
		stickyHelper.addHeaderView(headTitle);
		
		/** 让四个view回到顶部 */
		scrollView.smoothScrollTo(0, 0);
		// After smoothScrollTo starts an animated scroll, scrollTo jumps to the top at once.
		scrollView.scrollTo(0, 0);
		
		buyCarLayout = (RelativeLayout) findViewById(R.id.rlayout_buy_car);
		carCountText = (TextView) findViewById(R.id.txt_pro_num);

		// Hidden until the property tab is chosen in onCheckedChanged.
		propertyLayout.setVisibility(View.GONE);

		buyLayout = (LinearLayout) findViewById(R.id.rlayout_buy);
		buyCarButtonLayout = (LinearLayout) findViewById(R.id.rlayout_buycar);
		buyCarText = (TextView) findViewById(R.id.txt_buycar);
		specOkText = (TextView) findViewById(R.id.guigeok);

		// Must run before the indicator and the adapter below, because both read pagerViews, which
		// is null until this call.
		initPagerViews();
		// First child of the content frame, i.e. the root of pro_details_page_beta, handed to
		// EmojiPageIndicator to find the pager and indicator by id.
		View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		new EmojiPageIndicator(this, rootView, R.id.pro_vp, R.id.pro_vp_indicator, false)
				.setData(pagerViews, R.drawable.emojicon_on, R.drawable.emojicon_off);
		productPager.setAdapter(new ImagePagerAdapter());
		// This activity's onTouch turns swipe-back off while the pager is dragged.
		productPager.setOnTouchListener(this);// 滑动中监听触摸
		// 载入商品详细内容
		loadProductDetail();

		collectLayout.setOnClickListener(clickListener);
		collectImg.setOnClickListener(clickListener);
		buyCarLayout.setOnClickListener(clickListener);
		buyLayout.setOnClickListener(clickListener);
		buyCarButtonLayout.setOnClickListener(clickListener);
		backImg.setOnClickListener(clickListener);
		findViewById(R.id.probacklayout).setOnClickListener(clickListener);
		reviewLoadLayout.setOnClickListener(clickListener);

		// The adapter gets the gallery as well as the activity; its data comes from the recommend
		// request.
		recommendAdapter = new RecommendGridAdapter(this, recommendGallery);
		recommendGallery.setAdapter(recommendAdapter);

		// Created before onResume runs, which calls clearComments on it, and before
		// onCheckedChanged reads its count.
		commentAdapter = new CommentAdapter(this, reviewList);
		reviewList.setAdapter(commentAdapter);

		// 处理其他人的推荐部分
		recommendGallery.setOnItemClickListener(new ProRecommendItemClickListener(this));

		// Starts the image carousel 3 seconds after setup.
		uiHandler.postDelayed(carouselRunnable, 3000L);

		// Spec panel views are looked up last; showSpecPanel is the first code here to use them.
		specContentLayout = (RelativeLayout) findViewById(R.id.guigecontent);
		specImg = (ImageView) findViewById(R.id.guigeimg);
		specTitleText = (TextView) findViewById(R.id.guigetitle);
		specPriceText = (TextView) findViewById(R.id.guigeprice);
		specDeleteImg = (ImageView) findViewById(R.id.deleteimg);

		specSkuContainer = (LinearLayout) findViewById(R.id.guige_layout2);

		specMinusLayout = (RelativeLayout) findViewById(R.id.guigejian);
		specPlusLayout = (RelativeLayout) findViewById(R.id.guigejia);
		specCountText = (TextView) findViewById(R.id.guige_count);
	}

	/**
	 * The detail reply has arrived (whatever its content): closes the wait dialog that
	 * loadProductDetail opened.
	 */
	final void onDetailLoaded() {
		WaitDialog.dismiss();
	}

	/**
	 * Shows the product's category name in the title bar; a category not found (null) leaves the
	 * title as it is.
	 */
	final void setCategory(String categoryName) {
		if (categoryName != null) {
			headTitle.setText(categoryName);
		}
	}

	/**
	 * Shows the parsed detail, then asks for its SKUs and the "others also viewed" products.
	 */
	final void showDetail() {
		// detail must be set first; getItemId() must parse as an int or NumberFormatException is
		// thrown before the recommend request.
		bindDetail();
		loadSkuSpecs();
		loadRecommend(Integer.parseInt(detail.getItemId()));
	}

	/**
	 * Swipe-back is off while a finger is on the image pager or the recommend gallery, so their
	 * horizontal drags are not taken as a swipe to close the screen.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// UP and CANCEL reach the else branch and turn swipe-back on again; returning false lets
		// the pager or gallery still handle the event.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			setSwipeBackEnable(false);
		} else {
			setSwipeBackEnable(true);
		}
		return false;
	}

	/**
	 * 绑定详情数据
	 */
	final void bindDetail() {
		// Needs detail to be non-null; it runs from showDetail once the reply is parsed.
		titleText.setText(detail.getTitle());
		oldPriceText.setText("￥" + detail.getOldPrice());
		oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 原价的删除线
		propertyText.setText(Html.fromHtml(detail.getProperties() + ""));
		// This shows emptyLayout for null or empty properties, but the comment-tab selection at
		// the end of this method sets emptyLayout again from the comment count.
		if (detail.getProperties() == null || detail.getProperties().equals("")) {
			emptyLayout.setVisibility(View.VISIBLE);
			propertyLayout.setVisibility(View.GONE);
		}
		Logger.debug("销量---" + detail.getSellNums());
		salesText.setText(detail.getSellNums() + "");

		// Fills the four fixed pages by repeating images. 1 image gives pages 0,0,0,0; 2 give
		// 0,1,0,1; 3 give 0,1,2,0; 4 give 0,1,2,3. A length of 0 or above 4 matches no case and
		// leaves all pages on the placeholder background.
		String[] itemImgs = detail.getItemImgs();
		switch (itemImgs.length) {
		case 1:
			loadImage(pagerImage1, itemImgs[0]);
			loadImage(pagerImage2, itemImgs[0]);
			loadImage(pagerImage3, itemImgs[0]);
			loadImage(pagerImage4, itemImgs[0]);
			break;
		case 2:
			loadImage(pagerImage1, itemImgs[0]);
			loadImage(pagerImage2, itemImgs[1]);
			loadImage(pagerImage3, itemImgs[0]);
			loadImage(pagerImage4, itemImgs[1]);
			break;
		case 3:
			loadImage(pagerImage1, itemImgs[0]);
			loadImage(pagerImage2, itemImgs[1]);
			loadImage(pagerImage3, itemImgs[2]);
			loadImage(pagerImage4, itemImgs[0]);
			break;
		case 4:
			loadImage(pagerImage1, itemImgs[0]);
			loadImage(pagerImage2, itemImgs[1]);
			loadImage(pagerImage3, itemImgs[2]);
			loadImage(pagerImage4, itemImgs[3]);
			break;
		}
		
		// 默认选中累计评论
		tabBtn3.setChecked(true);
		// setChecked fires onCheckedChanged through the group listener and performClick fires
		// tabClickListener. Both groups are set so the in-page and pinned rows show the same tab.
		tabBtn3.performClick();
		
		stickyBtn3.setChecked(true);
		stickyBtn3.performClick();
		// The spec panel image uses the first product image, when there is one.
		if (itemImgs.length > 0) {
			loadImage(specImg, itemImgs[0]);
		}
	}

	private void loadImage(ImageView view, String imgUrl) {
		// Uses the full-size image options; SimpleImageLoadingListener's callbacks do nothing.
		App.imageLoader.displayImage(imgUrl, view, detailImageOptions, new SimpleImageLoadingListener());
	}

	/**
	 * The pager always has these four ImageViews, stretched with FIT_XY over the placeholder
	 * background until bindDetail loads images into them.
	 */
	private void initPagerViews() {
		pagerViews = new ArrayList<View>();
		pagerImage1 = new ImageView(this);
		pagerImage2 = new ImageView(this);
		pagerImage3 = new ImageView(this);
		pagerImage4 = new ImageView(this);

		pagerImage1.setBackgroundResource(R.drawable.pro_photo_loading);
		pagerImage2.setBackgroundResource(R.drawable.pro_photo_loading);
		pagerImage3.setBackgroundResource(R.drawable.pro_photo_loading);
		pagerImage4.setBackgroundResource(R.drawable.pro_photo_loading);

		pagerImage1.setScaleType(ImageView.ScaleType.FIT_XY);
		pagerImage2.setScaleType(ImageView.ScaleType.FIT_XY);
		pagerImage3.setScaleType(ImageView.ScaleType.FIT_XY);
		pagerImage4.setScaleType(ImageView.ScaleType.FIT_XY);

		pagerViews.add(pagerImage1);
		pagerViews.add(pagerImage2);
		pagerViews.add(pagerImage3);
		pagerViews.add(pagerImage4);
	}

	/**
	 * Filled only when the SKU rows are first built, one name per skuList entry in the same order.
	 */
	String[] skuNames = null;

	/**
	 * 显示规格面板
	 */
	final void showSpecPanel() {
		// Needs detail set and skuList non-empty. It swaps the bottom bar from the buy and
		// add-to-cart labels to the confirm text while the panel is open.
		buyLayout.setVisibility(View.GONE);
		buyCarText.setVisibility(View.GONE);
		specOkText.setVisibility(View.VISIBLE);

		specShown = true;
		carItems = new ArrayList<UserCarEntity>();
		specContentLayout.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.pro_detail_enter);
		specContentLayout.startAnimation(anim);
		specTitleText.setText(detail.getTitle());
		// The header always shows the first SKU's price, whatever row is highlighted.
		specPriceText.setText("￥" + skuList.get(0).getPrice());
		// Rows are built only while the container is empty, so later openings reuse them and keep
		// the last highlighted row and selectedSkuIndex.
		if (specSkuContainer.getChildCount() == 0) {
			skuNames = new String[skuList.size()];
			int i = 0;
			for (CodeGoodsSkuEntity sku : skuList) {
				skuNames[i++] = sku.getSukName();
			}
			TextView itemTxt1;
			TextView itemTxt2;
			LinearLayout.LayoutParams params;
			for (int j = 0; j < skuNames.length; j++) {
				View item = inflater.inflate(R.layout.guige_item, null);
				itemTxt1 = (TextView) item.findViewById(R.id.guigedesc);
				itemTxt1.setText(skuNames[j]);
				itemTxt2 = (TextView) item.findViewById(R.id.guigeprice);
				itemTxt2.setText("￥" + skuList.get(j).getPrice());
				// The tag is the row's index into skuList, for the row click listener.
				item.setTag(j);
				// The first row starts highlighted in red with white text, and it is the selected
				// SKU.
				if (j == 0) {
					selectedSkuIndex = 0;
					item.setBackgroundResource(R.drawable.guige_itemredbg);
					itemTxt1.setTextColor(getResources().getColor(R.color.white));
					itemTxt2.setTextColor(getResources().getColor(R.color.white));
				}
				item.setOnClickListener(new SkuOptionClickListener(this));
				params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Each row gets an 8dp top margin below the one before it.
				params.topMargin = DensityUtil.dip2px(this, 8.0F);
				item.setLayoutParams(params);
				item.setLayoutParams(params);
				// Adding at index j keeps the rows in skuList order.
				this.specSkuContainer.addView(item, j);
			}
		}

		// 当前选中的规格加入购物条目
		UserCarEntity item = new UserCarEntity(detail.getItemId(), 1, skuList.get(selectedSkuIndex).getSkuId(), 1,
				detail.getTitle(), detail.getSalePrice(), detail.getSukTitle(), skuList.get(selectedSkuIndex)
						.getSukName(), detail.getMainImg());
		// The new list holds one entry with count 1 for the selected SKU, built from the detail's
		// id, title, sale price and main image.
		carItems.add(item);
		quantity = 1;
		specCountText.setText(quantity + "");

		// 删除图标
		specDeleteImg.setOnClickListener(new ProPanelCloseListener(this));
		
		// New listeners are set on every opening and replace those of earlier openings.
		specPlusLayout.setOnClickListener(new QuantityIncreaseListener(this));
		specMinusLayout.setOnClickListener(new QuantityDecreaseListener(this));
	}
	
	private void checkCollect() {
		// All three favorite calls send the type value 1, as a string here and in addCollect and
		// as an int in cancelCollect.
		ApiClient.client().getCollectState(productId, "1", new CollectStatusCallback(this));
	}

	final void addCollect() {
		ApiClient.client().addCollect(productId, "1", new AddCollectCallback(this));
	}

	/**
	 * 
	 * @param collectId
	 *            收藏编号
	 */
	public void cancelCollect(String collectId) {
		// Sends the favorite record's id, not productId.
		ApiClient.client().cancelCollect(collectId, 1, new CancelCollectCallback(this));
	}

	/**
	 * 加载评论列表
	 */
	public void loadComments() {
		// Requests page commentPage for productId; onResume clears the adapter just before calling
		// this.
		ApiClient.client().getComments(productId, commentPage, new CommentsCallback(this));
	}

	/**
	 * 加载商品信息
	 */
	public void loadProductDetail() {
		// onDetailLoaded closes this wait dialog when the reply arrives.
		WaitDialog.show(this);
		ApiClient.client().getProductDetail(productId, new ProductDetailCallback(this));
	}

	/**
	 * 获取产品的SKU信息
	 */
	public void loadSkuSpecs() {
		ApiClient.client().getProductSkus(productId, new SkuSpecCallback(this));
	}

	/**
	 * 商品详情页面，获取其他推荐商品
	 * @param itemId 商品编号
	 */
	public void loadRecommend(int itemId) {
		// itemId is the detail's item id parsed in showDetail.
		Logger.debug("获取商品其它人推荐编号：" + itemId);
		WaitDialog.show(this);
		// Opens another wait dialog before asking for recommended products.
		ApiClient.client().getRecommend(itemId, new RecommendCallback(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A change in either group lands here, and each pair of cases shows one content area and
		// hides the rest. The two groups are not synced with each other in this method.
		switch (checkedId) {
		case R.id.pro_btn1_h: //图文详情(悬浮)
		case R.id.pro_btn1: // 图文详情
			// When the product is flagged unavailable, the description tab shows only the empty
			// layout.
			if (productUnavailable) {
				emptyLayout.setVisibility(View.VISIBLE);
				propertyLayout.setVisibility(View.GONE);
				descWebView.setVisibility(View.GONE);
				reviewLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				propertyLayout.setVisibility(View.GONE);
				descWebView.setVisibility(View.VISIBLE);
				if (!webLoaded) {
					// For productId "42", this loads ApiClient.weburl followed by
					// "item.aspx?id=42".
					String itemNumber = ApiClient.weburl + "item.aspx?id=" + productId;
					descWebView.loadUrl(itemNumber);
				}
				reviewLayout.setVisibility(View.GONE);
			}

			break;
		case R.id.pro_btn2_h: //产品参数(悬浮)
		case R.id.pro_btn2: // 产品参数
			propertyLayout.setVisibility(View.VISIBLE);
			descWebView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.GONE);
			break;
		case R.id.pro_btn3_h: //累计评论(悬浮)
		case R.id.pro_btn3: // 累计评论
			propertyLayout.setVisibility(View.GONE);
			descWebView.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// The comment count is read when the tab is chosen; with zero comments, emptyLayout
			// replaces the list.
			if (commentAdapter.getCount() == 0) {
				reviewLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * 返回当前选中标签对应的尺寸
	 */
	private float selectedTabDimen() {
		// Reads only the in-page tab row and returns 0 when none of its three buttons is checked.
		float x = 0;
		if (tabBtn1.isChecked()) {
			Logger.debug("mRadioButton1.isChecked()");
			x = getResources().getDimension(R.dimen.prorad);
		} else if (tabBtn2.isChecked()) {
			Logger.debug("mRadioButton2.isChecked()");
			x = getResources().getDimension(R.dimen.prorad1);
		} else if (tabBtn3.isChecked()) {
			Logger.debug("mRadioButton3.isChecked()");
			x = getResources().getDimension(R.dimen.prorad2);
		}
		return x;
	}

	/**
	 * 隐藏WebView的缩放按钮：通过反射替换WebView的mZoomButtonsController成员
	 */
	public void setZoomControlGone(View view) {
		// Replaces WebView's private mZoomButtonsController with one whose controls are hidden.
		// Any reflection failure is printed and the default controls stay.
		Field mZoomButtonsController;
		try {
			mZoomButtonsController = WebView.class
					.getDeclaredField("mZoomButtonsController");
			mZoomButtonsController.setAccessible(true);
			ZoomButtonsController mZoomButtonsController2 = new ZoomButtonsController(
					view);
			mZoomButtonsController2.getZoomControls().setVisibility(View.GONE);
			try {
				mZoomButtonsController.set(view, mZoomButtonsController2);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 异步下载抽奖小图标
	 */
	private class ImageDownloadTask extends AsyncTask<Object, Object, Integer> {
		/**
		 * Downloads the URL in values[0] to the cache file initViews checks; the result is always
		 * null.
		 */
		@Override
		protected Integer doInBackground(Object... values) {
			FileOutputStream outstream = null;
			String imageUrl = (String) values[0];
			if (imageUrl.contains("file://")) {
				return null;
			}
			String imageFileName = getFilesDir() + "/";
			File fullImageFileName = new File(imageFileName + AppUtils.hashName(imageUrl) + ".jp");
			// Skips the download when the file already exists.
			if (fullImageFileName.exists()) {
				return null;
			}
			HttpURLConnection urlConnection = null;
			InputStream inputstream;
			try {
				urlConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
				// Times out after 10 s waiting to connect and 20 s waiting for data.
				urlConnection.setConnectTimeout(10000);
				urlConnection.setReadTimeout(20000);
				inputstream = urlConnection.getInputStream();
				urlConnection.connect();
				// 写入本地文件
				outstream = new FileOutputStream(fullImageFileName);
				// Copies the response into the file in 10 KB chunks until read returns -1.
				byte[] buffer = new byte[10 * 1024];
				int k;
				while ((k = inputstream.read(buffer)) != -1) {
					outstream.write(buffer, 0, k);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// Deletes a partial file so the existence checks do not take it for a finished
				// download. A malformed URL fails before the file is opened.
				fullImageFileName.delete();
			} finally {
				// Closes the file stream and then disconnects, whichever path the try took.
				try {
					if (outstream != null) {
						outstream.close();
					}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

	}

	/**
	 * 幻灯片adapter
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Always 4, the size of pagerViews.
			return pagerViews.size();
		}

		/**
		 * 判断一个View是否和一个Object相关联
		 */
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Matches by identity, since instantiateItem returns the page view itself as the key.
			return view == (View) obj;
		}

		/**
		 * 将对应位置的View加入ViewPager
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pagerViews.get(position));
			// Adds the stored view at position and returns that same view as its key.
			return pagerViews.get(position);
		}

		/**
		 * 将对应位置的View从ViewPager中移除
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pagerViews.get(position));
		}

	}
	

	@Override
	protected void onResume() {
		// 计算页面浏览时长统计
		MobclickAgent.onResume(this);
		// Turns swipe-back on again in case onTouch left it off.
		setSwipeBackEnable(true);

		// INVISIBLE hides the badge but keeps its space in the layout.
		if (CarDao.getCarCount(this) > 0) {
			carCountText.setVisibility(View.VISIBLE);
			carCountText.setText(CarDao.getCarCount(this) + "");
		} else {
			carCountText.setVisibility(View.INVISIBLE);
		}
		// The list is cleared before each reload, so returning to the screen replaces comments
		// instead of adding them again.
		commentAdapter.clearComments();
		loadComments();
		
		// Reloads the favorite state on every resume.
		checkCollect();
		 super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the memory cache of the App-wide image loader, which holds images for other
		// screens too.
		App.imageLoader.clearMemoryCache();

	}

	@Override
	protected void onStop() {
		// Pairs with MobclickAgent.onResume in onResume, but is called from onStop rather than
		// onPause.
		MobclickAgent.onPause(this);
		super.onStop();
	}

}
