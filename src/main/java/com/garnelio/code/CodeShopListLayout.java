/*
 * Builds and drives the shop screen inside CodeMainActivity: a ViewPager whose first page is a
 * home view of banners and product floors, and whose further pages are six category lists that can
 * each be shown as a grid or a list. The constructor looks up the host's header, tab strip and
 * pager, inflates every page, sends the home floor requests and starts a 3-second banner timer.
 * Tab buttons and pager swipes are kept in step through onCheckedChanged and TabSwitchListener.
 * The shared tabIndex decides which category pull-to-refresh and paging act on. The static
 * openAdvert and handleAppLink turn an advert or app link into the matching screen, and a channel
 * check against MainActivity.channel cuts the screen down to the home page only.
 */
package com.garnelio.code;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.forum.ForumEntity;
import com.garnelio.forum.VideoDetailActivity;
import com.garnelio.girdgame.GirdGameEndtity;
import com.garnelio.girdgame.GridGameAdapter;
import com.garnelio.girdgame.GridGameInfoActivity;
import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.image.ImageLoadTask;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.ChildViewPager;
import com.garnelio.weight.PullToRefreshView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** "所有商品，分类商品等"模块加载和控制类 */
@SuppressLint("CutPasteId")
public class CodeShopListLayout extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Third image of the gold floor, sized and bound by showJinProducts together with jinImage1
	 * and jinImage2, which are all looked up in shopView.
	 */
	private ImageView jinImage3;

	/**
	 * Inflated from main_market_center in initTabsAndPages and always page 0 of contentPager;
	 * every floor image is found inside it, so it must exist before initBannerAndFloors runs.
	 */
	View shopView; // 商城视图

	// 6个分离视图
	ListView listView1;
	/**
	 * Each numbered ListView/GridView pair comes from one inflated grid_list_layout page; only one
	 * of the pair is visible at a time, chosen by gridMode.
	 */
	GridView gridView1;
	ListView listView2;
	GridView gridView2;
	ListView listView3;
	GridView gridView3;
	ListView listView4;
	GridView gridView4;
	ListView listView5;
	GridView gridView5;
	ListView listView6;
	GridView gridView6;

	// 6个分离视图适配器
	LazyListAdapter listAdapter1;
	/**
	 * Adapters for the matching views; onCheckedChanged reloads a tab when either adapter of its
	 * pair reports zero items.
	 */
	GoodsGridAdapter gridAdapter1;
	LazyListAdapter listAdapter2;
	GoodsGridAdapter gridAdapter2;
	LazyListAdapter listAdapter3;
	GoodsGridAdapter gridAdapter3;
	LazyListAdapter listAdapter4;
	GoodsGridAdapter gridAdapter4;
	LazyListAdapter listAdapter5;
	GoodsGridAdapter gridAdapter5;
	LazyListAdapter listAdapter6;
	GoodsGridAdapter gridAdapter6;

	/**
	 * Holds the four banner ImageViews; its size drives both BannerPagerAdapter.getCount and the
	 * wrap-around in bannerTask.
	 */
	private ArrayList<View> bannerViews; // 滚动广告视图
	/**
	 * Start x of the next indicator TranslateAnimation, re-read from the checked tab after every
	 * tab change so each slide starts where the last one ended.
	 */
	private float indicatorX; // 指示条的坐标
	private HorizontalScrollView tabScroll; // 类型选择器
	/**
	 * Page 0 is shopView; pages 1 to 6 are the category lists, which are added only when the
	 * channel is not in MainActivity.channel.
	 */
	private ViewPager contentPager; // 视图页
	private ArrayList<View> contentViews; // 视图List
	private RadioGroup tabGroup; // 类型选择Group
	// 这里所有按钮定义都是类型按钮
	private RadioButton tabButton; // 最左侧的类型选择
	private RadioButton tabButton1; // 第二个
	private RadioButton tabButton2; // 第三个
	private RadioButton tabButton3; // 第四个
	private RadioButton tabButton4; // 第五个
	private RadioButton tabButton5; // 第六个
	private RadioButton tabButton6; // 第七个
	private ImageView indicatorImage; // 按钮下方指示图片
	private Button backButton;
	/**
	 * Toggles gridMode in onClick, and onFooterRefresh also uses it as a handle to post delayed
	 * runnables on the UI thread.
	 */
	private Button menuButton;
	// 最新加入图片
	private ImageView newImage1;
	private ImageView newImage2;
	private ImageView newImage3;
	// 金牌商品图片
	private ImageView jinImage1;
	private ImageView jinImage2;

	// 6个PullView
	private PullToRefreshView listPull1 = null;
	/**
	 * All header and footer callbacks of these twelve views go to this class, which uses tabIndex
	 * rather than the view passed in to decide what to load.
	 */
	private PullToRefreshView gridPull1 = null;
	private PullToRefreshView listPull2 = null;
	private PullToRefreshView gridPull2 = null;
	private PullToRefreshView listPull3 = null;
	private PullToRefreshView gridPull3 = null;
	private PullToRefreshView listPull4 = null;
	private PullToRefreshView gridPull4 = null;
	private  PullToRefreshView listPull5 = null;
	private  PullToRefreshView gridPull5 = null;
	private  PullToRefreshView listPull6 = null;
	private  PullToRefreshView gridPull6 = null;

	/**
	 * Created in initBannerAndFloors; loadItemImage depends on it, so no floor may be shown before
	 * that method has run.
	 */
	private DrawableLoader imageLoader = null;

	// 6个页码和总页码
	int currentPage0 = 1;
	/**
	 * currentPageN and pageCountN belong to tabIndex N; onFooterRefresh only requests another page
	 * while pageCountN > currentPageN, so with both at 1 no extra page is requested until
	 * pageCountN is raised.
	 */
	int pageCount0 = 1;
	int currentPage1 = 1;
	int pageCount1 = 1;
	int currentPage2 = 1;
	int pageCount2 = 1;
	int currentPage3 = 1;
	int pageCount3 = 1;
	int currentPage4 = 1;
	int pageCount4 = 1;
	int currentPage5 = 1;
	int pageCount5 = 1;

	ChildViewPager bannerPager = null;
	private CodeBannerBar bannerBar = null;
	private ImageView bannerImage1 = null;
	private ImageView bannerImage2 = null;
	private ImageView bannerImage3 = null;
	private ImageView bannerImage4 = null;

	// 当前滚动广告的位置
	int currentBanner = 0;
	/**
	 * Created in a field initializer, so this object must be built on a thread with a Looper,
	 * normally the UI thread; bannerTask is posted on it.
	 */
	Handler handler = new Handler();
	/**
	 * 0 to 5 for the six category tabs; category requests use tabIndex + 1 as the category id, and
	 * choosing the shop tab leaves it unchanged.
	 */
	int tabIndex = 0;// 当前选项方块index的标识

	// 判断是否为方块或条目状态
	boolean gridMode = true; // true表示方块模式
	/**
	 * Host activity; all header, tab strip and pager views are looked up on it, not on an inflated
	 * layout.
	 */
	CodeMainActivity activity;

	/**
	 * Field initializers such as handler, bannerTask and itemClickListener run before this body,
	 * so they are ready when bindHeader wires the views; the host must already have its content
	 * view set, or the findViewById lookups return null.
	 */
	public CodeShopListLayout(CodeMainActivity activity) {
		this.activity = activity;
		bindHeader(activity);
	}

	/**
	 * Wires the back and mode buttons, then builds all tabs and pages; called only from the
	 * constructor.
	 */
	public void bindHeader(CodeMainActivity activity) {
		backButton = (Button) activity.findViewById(R.id.backBt);
		backButton.setOnClickListener(this);
		menuButton = (Button) activity.findViewById(R.id.menuBt);
		menuButton.setOnClickListener(this);
		initTabsAndPages(); // 分离出Tabs建立方法
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			// 返回主页
			CodeMainActivity.instance.hideShopList();
			break;
		case R.id.menuBt:
			// Both the inner list/grid and its PullToRefreshView wrapper are switched, so the
			// hidden mode's pull view cannot take gestures; the button background shows the mode a
			// next tap would switch to.
			gridMode = !gridMode;
			if (!gridMode) {
				// 点击后显示了列表模式
				menuButton.setBackgroundResource(R.drawable.btn_head_grid);
				gridView1.setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				gridView2.setVisibility(View.GONE);
				listView2.setVisibility(View.VISIBLE);
				gridView3.setVisibility(View.GONE);
				listView3.setVisibility(View.VISIBLE);
				gridView4.setVisibility(View.GONE);
				listView4.setVisibility(View.VISIBLE);
				gridView5.setVisibility(View.GONE);
				listView5.setVisibility(View.VISIBLE);
				gridView6.setVisibility(View.GONE);
				listView6.setVisibility(View.VISIBLE);

				gridPull1.setVisibility(View.GONE);
				listPull1.setVisibility(View.VISIBLE);
				gridPull2.setVisibility(View.GONE);
				listPull2.setVisibility(View.VISIBLE);
				gridPull3.setVisibility(View.GONE);
				listPull3.setVisibility(View.VISIBLE);
				gridPull4.setVisibility(View.GONE);
				listPull4.setVisibility(View.VISIBLE);
				gridPull5.setVisibility(View.GONE);
				listPull5.setVisibility(View.VISIBLE);
				gridPull6.setVisibility(View.GONE);
				listPull6.setVisibility(View.VISIBLE);
			} else {
				// 点击后变成了方块模式
				menuButton.setBackgroundResource(R.drawable.btn_head_list);
				listView1.setVisibility(View.GONE);
				gridView1.setVisibility(View.VISIBLE);
				listView2.setVisibility(View.GONE);
				gridView2.setVisibility(View.VISIBLE);
				listView3.setVisibility(View.GONE);
				gridView3.setVisibility(View.VISIBLE);
				listView4.setVisibility(View.GONE);
				gridView4.setVisibility(View.VISIBLE);
				listView5.setVisibility(View.GONE);
				gridView5.setVisibility(View.VISIBLE);
				listView6.setVisibility(View.GONE);
				gridView6.setVisibility(View.VISIBLE);

				listPull1.setVisibility(View.GONE);
				gridPull1.setVisibility(View.VISIBLE);
				listPull2.setVisibility(View.GONE);
				gridPull2.setVisibility(View.VISIBLE);
				listPull3.setVisibility(View.GONE);
				gridPull3.setVisibility(View.VISIBLE);
				listPull4.setVisibility(View.GONE);
				gridPull4.setVisibility(View.VISIBLE);
				listPull5.setVisibility(View.GONE);
				gridPull5.setVisibility(View.VISIBLE);
				listPull6.setVisibility(View.GONE);
				gridPull6.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Looks up the floor images in shopView, then sends one loadProducts request per floor;
	 * tabIndex is still 0 here, so every request carries 1.
	 */
	private void initBannerAndFloors() {
		imageLoader = new DrawableLoader();
		// 金牌图片
		jinImage1 = (ImageView) shopView.findViewById(R.id.imgview_jin_1);
		jinImage2 = (ImageView) shopView.findViewById(R.id.imgview_jin_2);

		jinImage3 = (ImageView) shopView.findViewById(R.id.imgview_jin_3);

		newImage1 = (ImageView) shopView.findViewById(R.id.imgview_new_1);
		newImage2 = (ImageView) shopView.findViewById(R.id.imgview_new_2);
		newImage3 = (ImageView) shopView.findViewById(R.id.imgview_new_3);
		bannerPager = (ChildViewPager) shopView.findViewById(R.id.codeBanerVp_market);
		bannerBar = (CodeBannerBar) shopView.
				findViewById(R.id.codeBanerBar_market);

		// When the current channel is found in MainActivity.channel, four floors are requested and
		// three home sections are hidden; otherwise seven floors are requested and nothing is
		// hidden.
		if (MainActivity.channel.indexOf(AppUtils.getChannel()) >= 0) {
			this.loadProducts(tabIndex + 1, 94, 4);
			this.loadProducts(tabIndex + 1, 89, 3);
			this.loadProducts(tabIndex + 1, 88, 3);
			this.loadProducts(tabIndex + 1, 91, 5);

			shopView.findViewById(R.id.linelay_qiqu2).setVisibility(View.GONE);
			shopView.findViewById(R.id.txt_qiqusell).setVisibility(View.GONE);
			shopView.findViewById(R.id.linelay_zhuqi).setVisibility(View.GONE);
		} else {
			this.loadProducts(tabIndex + 1, 60, 4);
			this.loadProducts(tabIndex + 1, 53, 3);
			this.loadProducts(tabIndex + 1, 54, 3);

			this.loadProducts(tabIndex + 1, 55,
					5);
			this.loadProducts(tabIndex + 1, 67,
					5);
			this.loadProducts(tabIndex + 1, 68, 5);
			this.loadProducts(tabIndex + 1, 69,
					5);
		}
	}

	/**
	 * The order matters: shopView is inflated before initBannerAndFloors looks up views in it, and
	 * that call sets bannerPager before the banner adapter is attached below.
	 */
	private void initTabsAndPages() {
		tabGroup = (RadioGroup) activity.findViewById(R.id.code_rg);
		tabButton = (RadioButton) activity.findViewById(R.id.code_btn);
		tabButton1 = (RadioButton) activity.findViewById(R.id.code_btn1);
		tabButton2 = (RadioButton) activity.findViewById(R.id.code_btn2);
		tabButton3 = (RadioButton) activity.findViewById(R.id.code_btn3);
		tabButton4 = (RadioButton) activity.findViewById(R.id.code_btn4);
		tabButton5 = (RadioButton) activity.findViewById(R.id.code_btn5);
		tabButton6 = (RadioButton) activity.findViewById(R.id.code_btn6);

		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) activity
				.findViewById(R.id.horizontalScrollView);
		// 指定渠道下隐藏类型选择器
		if (MainActivity.channel.indexOf(AppUtils.getChannel()) >= 0) {

			horizontalScrollView.setVisibility(View.GONE);
		} else {

			horizontalScrollView.setVisibility(View.VISIBLE);
		}

		// 设置文字
		tabButton.setText("商城");
		tabButton1.setText("热卖宝贝");
		tabButton2.setText("情趣内衣");
		tabButton3.setText("女用器具");
		tabButton4.setText("男用器具");
		tabButton5.setText("调情助兴");
		tabButton6.setText("成人必备");

		indicatorImage = (ImageView) activity.findViewById(R.id.img1);

		// 初始化布局
		LayoutInflater mInflater = LayoutInflater.from(activity);
		// Inflated with no parent because ContentPagerAdapter adds it to the pager itself.
		shopView = mInflater.inflate(R.layout.main_market_center, null);
		initBannerAndFloors();

		// 滚动广告图片
		bannerImage1 = new ImageView(activity);
		bannerImage1.setBackgroundResource(R.drawable.cod_home_ad);
		bannerImage2 = new ImageView(activity);
		bannerImage2.setBackgroundResource(R.drawable.cod_home_ad);
		bannerImage3 = new ImageView(activity);
		bannerImage3.setBackgroundResource(R.drawable.cod_home_ad);

		bannerImage4 = new ImageView(activity);
		bannerImage4.setBackgroundResource(R.drawable.cod_home_ad);

		bannerImage1.setScaleType(ImageView.ScaleType.FIT_XY);
		bannerImage2.setScaleType(ImageView.ScaleType.FIT_XY);
		bannerImage3.setScaleType(ImageView.ScaleType.FIT_XY);

		bannerImage4.setScaleType(ImageView.ScaleType.FIT_XY);
		
		bannerViews = new ArrayList<View>();
		bannerViews.add(bannerImage1);
		bannerViews.add(bannerImage2);
		bannerViews.add(bannerImage3);

		bannerViews.add(bannerImage4);
		
		// bannerPager was found in initBannerAndFloors, which has to run first, or this call fails
		// on null.
		bannerPager.setAdapter(new BannerPagerAdapter());
		bannerPager.setOnPageChangeListener(new BannerPageListener());

		// 六个分类列表页面
		View listView = mInflater.inflate(R.layout.grid_list_layout, null);
		this.listView1 = (ListView) listView.findViewById(R.id.lv);
		this.gridView1 = (GridView) listView.findViewById(R.id.gv);
		this.listPull1 = (PullToRefreshView) listView.findViewById(R.id.lvPull);
		this.gridPull1 = (PullToRefreshView) listView.findViewById(R.id.gvPull);

		View listView2 = mInflater.inflate(R.layout.grid_list_layout, null);
		this.listView2 = (ListView) listView2.findViewById(R.id.lv);
		this.gridView2 = (GridView) listView2.findViewById(R.id.gv);
		this.listPull2 = (PullToRefreshView) listView2
				.findViewById(R.id.lvPull);
		this.gridPull2 = (PullToRefreshView) listView2
				.findViewById(R.id.gvPull);

		View listView3 = mInflater.inflate(R.layout.grid_list_layout, null);
		this.listView3 = (ListView) listView3.findViewById(R.id.lv);
		this.gridView3 = (GridView) listView3.findViewById(R.id.gv);
		this.listPull3 = (PullToRefreshView) listView3
				.findViewById(R.id.lvPull);
		this.gridPull3 = (PullToRefreshView) listView3
				.findViewById(R.id.gvPull);

		View listView4 = mInflater.inflate(R.layout.grid_list_layout, null);
		this.listView4 = (ListView) listView4.findViewById(R.id.lv);
		this.gridView4 = (GridView) listView4.findViewById(R.id.gv);
		this.listPull4 = (PullToRefreshView) listView4
				.findViewById(R.id.lvPull);
		this.gridPull4 = (PullToRefreshView) listView4
				.findViewById(R.id.gvPull);

		View listView5 = mInflater.inflate(R.layout.grid_list_layout, null);
		this.listView5 = (ListView) listView5.findViewById(R.id.lv);
		this.gridView5 = (GridView) listView5.findViewById(R.id.gv);
		this.listPull5 = (PullToRefreshView) listView5
				.findViewById(R.id.lvPull);
		this.gridPull5 = (PullToRefreshView) listView5
				.findViewById(R.id.gvPull);

		View listView6 = mInflater.inflate(R.layout.grid_list_layout, null);
		this.listView6 = (ListView) listView6.findViewById(R.id.lv);
		this.gridView6 = (GridView) listView6.findViewById(R.id.gv);
		this.listPull6 = (PullToRefreshView) listView6
				.findViewById(R.id.lvPull);
		this.gridPull6 = (PullToRefreshView) listView6
				.findViewById(R.id.gvPull);

		// 设置监听
		listPull1.setOnHeaderRefreshListener(this);
		gridPull1.setOnFooterRefreshListener(this);
		gridPull1.setOnHeaderRefreshListener(this);
		listPull1.setOnFooterRefreshListener(this);

		gridPull2.setOnHeaderRefreshListener(this);
		listPull2.setOnFooterRefreshListener(this);
		listPull2.setOnHeaderRefreshListener(this);
		gridPull2.setOnFooterRefreshListener(this);

		gridPull3.setOnHeaderRefreshListener(this);
		listPull3.setOnFooterRefreshListener(this);
		listPull3.setOnHeaderRefreshListener(this);
		gridPull3.setOnFooterRefreshListener(this);

		gridPull4.setOnHeaderRefreshListener(this);
		listPull4.setOnFooterRefreshListener(this);
		listPull4.setOnHeaderRefreshListener(this);
		gridPull4.setOnFooterRefreshListener(this);

		gridPull5.setOnHeaderRefreshListener(this);
		listPull5.setOnFooterRefreshListener(this);
		listPull5.setOnHeaderRefreshListener(this);
		gridPull5.setOnFooterRefreshListener(this);
		gridPull6.setOnHeaderRefreshListener(this);
		gridPull6.setOnFooterRefreshListener(this);
		listPull6.setOnFooterRefreshListener(this);
		listPull6.setOnHeaderRefreshListener(this);

		// 添加监听
		this.gridView1.setOnItemClickListener(itemClickListener);
		this.listView1.setOnItemClickListener(itemClickListener);
		this.gridView2.setOnItemClickListener(itemClickListener);
		this.listView2.setOnItemClickListener(itemClickListener);
		this.gridView3.setOnItemClickListener(itemClickListener);
		this.listView3.setOnItemClickListener(itemClickListener);
		this.gridView4.setOnItemClickListener(itemClickListener);
		this.listView4.setOnItemClickListener(itemClickListener);
		this.gridView5.setOnItemClickListener(itemClickListener);
		this.listView5.setOnItemClickListener(itemClickListener);
		this.gridView6.setOnItemClickListener(itemClickListener);
		this.listView6.setOnItemClickListener(itemClickListener);

		this.listAdapter1 = new LazyListAdapter(activity, listView1);
		// The grid adapter also receives its PullToRefreshView, while the list adapter receives
		// only the ListView.
		this.gridAdapter1 = new GoodsGridAdapter(activity, gridView1, gridPull1);
		listView1.setAdapter(listAdapter1);
		gridView1.setAdapter(gridAdapter1);

		this.listAdapter2 = new LazyListAdapter(activity, this.listView2);
		this.gridAdapter2 = new GoodsGridAdapter(activity, gridView2, gridPull2);
		this.listView2.setAdapter(listAdapter2);
		gridView2.setAdapter(gridAdapter2);

		this.listAdapter3 = new LazyListAdapter(activity, this.listView3);
		this.gridAdapter3 = new GoodsGridAdapter(activity, gridView3, gridPull3);
		this.listView3.setAdapter(listAdapter3);
		gridView3.setAdapter(gridAdapter3);

		this.listAdapter4 = new LazyListAdapter(activity, this.listView4);
		this.gridAdapter4 = new GoodsGridAdapter(activity, gridView4, gridPull4);
		this.listView4.setAdapter(listAdapter4);
		gridView4.setAdapter(gridAdapter4);

		this.listAdapter5 = new LazyListAdapter(activity, this.listView5);
		this.gridAdapter5 = new GoodsGridAdapter(activity, gridView5, gridPull5);
		this.listView5.setAdapter(listAdapter5);
		gridView5.setAdapter(gridAdapter5);

		this.listAdapter6 = new LazyListAdapter(activity, this.listView6);
		this.gridAdapter6 = new GoodsGridAdapter(activity, gridView6, gridPull6);
		this.listView6.setAdapter(listAdapter6);
		gridView6.setAdapter(gridAdapter6);

		// The same HorizontalScrollView that was shown or hidden above, kept for scrolling the
		// selected tab into view.
		tabScroll = (HorizontalScrollView) activity
				.findViewById(R.id.horizontalScrollView);

		tabGroup.setOnCheckedChangeListener(this);

		contentPager = (ViewPager) activity.findViewById(R.id.pager);
		contentPager.setOnPageChangeListener(new TabSwitchListener());

		// The group listener is already installed, so checking the first tab here runs
		// onCheckedChanged for it; indicatorX is then recomputed from the checked state.
		tabButton.setChecked(true);
		contentPager.setCurrentItem(1);
		indicatorX = getIndicatorX();

		// In the matching channel only shopView is added, so contentPager has a single page and
		// tabs 1 to 6 point past its end.
		contentViews = new ArrayList<View>();
		contentViews.add(shopView);
		if (MainActivity.channel.indexOf(AppUtils.getChannel()) < 0) {
			contentViews.add(listView);
			contentViews.add(listView2);
			contentViews.add(listView3);
			contentViews.add(listView4);
			contentViews.add(listView5);
			contentViews.add(listView6);
		}

		contentPager.setAdapter(new ContentPagerAdapter());

		// 广告视图离开窗口时停止自动翻页，重新显示时恢复
		bannerPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				handler.removeCallbacks(bannerTask);
				handler.postDelayed(bannerTask, 3000);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				handler.removeCallbacks(bannerTask);
			}
		});
		// First schedule; if the view is attached later, the attach listener removes and re-posts
		// it, so the two posts do not stack.
		handler.postDelayed(bannerTask, 3000);
	}

	// 滚动广告自动翻页
	Runnable bannerTask = new Runnable() {
		@Override
		public void run() {
			if (bannerViews.size() > 0) {
				currentBanner++;
				if (currentBanner >= bannerViews.size()) {
					currentBanner = 0;
				}
			}
			bannerPager.setCurrentItem(currentBanner);
			handler.postDelayed(this, 3000);
		}
	};

	/**
	 * Needs at least four entries; a list of three or fewer returns at once and the placeholders
	 * stay. Otherwise entries 0 to 3 fill the four banners in order and taps go to
	 * ProductPagerListener with the same list.
	 */
	public void showBanner(List<HomePageProEntity> list) {
		if (list.size() <= 3) {
			return;
		}
		ImageLoadTask.display(bannerImage1, list.get(0).getImage(), this);
		ImageLoadTask.display(bannerImage2, list.get(1).getImage(), this);
		ImageLoadTask.display(bannerImage3, list.get(2).getImage(), this);

		ImageLoadTask.display(bannerImage4, list.get(3).getImage(), this);
		
		bannerPager.setOnSingleTouchListener(new ProductPagerListener(this,
				list));
	}

	/**
	 * Maps 0 to 6 onto the tab buttons; any other index does nothing. performClick checks the
	 * button, which runs onCheckedChanged.
	 */
	public void selectTab(int index) {
		switch (index) {
		case 0:
			tabButton.performClick();
			break;
		case 1:
			tabButton1.performClick();
			break;
		case 2:
			tabButton2.performClick();
			break;
		case 3:
			tabButton3.performClick();
			break;
		case 4:
			tabButton4.performClick();
			break;
		case 5:
			tabButton5.performClick();
			break;
		case 6:
			tabButton6.performClick();
			break;
		}
	}

	/**
	 * For the chosen tab, slides the indicator from indicatorX to that tab's dimension, switches
	 * the pager page, sets tabIndex, reloads when the tab's adapters are empty, and logs the
	 * choice. Then it scrolls the strip so the tab sits one tab offset from the left: with rdo1 at
	 * 80 px and rdo3 at 240 px, dx = 240 - 80 = 160.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = null;
		switch (checkedId) {
		// The shop tab does not touch tabIndex, so later pulls and paging still act on the last
		// category chosen.
		case R.id.code_btn:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo), 0, 0);
			contentPager.setCurrentItem(0);
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn1", "商城");
			break;
		case R.id.code_btn1:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo1), 0, 0);
			contentPager.setCurrentItem(1);
			tabIndex = 0;
			if (listAdapter1.getCount() == 0 || gridAdapter1.getCount() == 0) {
				refreshCurrentList();
			}
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn2", "热卖宝贝");
			break;
		case R.id.code_btn2:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo2), 0, 0);
			contentPager.setCurrentItem(2);
			tabIndex = 1;
			if (listAdapter2.getCount() == 0 || gridAdapter2.getCount() == 0) {
				refreshCurrentList();
			}
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn3", "情趣内衣");
			break;
		case R.id.code_btn3:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo3), 0, 0);
			contentPager.setCurrentItem(3);
			tabIndex = 2;
			if (listAdapter3.getCount() == 0 || gridAdapter3.getCount() == 0) {
				refreshCurrentList();
			}
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn4", "女用器具");
			break;
		case R.id.code_btn4:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo4), 0, 0);
			contentPager.setCurrentItem(4);
			tabIndex = 3;
			if (listAdapter4.getCount() == 0 || gridAdapter4.getCount() == 0) {
				refreshCurrentList();
			}
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn5", "男用器具");

			break;
		case R.id.code_btn5:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo5), 0, 0);
			contentPager.setCurrentItem(5);
			tabIndex = 4;
			if (listAdapter5.getCount() == 0 || gridAdapter5.getCount() == 0) {
				refreshCurrentList();
			}
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn6", "调情助兴");
			break;
		case R.id.code_btn6:
			translateAnimation = new TranslateAnimation(indicatorX, activity
					.getResources().getDimension(R.dimen.rdo6), 0, 0);
			contentPager.setCurrentItem(6);
			tabIndex = 5;
			if (listAdapter6.getCount() == 0 || gridAdapter6.getCount() == 0) {
				refreshCurrentList();
			}
			activity.logOperation("CodeMainActivity", "onCheckedChanged", "code_btn7", "商城");
			break;
		}
		// A TranslateAnimation does not move the view, so setFillAfter keeps the indicator drawn
		// at the end point, and indicatorX records that point as the start of the next slide.
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillBefore(false);
		animationSet.setFillAfter(true);
		animationSet.setDuration(80);
		indicatorImage.startAnimation(animationSet);

		indicatorX = getIndicatorX();
		int dx = (int) indicatorX
				- (int) activity.getResources().getDimension(R.dimen.rdo1);
		tabScroll.smoothScrollTo(dx, 0);
	}

	/**
	 * Returns the dimension of the first checked tab button in order, or 0 when none is checked.
	 */
	private float getIndicatorX() {
		return tabButton.isChecked() ? activity.getResources().getDimension(
				R.dimen.rdo)
				: tabButton1.isChecked() ? activity.getResources()
						.getDimension(R.dimen.rdo1) : tabButton2.isChecked() ? activity
						.getResources().getDimension(R.dimen.rdo2)
						: tabButton3.isChecked() ? activity.getResources()
								.getDimension(R.dimen.rdo3)
								: tabButton4.isChecked() ? activity.getResources()
								.getDimension(R.dimen.rdo4)
								:tabButton5.isChecked() ? activity.getResources()
								.getDimension(R.dimen.rdo5)
								: tabButton6.isChecked() ? activity.getResources()
										.getDimension(R.dimen.rdo6) : 0;
	}

	/** 加载首页推荐商品的简要信息 */
	public void loadProducts(final int tabIndex, final int cate, final int amount) {
		// The tabIndex parameter hides the field; the reply goes to HomeCategoryCallback with the
		// tab and category it was asked for.
		ApiClient.getInstance().getHomeRecommendTop(cate, amount,
				new HomeCategoryCallback(this, tabIndex, cate));
	}

	/** 以下为按顺序动态加载最新加入中的三张图片 */
	public void showNewProducts(List<HomePageProEntity> list) {

		// Side of a square tile, a third of the screen less 8 dp, minus 10 px: on a 1080 px screen
		// where 8 dp is 24 px, (1080 - 24) / 3 - 10 = 342.
		int newImgWidth = (SettingStore.getScreenWidth() - SettingStore.dpToPx(8)) / 3 - 10;
		for (int i = 0; i < list.size(); i++) {
			switch (i) {
			case 0:
				newImage1.setImageDrawable(null);// 清除掉原来已经加载的图片Drawable，方便重新加载
				newImage1.setTag(list.get(i).getImage());
				newImage1.getLayoutParams().height = newImgWidth;
				newImage1.getLayoutParams().width = newImgWidth;
				newImage1.setOnClickListener(new ProductCardClickListener(this,
						list, i));
			case 1:
				newImage2.setImageDrawable(null);
				newImage2.setTag(list.get(i).getImage());
				newImage2.getLayoutParams().height = newImgWidth;
				newImage2.getLayoutParams().width = newImgWidth;
				newImage2.setOnClickListener(new ProductTileClickListener(this,
						list, i));
			case 2:
				newImage3.setImageDrawable(null);
				newImage3.setTag(list.get(i).getImage());
				newImage3.getLayoutParams().height = newImgWidth;
				newImage3.getLayoutParams().width = newImgWidth;
				newImage3.setOnClickListener(new ProductEntryClickListener(
						this, list, i));
				
			}
			// Each entry's URL is requested with id 100 + i, so entries 0 to 2 use ids 100 to 102;
			// the tag set above holds that same URL.
			this.loadItemImage(null, list.get(i).getImage(), i);
		}
	}

	/**
	 * Logs the tap through whichever activity type the caller is, then opens a screen chosen by
	 * adType; any adType other than 18 to 22 only logs.
	 */
	public static void openAdvert(Activity activity, int modId, int advId,
			int adType, String adTag, String title) {
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).logOperation("Mod-" + modId, "Adv-"
					+ advId, adType + "", title);
		} else if (activity instanceof MainActivity) {
			((MainActivity) activity).logOperation("Mod-" + modId, "Adv-"
					+ advId, adType + "", title);
		}
		switch (adType) {
		case 18:
			// A comma after the first character sends adTag to the search screen as a category
			// list, so "12,34" searches; "123", or a tag with a leading comma, opens product
			// detail.
			if (adTag.indexOf(',') > 0) {
				CodeSearchActivity.launchWithTitle(activity, adTag, title); // 分类
			} else {
				ProDetailActivity.launch(activity, adTag); // 商品详情
			}
			break;
		case 19:// 资讯
			// Here adTag is a JSON ResultEntity whose content is itself a JSON array of
			// ForumEntity; only the first entry is opened.
			Gson resultGson = new Gson();
			ResultEntity resultEntity = resultGson.fromJson(adTag,
					ResultEntity.class);
			Gson gson = new Gson();
			List<ForumEntity> entities = gson.fromJson(
					resultEntity.getContent(), new ForumListTypeToken()
							.getType());
			ForumEntity forumEntity = entities.get(0);
			// Forum entries with cId 21 go to the video screen; all others open
			// ForumDetailActivity with the entity passed as the "forum" extra.
			if (forumEntity.getCId() == 21) {
				VideoDetailActivity.start(activity, forumEntity);// 视频资讯
			} else {
				Intent intent = new Intent(activity, ForumDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("forum", forumEntity); // 资讯详情
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_right_in, 0);
			}
			break;
		case 20:// 游戏

			// Same two-level JSON as the forum case, read into a game list whose first entry is
			// shown.
			Gson rGson = new Gson();
			ResultEntity rEntity = rGson.fromJson(adTag, ResultEntity.class);
			Gson gg = new Gson();

			List<GirdGameEndtity> gEntities = gg.fromJson(rEntity.getContent(),
					new GameListTypeToken().getType());
			GridGameInfoActivity.launch(activity, gEntities.get(0));
			break;
		case 21:// 活动
			// Passes adTag and title straight to WebActivity with both trailing flags at 0.
			WebActivity.startWithBars(activity, adTag, title, 0, 0);
			break;
		case 22:
			handleAppLink(activity, adTag);
			break;
		}
	}

	/**
	 * Acts only on the "openapp" scheme. An act of ".apk" starts a download of the url parameter
	 * under the decoded apkname; any other act is taken as an activity class name in package
	 * com.garnelio.main and launched.
	 */
	public static void handleAppLink(Activity activity, String uriString) {
		Uri uri = Uri.parse(uriString);
		String act = uri.getQueryParameter("act");
		if (uri.getScheme().equals("openapp")) {
			String appid = uri.getQueryParameter("objectid");
			if (act.equals(".apk")) {
				String param = uri.getQueryParameter("url");
				String apkName = null;
				try {
					apkName = URLDecoder.decode(uri.getQueryParameter("apkname"), "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// appid comes from objectid and is parsed with Integer.valueOf, so a missing or
				// non-numeric value throws before the download starts.
				GridGameAdapter.reportGameAction(1, Integer.valueOf(appid));
				DownloadManager.sharedInstance.startDownload(activity, param, apkName, "");
				ToastUtil.showToast("正在下载\"" + apkName + "\"");
			} else {
				JSONObject json = null;
				try {
					Logger.debug(URLDecoder.decode(
										uri.getQueryParameter("param"),
										"utf-8"));
					// param is URL-decoded and &quot; turned back into quotes before parsing; for
					// example {"id":"5"} becomes the string extra id = "5". Bad JSON returns
					// without launching, while an encoding failure leaves json null and launches
					// with no extras.
					json = new JSONObject(URLDecoder.decode(
										uri.getQueryParameter("param"),
										"utf-8")
									.replace("&quot;", "\""));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				Intent intent = new Intent();
				// The package name is fixed here, so act can only name a class inside that
				// package.
				intent.setComponent(new ComponentName("com.garnelio.main", act));
				
				if (json != null) {
					// Each top-level key becomes a string extra; a key whose value cannot be read
					// as a string is skipped and the rest still go in.
					for (int i = 0; i < json.length(); i++) {
						try {
							intent.putExtra(json.names().getString(i),
									json.getString(json.names().getString(i)));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_right_in, 0);
			}
		}
	}

	/**
	 * Requests url under id 100 + index and hands the result to ShopImageLoadCallback; floors
	 * share ids 100 to 104, because only the position within a floor goes into the id.
	 */
	public void loadItemImage(Drawable drawable, String url, int index) {
		imageLoader.loadDrawable(url, 100 + index, new ShopImageLoadCallback(this));
	}

	/**
	 * Needs at least five items; a shorter list leaves the hot floor as it was. The five hot views
	 * are looked up afresh on each call.
	 */
	public void showHotProducts(List<HomePageProEntity> list) {

		// 生成方块的逻辑，为了图片显示不被拉伸
		if (list.size() >= 5) {
			bindHotImages(list,
					(ImageView) shopView.findViewById(R.id.imgview_hot_1),
					(ImageView) shopView.findViewById(R.id.imgview_hot_2),
					(ImageView) shopView.findViewById(R.id.imgview_hot_3),
					(ImageView) shopView.findViewById(R.id.imgview_hot_4),
					(ImageView) shopView.findViewById(R.id.imgview_hot_5));
		}
	}

	/**
	 * Sizes from a third of the screen: with imgWidth 342, image one is 1026 by 342, image two 342
	 * by 273 (4 * 342 / 5 rounded down), and images three to five 342 by 228. FIT_CENTER keeps
	 * pictures from being stretched in these boxes.
	 */
	public void bindHotImages(List<HomePageProEntity> list, ImageView imageOne,
			ImageView imageTwo, ImageView imageThree, ImageView imageFour,
			ImageView imageFive) {
		// 按屏幕宽度计算的方块边长
		int imgWidth = (SettingStore.getScreenWidth() - SettingStore.dpToPx(8)) / 3 - 10;
		imageOne.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageTwo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageThree.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageFour.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageFive.setScaleType(ImageView.ScaleType.FIT_CENTER);

		for (int index = 0; index < list.size(); index++) {
			switch (index) {
			case 0:
				imageOne.setImageDrawable(null);
				imageOne.setTag(list.get(index).getImage());
				imageOne.getLayoutParams().height = imgWidth;
				imageOne.getLayoutParams().width = imgWidth * 3;
				imageOne.setOnClickListener(new HotImageOneClickListener(this,
						list, index));
			case 1:
				imageTwo.setImageDrawable(null);
				imageTwo.setTag(list.get(index).getImage());
				imageTwo.getLayoutParams().height = 4 * imgWidth / 5;
				imageTwo.getLayoutParams().width = imgWidth;
				imageTwo.setOnClickListener(new HotImageTwoClickListener(this,
						list, index));
			case 2:
				imageThree.setImageDrawable(null);
				imageThree.setTag(list.get(index).getImage());
				imageThree.getLayoutParams().height = 2 * imgWidth / 3;
				imageThree.getLayoutParams().width = imgWidth;
				imageThree.setOnClickListener(new HotImageThreeClickListener(this,
						list, index));
			case 3:
				imageFour.setImageDrawable(null);
				imageFour.setTag(list.get(index).getImage());
				imageFour.getLayoutParams().height = 2 * imgWidth / 3;
				imageFour.getLayoutParams().width =imgWidth;
				imageFour.setOnClickListener(new HotImageFourClickListener(this,
						list, index));
			case 4:
				imageFive.setImageDrawable(null);
				imageFive.setTag(list.get(index).getImage());

				imageFive.getLayoutParams().height = 2 * imgWidth / 3;
				imageFive.getLayoutParams().width = imgWidth;
				imageFive.setOnClickListener(new HotImageFiveClickListener(this,
						list, index));

			}
			this.loadItemImage(null, list.get(index).getImage(), index);
		}
	}

	/**
	 * Looks the three tiles up in shopView on every call and sizes each as a square of imgWidth,
	 * the same size as the newest-item tiles.
	 */
	public void showQiquProducts(List<HomePageProEntity> list) {
		Logger.debug("showIndexQiquProduct1:" + list.size());
		ImageView qiquImage1 = (ImageView) shopView
				.findViewById(R.id.imgview_qiqu_1);
		ImageView qiquImage2 = (ImageView) shopView
				.findViewById(R.id.imgview_qiqu_2);
		ImageView qiquImage3 = (ImageView) shopView
				.findViewById(R.id.imgview_qiqu_3);
		int imgWidth = (SettingStore.getScreenWidth() - SettingStore.dpToPx(8)) / 3 - 10;

		for (int i = 0; i < list.size(); i++) {
			switch (i) {
			case 0:

				qiquImage1.setImageDrawable(null);
				qiquImage1.setTag(list.get(i).getImage());

				qiquImage1.getLayoutParams().height = imgWidth;
				qiquImage1.getLayoutParams().width = imgWidth;
				qiquImage1.setOnClickListener(new QiquImageOneClickListener(this,
						list, i));
			case 1:

				qiquImage2.setImageDrawable(null);
				qiquImage2.setTag(list.get(i).getImage());
				qiquImage2.getLayoutParams().height = imgWidth;
				qiquImage2.getLayoutParams().width = imgWidth;
				qiquImage2.setOnClickListener(new QiquImageTwoClickListener(this,
						list, i));
			case 2:
				qiquImage3.setImageDrawable(null);
				qiquImage3.setTag(list.get(i).getImage());

				qiquImage3.getLayoutParams().height = imgWidth;
				qiquImage3.getLayoutParams().width = imgWidth;
				qiquImage3.setOnClickListener(new QiquImageThreeClickListener(this,
						list, i));
			}
			this.loadItemImage(null, list.get(i).getImage(), i);
		}
	}

	public void showJinProducts(List<HomePageProEntity> list) {
		// Uses half the usable width: on a 1080 px screen with 24 px padding imgWidth = 528, so
		// image one is 1056 by 352 (528 / 3 * 2, divided first) and images two and three are 528
		// by 176.
		int imgWidth = (SettingStore.getScreenWidth() - SettingStore.dpToPx(8)) / 2;
		for (int i = 0; i < list.size(); i++) {
			switch (i) {
			case 0:
				jinImage1.setImageDrawable(null);
				jinImage1.setTag(list.get(i).getImage());
				jinImage1.getLayoutParams().height = imgWidth / 3 * 2;
				jinImage1.getLayoutParams().width = imgWidth * 2;
				jinImage1.setOnClickListener(new JinImageOneClickListener(this,
						list, i));
			case 1:
				jinImage2.setImageDrawable(null);
				jinImage2.setTag(list.get(i).getImage());
				jinImage2.getLayoutParams().height = imgWidth / 3;
				jinImage2.getLayoutParams().width = imgWidth;
				jinImage2.setOnClickListener(new JinImageTwoClickListener(this,
						list, i));
			case 2:
				jinImage3.setImageDrawable(null);
				jinImage3.setTag(list.get(i).getImage());
				jinImage3.getLayoutParams().height = imgWidth / 3;
				jinImage3.getLayoutParams().width = imgWidth;
				jinImage3.setOnClickListener(new JinImageThreeClickListener(this,
						list, i));
			}
			this.loadItemImage(null, list.get(i).getImage(), i);
		}
	}

	/**
	 * 首页商品条目/分页加载相关功能块
	 */
	public void loadCategory(final int cate) {
		// 第一页的请求处理
		ApiClient.getInstance().getItems(1, cate, new ShopListPageCallback(this, cate));
	}

	/** 后续页面加载，因为第一次加载和后面加载的信息处理方式不一样 */
	public void loadProductPage(int page, final int catId) {
		// loadCategory above requests page 1 through ShopListPageCallback; later pages go through
		// ShopListMoreCallback, so a first load and an appended page are handled separately.
		ApiClient.getInstance().getItems(page, catId, new ShopListMoreCallback(this, catId));
	}

	/**
	 * 加载更多时的处理
	 **/
	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// tabIndex N pages category N + 1. With tabIndex 2, currentPage2 = 1 and pageCount2 = 3,
		// currentPage2 becomes 2 and page 2 of category 3 is requested. With no more pages, the
		// footers are closed after 500 ms on the UI thread.
		switch (tabIndex) {
		case 0:
			if (pageCount0 > currentPage0) {
				currentPage0++;
				loadProductPage(currentPage0, 1);
			} else {
				menuButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMoreDone();
					}
				}, 500);
			}
			break;
		case 1:
			if (pageCount1 > currentPage1) {
				currentPage1++;
				loadProductPage(currentPage1, 2);
			} else {
				menuButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMoreDone();
					}
				}, 500);
			}
			break;
		case 2:
			if (pageCount2 > currentPage2) {
				currentPage2++;
				loadProductPage(currentPage2, 3);
			} else {
				menuButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMoreDone();
					}
				}, 500);
			}
			break;
		case 3:
			if (pageCount3 > currentPage3) {
				currentPage3++;
				loadProductPage(currentPage3, 4);
			} else {
				menuButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMoreDone();
					}
				}, 500);
			}
			break;
		case 4:
			if (pageCount4 > currentPage4) {
				currentPage4++;
				loadProductPage(currentPage4, 5);
			} else {
				menuButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMoreDone();
					}
				}, 500);
			}
			break;
		case 5:
			if (pageCount5 > currentPage5) {
				currentPage5++;
				loadProductPage(currentPage5, 6);
			} else {
				menuButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMoreDone();
					}
				}, 500);
			}
			break;
		default:
			menuButton.postDelayed(new Runnable() {
				@Override
				public void run() {
					onLoadMoreDone();
				}
			}, 500);
			break;
		}

	}

	/**
	 * 刷新列表时的处理
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 重新加载列表

		loadCategory(tabIndex + 1);
	}

	/** 更多列表加载结束 */
	public void onLoadMoreDone() {
		// Closes the footer spinners on all twelve pull views, whichever one started, so callers
		// need not track the one that did.
		Logger.debug("更多加载完毕");
		gridPull1.onFooterRefreshComplete();
		gridPull2.onFooterRefreshComplete();
		gridPull3.onFooterRefreshComplete();
		gridPull4.onFooterRefreshComplete();
		gridPull5.onFooterRefreshComplete();
		gridPull6.onFooterRefreshComplete();

		listPull1.onFooterRefreshComplete();
		listPull2.onFooterRefreshComplete();
		listPull3.onFooterRefreshComplete();
		listPull4.onFooterRefreshComplete();
		listPull5.onFooterRefreshComplete();
		listPull6.onFooterRefreshComplete();
	}

	/** 刷新列表更新 */
	public void onRefreshDone() {
		// Header counterpart of onLoadMoreDone: ends the refresh state on all twelve pull views at
		// once.
		Logger.debug("刷新完毕");
		gridPull1.onHeaderRefreshComplete();
		gridPull2.onHeaderRefreshComplete();
		gridPull3.onHeaderRefreshComplete();
		gridPull4.onHeaderRefreshComplete();
		gridPull5.onHeaderRefreshComplete();
		gridPull6.onHeaderRefreshComplete();

		listPull1.onHeaderRefreshComplete();
		listPull2.onHeaderRefreshComplete();
		listPull3.onHeaderRefreshComplete();
		listPull4.onHeaderRefreshComplete();
		listPull5.onHeaderRefreshComplete();
		listPull6.onHeaderRefreshComplete();
	}

	/**
	 * Starts a header refresh on the pull view of the visible mode for the current tabIndex;
	 * onCheckedChanged calls it after tabIndex is set, so the tab just chosen is the one used.
	 */
	public void refreshCurrentList() {
		Logger.debug("方块还是条目" + gridMode + "更新条目:" + tabIndex);
		// 现在有方块和条目两种状态
		if (gridMode) {
			switch (tabIndex) {
			case 0:
				this.gridPull1.startHeaderRefresh();
				break;
			case 1:
				this.gridPull1.startHeaderRefresh();
				break;
			case 2:
				this.gridPull2.startHeaderRefresh();
				break;
			case 3:
				this.gridPull3.startHeaderRefresh();
				break;
			case 4:
				this.gridPull4.startHeaderRefresh();
				break;
			case 5:
				this.gridPull5.startHeaderRefresh();
				break;
			case 6:
				this.gridPull6.startHeaderRefresh();
				break;
			}

		} else {
			switch (tabIndex) {
			case 0:
				this.listPull1.startHeaderRefresh();
				break;
			case 1:
				this.listPull1.startHeaderRefresh();
				break;
			case 2:
				this.listPull2.startHeaderRefresh();
				break;
			case 3:
				this.listPull3.startHeaderRefresh();
				break;
			case 4:
				this.listPull4.startHeaderRefresh();
				break;
			case 5:
				this.listPull5.startHeaderRefresh();
				break;
			case 6:
				this.listPull6.startHeaderRefresh();
				break;
			}
		}
	}

	/**
	 * Declared after the constructor but still set before its body runs, since instance
	 * initializers run first; initTabsAndPages attaches it to all twelve views.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ShopItemClickListener(this);

	// 滚动广告翻页监听
	class BannerPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			currentBanner = position;
			// setOnClikPosition is called with the new page so the bar marks the current banner.
			bannerBar.setOnClikPosition(position);

		}
	}

	/**
	 * Turns a swipe into a tab click so the indicator, tabIndex and lazy load follow the page.
	 * Clicking an already checked RadioButton does not uncheck it, so a page change that the tab
	 * itself caused does not start onCheckedChanged again.
	 */
	private class TabSwitchListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int pos) {
		}

		@Override
		public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {

		}

		@Override
		public void onPageSelected(int pos) {

			switch (pos) {
			case 0:
				tabButton.performClick();
				break;
			case 1:
				tabButton1.performClick();
				break;
			case 2:
				tabButton2.performClick();
				break;
			case 3:
				tabButton3.performClick();
				break;
			case 4:
				tabButton4.performClick();
				break;
			case 5:
				tabButton5.performClick();
				break;
			case 6:
				tabButton6.performClick();
				break;
			}

		}
	}

	/**
	 * Serves the prebuilt pages in contentViews; destroyItem only detaches a page, so the same
	 * view and its list state come back when the page is shown again.
	 */
	private class ContentPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return contentViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int pos) {
			((ViewPager) container).addView(contentViews.get(pos));
			return contentViews.get(pos);
		}

		@Override
		public void destroyItem(View container, int pos, Object object) {
			((ViewPager) container).removeView(contentViews.get(pos));
		}
	};

	/**
	 * Same scheme as ContentPagerAdapter for the four banner views, which are reused rather than
	 * rebuilt on each swipe.
	 */
	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int pos) {
			((ViewPager) container).addView(bannerViews.get(pos));
			return bannerViews.get(pos);
		}

		@Override
		public void destroyItem(View container, int pos, Object object) {
			((ViewPager) container).removeView(bannerViews.get(pos));
		}
	};

}
