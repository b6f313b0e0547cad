/*
 * Shows a two-pane category browser: a left column of category tabs and, on the right, one
 * pull-to-refresh page of product images per category, stacked vertically. onCreate requests base
 * data and the first category list through ApiClient; the callback classes then fill homeProducts
 * and productsByTab, after which buildTabs, buildPages, showTabContent and switchTab rebuild the
 * views from those parallel lists, indexed by tab position. A search header swaps the category
 * panel for a tag panel and back with header animations. handleAction and openUri turn an action
 * type plus a data string into navigation from MainActivity.instance, and loaded images are
 * written to external storage for later display.
 */
package com.garnelio.code;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.cache.CacheStore;
import com.garnelio.anim.FenleiHeadAnima;
import com.garnelio.anim.FenleiHead_outAnima;
import com.garnelio.anim.ModelfiveBarAnimation;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.forum.ForumEntity;
import com.garnelio.forum.VideoDetailActivity;
import com.garnelio.girdgame.GirdGameEndtity;
import com.garnelio.girdgame.GridGameAdapter;
import com.garnelio.girdgame.GridGameInfoActivity;
import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.App;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.weight.GridItemImageView;
import com.garnelio.weight.PullToRefreshProView;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeClassActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and used by onClick to log through the live screen, so it always points at
	 * the most recently created instance.
	 */
	public static CodeClassActivity instance;

	/**
	 * Read only in onResume: when it equals 1, a ResetClickRunnable is posted on the search region
	 * 250 ms later.
	 */
	public static int startFlag = 0;
	LinearLayout leftLinearLayout;
	ImageView leftLayoutBar;
	RelativeLayout leftRelativeLayout;
	LinearLayout bottomLayout;
	PullToRefreshProView pullRefreshTop;
	PullToRefreshProView pullRefreshMiddle;
	PullToRefreshProView pullRefreshBottom;
	LayoutInflater inflater;
	/**
	 * Top offset of the tab highlight bar, 13dp in pixels, and the start point of every bar
	 * animation in switchTab.
	 */
	int tabBaseOffset;
	int currentOffset;
	/**
	 * Height given to each category page; copied from the left column's measured height in
	 * buildTabs, so every page fills exactly one screen of the column.
	 */
	int pageHeight;
	LinearLayout pullContentLayout;
	/**
	 * One entry per category tab; its size fixes the number of tabs, pages and loaded flags, and
	 * its index is the tab index everywhere in this class.
	 */
	List<HomePageProEntity> homeProducts;
	List<HomePageProEntity> productsBuffer;
	/**
	 * Product lists per tab, parallel to homeProducts; buildPages reads one list per category, so
	 * it must hold at least homeProducts.size() lists first.
	 */
	List<List<HomePageProEntity>> productsByTab;
	List<PullToRefreshProView> pullViews;
	int pageSize = 8;
	int currentIndex;
	private TextView changeText;
	List<String> tagNames;
	private List<Integer> tagIds;

	List<TextView> tabViews;
	/**
	 * One flag per tab, all false when buildTabs creates the array; switchTab requests a tab's
	 * products only while its flag is false.
	 */
	boolean[] loadedFlags;

	InputMethodManager inputMethodManager;

	LinearLayout searchRegionLayout;
	EditText searchEdit;
	private ImageView searchDeleteButton;
	TextView searchEditText;
	LinearLayout searchEditLayout;

	FlowLayout flowLayout;
	private LinearLayout tagLayout;

	private RelativeLayout headLayout;

	TextView selectedTab;

	private LinearLayout fenleiLayout;

	/**
	 * Disk caching is off here, so the only disk copy of a product image is the one SaveImageTask
	 * writes under /.garnelio/class/.
	 */
	private DisplayImageOptions displayOptions2;
	/**
	 * While true, the search text button launches a search instead of closing the tag panel, and
	 * onResume leaves the panel open.
	 */
	boolean searchActive = false;

	private ImageLoadListener imageListener2;

	CacheStore productHelper;

	private int lastIndex = 0;

	private List<HomePageProEntity> searchResults = null;

	int spareIndex;

	int spareCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lists and image options are created before initData and loadTopData, because the
		// network callbacks they start may fill these lists.
		super.onCreate(savedInstanceState);
		// Stored before any request is sent, so callbacks and onClick can already reach this
		// screen through the static field.
		instance = this;
		setContentView(R.layout.fenleipro);
		inflater = LayoutInflater.from(this);
		pullViews = new ArrayList<PullToRefreshProView>();
		homeProducts = new ArrayList<HomePageProEntity>();
		productsBuffer = new ArrayList<HomePageProEntity>();
		productsByTab = new ArrayList<List<HomePageProEntity>>();
		displayOptions2 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_index_product_list_item_bg)
				.showImageForEmptyUri(R.drawable.img_index_product_list_item_bg)
				.showImageOnFail(R.drawable.img_index_product_list_item_bg)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
		imageListener2 = new ImageLoadListener();
		productHelper = new CacheStore(this);

		initData();

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		App.startTime = System.currentTimeMillis();
		bindViews();
		loadTopData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is the application-wide one in App, so this drops cached bitmaps for every
		// screen, not only for this one.
		App.imageLoader.clearMemoryCache();
	}

	private void bindViews() {
		pullContentLayout = (LinearLayout) findViewById(R.id.fenleiPullContentLayout);
		leftRelativeLayout = (RelativeLayout) findViewById(R.id.leftlayout);
		leftLayoutBar = (ImageView) findViewById(R.id.leftlayoutbar);
		leftLinearLayout = (LinearLayout) findViewById(R.id.leftLinearLayout);
		searchRegionLayout = (LinearLayout) findViewById(R.id.searchregion);
		searchRegionLayout.setOnClickListener(this);
		searchEditLayout = (LinearLayout) findViewById(R.id.searchedit_layout);
		searchDeleteButton = (ImageView) findViewById(R.id.search_delete);
		searchEdit = (EditText) findViewById(R.id.searchedit);
		searchEditText = (TextView) findViewById(R.id.searchedit_text);

		searchDeleteButton.setOnClickListener(this);
		searchEditText.setOnClickListener(this);
		flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
		changeText = (TextView) findViewById(R.id.changetext);
		changeText.setOnClickListener(this);
		tagLayout = (LinearLayout) findViewById(R.id.taglayout);
		fenleiLayout = (LinearLayout) findViewById(R.id.fenleilayout);
		headLayout = (RelativeLayout) findViewById(R.id.headlayout);
	}

	/**
	 * A BitmapDrawable hands back its own bitmap; any other drawable is drawn once onto a new
	 * ARGB_8888 bitmap of its intrinsic size.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap;
		if ((drawable instanceof BitmapDrawable)) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Builds a copy in which every fully transparent pixel (value 0) stays transparent and every
	 * other pixel becomes opaque 0xFF5A5A5A, so a shape keeps its outline but takes one grey
	 * colour; the result is stored as ARGB_4444.
	 */
	private Bitmap tintBitmap(Bitmap bitmap, int color) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		int index = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int pixelColor = bitmap.getPixel(j, i);
				Logger.info("===" + pixelColor);
				if (pixelColor != 0) {
					pixelColor = Color.parseColor("#ff5A5A5A");
				}
				pixels[index++] = pixelColor;
			}
		}
		return Bitmap.createBitmap(pixels, width, height,
				Bitmap.Config.ARGB_4444);
	}

	private void loadTopData() {
		// Category 274 with page size 10; the result arrives in CodeClassCallBack.
		loadProductPage(274, 10);
	}

	public void loadProductPage(int categoryId, int pageSize) {
		ApiClient.getInstance().requestCategoryData(categoryId, pageSize,
				new CodeClassCallBack(this));
	}

	/**
	 * Rebuilds the left tab column from homeProducts, and resets tagNames, tagIds, tabViews and
	 * loadedFlags so that all four stay parallel to it.
	 */
	final void buildTabs() {
		tagNames = new ArrayList<String>();
		tagIds = new ArrayList<Integer>();
		tabBaseOffset = DensityUtil.dipToPx(this, 13);
		leftLinearLayout.removeAllViews();
		tabViews = new ArrayList<TextView>();
		loadedFlags = new boolean[homeProducts.size()];
		for (int i = 0; i < homeProducts.size(); i++) {
			TextView tabView = new TextView(this);
			HomePageProEntity homeProductEntity = homeProducts.get(i);
			// The category field is either "id,name", giving tag name "name", or a bare "id" that
			// doubles as the tag name; the id part must parse as an integer or parseInt throws.
			String stringCategory = homeProductEntity.getRecObject();

			String categoryId = null;
			if (stringCategory.contains(",")) {
				categoryId = stringCategory.split(",")[0];
				tagNames.add(stringCategory.split(",")[1]);
			} else {
				categoryId = stringCategory;
				tagNames.add(categoryId);
			}
			tagIds.add(Integer.parseInt(categoryId));
			int categoryValue = Integer.parseInt(categoryId);
			// loadedFlags was just created, so its first flag is always false here and the first
			// tab's products are always requested during the build.
			if (i == 0 && loadedFlags[0] != true) {
				ApiClient.getInstance().requestCategoryData(categoryValue, 10,
						new ProductCallBack(this, homeProductEntity));
			}
			// String.valueOf turns a null name into the text "null" instead of throwing.
			tabView.setText(new StringBuilder(String.valueOf(homeProductEntity.getName()))
					.toString());
			tabView.setTextSize(16);
			if (i == 0) {
				selectedTab = tabView;
				selectedTab.setTextColor(getResources().getColor(
						R.color.head_text));
			} else {
				tabView.setTextColor(getResources().getColor(
						R.color.codeclass_textcolor));
			}
			// Each tab is 65dp tall; switchTab places the highlight bar at index * 65 + 13 dp,
			// which relies on this height.
			android.widget.LinearLayout.LayoutParams linearLayoutparams = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dipToPx(this, 65));
			linearLayoutparams.gravity = Gravity.CENTER;
			tabView.setGravity(Gravity.CENTER);
			tabView.setLayoutParams(linearLayoutparams);
			// The tag holds the tab index, so a click listener can tell which tab was pressed.
			tabView.setTag(i);
			tabView.setOnClickListener(new CategoryTabClickListener(this,
					tabView));
			tabViews.add(tabView);
			leftLinearLayout.addView(tabView, i);
		}

		// getMeasuredHeight gives the last measured height and is 0 if the column has not been
		// laid out yet, which would make every page built afterwards 0 pixels tall.
		pageHeight = leftRelativeLayout.getMeasuredHeight();
	}

	/**
	 * Rebuilds a single page from productsByTab, for use after that tab's list changes; pullViews
	 * must already hold a page for the index.
	 */
	final void showTabContent(int index) {
		LinearLayout pageContent = (LinearLayout) pullViews.get(index)
				.findViewById(R.id.fenleirightlayout);
		pageContent.removeAllViews();
		FenleiGridAdapter adapter = new FenleiGridAdapter(
				productsByTab.get(index));
		// Rows are added straight into a LinearLayout with no recycling, which is why getView is
		// always called with a null convertView.
		for (int i = 0; i < adapter.getCount(); i++) {
			pageContent.addView(adapter.getView(i, null, null), i);
		}
	}

	final void switchTab() {
		// Products are requested only the first time a tab is shown; the bar animation below
		// starts whether or not data is loaded.
		if (!loadedFlags[currentIndex]) {
			ApiClient.getInstance().requestCategoryData(tagIds.get(currentIndex), 10,
					new ProductListCallBack(this));
		}

		// For example, tab 2 gives 2 * 65 + 13 = 143dp, converted to pixels, so the bar moves from
		// 13dp down to the third tab.
		currentOffset = DensityUtil.dipToPx(this, currentIndex * 65 + 13);
		ModelfiveBarAnimation animation = new ModelfiveBarAnimation(this,
				leftLayoutBar, tabBaseOffset, currentOffset);
		leftLayoutBar.startAnimation(animation);
		animation.setAnimationListener(new TabHighlightAnimListener(this));
	}

	/**
	 * Inflates one page per category and stacks them inside pullContentLayout, each pageHeight
	 * tall, then attaches listeners that move between neighbouring pages.
	 */
	final void buildPages() {
		pullContentLayout.removeAllViews();
		pullViews.clear();
		for (int i = 0; i < homeProducts.size(); i++) {
			PullToRefreshProView pullRefreshBottom = (PullToRefreshProView) inflater
					.inflate(R.layout.fenleipro_item, null);
			pullRefreshBottom.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, pageHeight));

			LinearLayout pageContent = (LinearLayout) pullRefreshBottom
					.findViewById(R.id.fenleirightlayout);
			FenleiGridAdapter adapter = new FenleiGridAdapter(
					productsByTab.get(i));
			pageContent.removeAllViews();
			for (int j = 0; j < adapter.getCount(); j++) {
				pageContent.addView(adapter.getView(j, null, null), j);
			}

			// The page is added to pullViews before its listener is built, because the
			// PullRefreshListener constructor reads pullViews at this index and the one before it.
			pullViews.add(pullRefreshBottom);
			pullContentLayout.addView(pullRefreshBottom, i);
			// The first page cannot be pulled down and the last cannot be pulled up. With a single
			// category the first branch wins: its header is disabled and its footer listener does
			// nothing, since onFooterRefresh needs an index below size - 1.
			if (i == 0) {
				pullRefreshBottom.setHeaderRefresh(false);
				pullRefreshBottom
						.setOnFooterRefreshListener(new PullRefreshListener(i));
			} else if (i == homeProducts.size() - 1) {
				pullRefreshBottom.setFooterRefresh(false);
				pullRefreshBottom
						.setOnHeaderRefreshListener(new PullRefreshListener(i));
			} else {
				pullRefreshBottom
						.setOnHeaderRefreshListener(new PullRefreshListener(i));
				pullRefreshBottom
						.setOnFooterRefreshListener(new PullRefreshListener(i));
			}
		}
	}

	/**
	 * Logs the action, then dispatches on type: 18 product or search, 19 forum post, 20 grid game,
	 * 21 web page, 22 in-app deep link; any other type is only logged.
	 */
	public void handleAction(BaseActivity activity, int mLogModel,
			int mLogAction, int type, String data, String title) {
		activity.logOperation("Mod-" + mLogModel, "Adv-" + mLogAction, type
				+ "", title);
		switch (type) {
		case 18: {
			// A comma after the first character means a list of ids and opens a titled search; a
			// single id, or a string starting with a comma, opens the product detail with it as
			// "Cid".
			if (data.indexOf(',') > 0) {
				CodeSearchActivity.launchWithTitle(MainActivity.instance, data,
						title);
			} else {
				Intent it = new Intent(MainActivity.instance,
						ProDetailActivity.class);
				it.putExtra("Cid", data);

				MainActivity.instance.startActivity(it);
				MainActivity.instance.overridePendingTransition(
						R.anim.activity_right_in, 0);

			}
			break;
		}
		case 19: {
			Gson gson = new Gson();
			// The data is parsed twice: first as a ResultEntity, then its content string as a list
			// of forum entries, of which only the first is opened.
			List<ForumEntity> forumList = gson.fromJson(
					gson.fromJson(data, ResultEntity.class).getContent(),
					new ForumListToken(this).getType());
			if (forumList != null && forumList.size() > 0) {
				ForumEntity forumEntity = forumList.get(0);
				// Forum category 21 opens the video screen; every other category opens the normal
				// forum detail.
				if (forumEntity.getCId() == 21) {
					VideoDetailActivity.start(MainActivity.instance,
							forumEntity);
				} else {
					Intent it = new Intent(MainActivity.instance,
							ForumDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("forum", forumEntity);
					it.putExtras(bundle);
					MainActivity.instance.startActivity(it);
					MainActivity.instance
							.overridePendingTransition(
									R.anim.slide_right_in, 0);
				}
			}
			break;
		}
		case 20: {
			Gson gson = new Gson();
			List<GirdGameEndtity> girdgameList = gson.fromJson(
					gson.fromJson(data, ResultEntity.class).getContent(),
					new GridGameListToken(this).getType());
			GridGameInfoActivity.launch(MainActivity.instance,
					girdgameList.get(0));
			break;
		}
		case 21:
			// Pages that need a login carry "islogin=1" in their URL; when no user is signed in,
			// checkLogin opens the login screen and the page is not shown.
			boolean needLogin = data.contains("islogin=1");
			if (needLogin) {
				boolean isSuccess = checkLogin(data, title);
				if (isSuccess) {
					String m_data = data;
					// For a sign-in page the user id and session are appended as extra query
					// parameters, which assumes the URL already has a query string.
					if (title != null && title.contains("签到")) {
						m_data += "&userid="
								+ UserSession.getInstance().getUserId()
								+ "&userSeeion="
								+ UserSession.getInstance().getSession();
					}
					WebActivity.startWithBars(MainActivity.instance, m_data,
							title, 1, 0);
				}

			} else {
				WebActivity.startWithBars(MainActivity.instance, data,
						title, 1, 0);
			}
			break;
		case 22: {
			openUri(MainActivity.instance, data);
			break;
		}
		}

	}

	private boolean checkLogin(String data, String title) {
		// A user id of -1 means nobody is signed in; the page's data and title go to the login
		// screen with the flag "WebActivity".
		if (UserSession.getInstance().getUserId() == -1) {
			ToastUtil.showToast("请先登录");
			Intent it = new Intent(this, UserLoginRegisterActivity.class);
			it.putExtra("flag", "WebActivity");
			it.putExtra("data", data);
			it.putExtra("title", title);
			this.startActivity(it);
			MainActivity.instance
					.overridePendingTransition(R.anim.slide_right_in, 0);
			return false;
		}
		return true;

	}

	/**
	 * Only "openapp" links are handled. act ".apk" starts a download of the url parameter; any
	 * other act is a class name in this app, launched with the param JSON as string extras.
	 */
	public void openUri(Activity activity, String data) {
		Uri uri = Uri.parse(data);
		String act = uri.getQueryParameter("act");
		if (uri.getScheme().equals("openapp")) {
			String objectid = uri.getQueryParameter("objectid");
			if (act.equals(".apk")) {
				String url = uri.getQueryParameter("url");
				String name = null;
				try {

					// apkname is URL-decoded once more after getQueryParameter's own decoding; if
					// decoding fails, the name stays null and the toast shows "null".
					name = URLDecoder.decode(uri.getQueryParameter("apkname"),
							"utf-8");

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				// The game action is reported before the download starts; objectid must be an
				// integer or valueOf throws.
				GridGameAdapter.reportGameAction(1, Integer
						.valueOf(objectid).intValue());
				DownloadManager.sharedInstance.startDownload(activity, url,
						name, "");
				ToastUtil.showToast("正在下载\"" + name + "\"");
			} else {
				try {
					JSONObject json = null;
					try {
						if (uri.getQueryParameter("param") != null) {
							Logger.debug(URLDecoder.decode(
									uri.getQueryParameter("param"), "utf-8"));
							// param is URL-decoded and its "&quot;" entities turned back into
							// quotes before parsing, so an HTML-escaped JSON object still parses.
							json = new JSONObject(URLDecoder.decode(uri
									.getQueryParameter("param"), "utf-8").replace(
									"&quot;", "\""));
						}
					} catch (UnsupportedEncodingException e) {

						e.printStackTrace();
					}
					Intent intent = new Intent();
					// The component is App.packageName plus the act value, so act must be a full
					// class name inside this application.
					intent.setComponent(new ComponentName(App.packageName, act));
					if (json != null) {

						// Every value is added as a string extra under its own key; a key that
						// fails is skipped and the rest are still copied.
						for (int i = 0; i < json.length(); i++) {

							try {
								String key = json.names().getString(i);
								intent.putExtra(key, json.getString(json.names()
										.getString(i)));

							} catch (JSONException e) {

								e.printStackTrace();
							}
						}
					}

					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_right_in, 0);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Shared by a page's pull-down and pull-up gestures; after 400 ms the runnables move to the
	 * neighbouring category page.
	 */
	class PullRefreshListener implements
			PullToRefreshProView.OnHeaderRefreshListener,
			PullToRefreshProView.OnFooterRefreshListener {

		// The screen, for the runnables and animation listeners this listener hands on.
		final CodeClassActivity activity = CodeClassActivity.this;

		int index;
		/**
		 * prevPull stays null for page 0, because there is no page above it.
		 */
		PullToRefreshProView currentPull, prevPull;
		/**
		 * Starts at -1 and changes only through setRetryCount.
		 */
		int retryCount = -1;

		public PullRefreshListener(int index) {
			this.index = index;
			this.currentPull = pullViews.get(index);
			if (this.index > 0) {
				this.prevPull = pullViews.get(index - 1);
			}
		}

		public void setPrevPull(PullToRefreshProView pull) {
			prevPull = pull;
		}

		public void setRetryCount(int count) {
			retryCount = count;
		}

		@Override
		public void onFooterRefresh(PullToRefreshProView view) {
			// A footer pull on the last page does nothing, because there is no next category.
			if (currentPull != null
					&& this.index < homeProducts.size() - 1) {
				currentPull.postDelayed(new PullDownRunnable(this), 400);
			}

		}

		@Override
		public void onHeaderRefresh(PullToRefreshProView view) {
			// A header pull on the first page does nothing, because there is no previous category.
			if (currentPull != null && this.index > 0) {
				currentPull.postDelayed(new PullUpRunnable(this), 400);
			}

		}

	}

	/**
	 * Lays out one category's products as rows: row 0 is a wide banner with item 0, and each
	 * following row holds two images.
	 */
	class FenleiGridAdapter extends BaseAdapter {
		// The screen, for the click listeners this adapter hands on.
		final CodeClassActivity activity = CodeClassActivity.this;
		private List<HomePageProEntity> items = new ArrayList<HomePageProEntity>();

		public FenleiGridAdapter(List<HomePageProEntity> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// With n items there are (n + 2) / 2 rows: n = 0 or 1 gives a single banner row, n = 5
			// gives 3 rows and n = 8 gives 5.
			return (items.size() + 2) / 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The item at the position is used only for the banner row; other rows read items 2r -
			// 1 and 2r for row r.
			HomePageProEntity homepageProductEntity = items.size() > position ? items
					.get(position) : null;
			// This test comes before the see-more test, so with fewer than two items, where n / 2
			// is 0, no see-more row is built.
			if (position == 0) {
				convertView = inflater.inflate(
						R.layout.fenlei_topimagelayout, null);
				GridItemImageView gridItemImageView = (GridItemImageView) convertView
						.findViewById(R.id.fenleiTopImage);
				// An item with no image URL is shown without an image and gets no click listener;
				// the same rule holds in every slot below.
				if (items.size() > position) {
					if (homepageProductEntity.getImage() != null
							&& !homepageProductEntity.getImage().equals("")) {
						String imageUrl = ImageFileUtils.getCachedPath(
								homepageProductEntity.getImage(),
								"/.garnelio/class/");
						App.imageLoader.displayImage(imageUrl,
								gridItemImageView, displayOptions2,
								imageListener2);
						gridItemImageView
								.setOnClickListener(new ProEntityClickListener(
										this, homepageProductEntity));
					}
				}
				return convertView;
			} else if (position == items.size() / 2) {
				convertView = inflater.inflate(R.layout.fenlei_itemlayout, null);
				GridItemImageView bottomGridItemImageView1 = (GridItemImageView) convertView
						.findViewById(R.id.item1);
				GridItemImageView bottomGridItemImageView2 = (GridItemImageView) convertView
						.findViewById(R.id.item2);
				if (items.size() == position * 2 + 1) {
					HomePageProEntity homepageProductEntityLeftBottom = items
							.get(position * 2 - 1);
					if (homepageProductEntityLeftBottom.getImage() != null
							&& !homepageProductEntityLeftBottom.getImage()
									.equals("")) {
						String imageUrl = ImageFileUtils.getCachedPath(
								homepageProductEntityLeftBottom.getImage(),
								"/.garnelio/class/");
						App.imageLoader.displayImage(imageUrl,
								bottomGridItemImageView1, displayOptions2,
								imageListener2);
						bottomGridItemImageView1
								.setOnClickListener(new ProEntityLogClickListener(
										this, homepageProductEntityLeftBottom));
					}
					bottomGridItemImageView2
							.setImageResource(R.drawable.fenlei_seemore);
					bottomGridItemImageView2
							.setOnClickListener(new SelectedProOpenListener(
									this));
				} else {
					bottomGridItemImageView1
							.setImageResource(R.drawable.fenlei_seemore);
					bottomGridItemImageView1
							.setOnClickListener(new ProCategoryOpenListener(
									this));
				}
				return convertView;
			} else {
				convertView = inflater.inflate(R.layout.fenlei_itemlayout, null);
				GridItemImageView bottomGridItemImageView1 = (GridItemImageView) convertView
						.findViewById(R.id.item1);
				GridItemImageView bottomGridItemImageView2 = (GridItemImageView) convertView
						.findViewById(R.id.item2);
				// For row r the left image is item 2r - 1 and the right is item 2r; with n = 8,
				// row 1 shows items 1 and 2, and row 3 shows items 5 and 6.
				if (items.size() > position * 2 - 1) {
					HomePageProEntity homepageProductEntityLeftBottom = items
							.get(position * 2 - 1);
					if (homepageProductEntityLeftBottom.getImage() != null
							&& !homepageProductEntityLeftBottom.getImage()
									.equals("")) {
						String imageUrl = ImageFileUtils.getCachedPath(
								homepageProductEntityLeftBottom.getImage(),
								"/.garnelio/class/");
						App.imageLoader.displayImage(imageUrl,
								bottomGridItemImageView1, displayOptions2,
								imageListener2);
						bottomGridItemImageView1
								.setOnClickListener(new ProEntityStatClickListener(
										this, homepageProductEntityLeftBottom));
					}
				}
				if (items.size() > position * 2) {
					HomePageProEntity homepageProductEntityRightBottom = items
							.get(position * 2);

					if (homepageProductEntityRightBottom.getImage() != null
							&& !homepageProductEntityRightBottom.getImage()
									.equals("")) {
						String imageUrl = ImageFileUtils
								.getCachedPath(
										homepageProductEntityRightBottom
												.getImage(), "/.garnelio/class/");
						App.imageLoader.displayImage(imageUrl,
								bottomGridItemImageView2, displayOptions2,
								imageListener2);
						bottomGridItemImageView2
								.setOnClickListener(new ProEntityTapClickListener(
										this, homepageProductEntityRightBottom));
					}
				}

				return convertView;
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// When coming back from another screen outside search mode, an open tag panel is closed
		// and the category view restored, as onKeyDown does.
		if (!searchActive) {
			if (tagLayout.getVisibility() == View.VISIBLE) {
				inputMethodManager.hideSoftInputFromWindow(
						searchEdit.getWindowToken(), 0);
				tagLayout.setVisibility(View.GONE);
				fenleiLayout.setVisibility(View.VISIBLE);
				searchRegionLayout.setVisibility(View.VISIBLE);
				searchEditLayout.setVisibility(View.GONE);
				searchEdit.setText("");
				FenleiHead_outAnima headAnima = new FenleiHead_outAnima(this,
						headLayout, searchRegionLayout);
				headLayout.startAnimation(headAnima);
			}
		}

		if (startFlag == 1) {
			searchRegionLayout.postDelayed(new ResetClickRunnable(this), 250);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes the tag panel and is consumed here; otherwise the base class decides.
		if (tagLayout.getVisibility() == View.VISIBLE) {
			inputMethodManager.hideSoftInputFromWindow(
					searchEdit.getWindowToken(), 0);
			fenleiLayout.setVisibility(View.VISIBLE);
			tagLayout.setVisibility(View.GONE);
			searchRegionLayout.setVisibility(View.VISIBLE);
			searchEditLayout.setVisibility(View.GONE);
			searchEdit.setText("");
			FenleiHead_outAnima headAnima = new FenleiHead_outAnima(this,
					headLayout, searchRegionLayout);
			headLayout.startAnimation(headAnima);
			return true;
		}

		return handleKeyDown(keyCode, event, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opening the search hides the categories, requests search tags (category 64, size 10) and
		// animates the header; SearchAnimListener runs when the animation ends.
		case R.id.searchregion:
			fenleiLayout.setVisibility(View.GONE);
			loadSearchTags(64, 10);
			tagLayout.setVisibility(View.VISIBLE);
			FenleiHeadAnima headAnima = new FenleiHeadAnima(this, headLayout,
					searchRegionLayout);
			headAnima.setAnimationListener(new SearchAnimListener(this));
			headLayout.startAnimation(headAnima);
			break;
		case R.id.search_delete:
			searchEdit.setText("");
			break;
		case R.id.searchedit_text:
			// Outside search mode this button closes the tag panel; once searchActive is set, it
			// logs the press and starts a search with the typed text.
			if (!searchActive) {
				inputMethodManager.hideSoftInputFromWindow(
						searchEdit.getWindowToken(), 0);
				fenleiLayout.setVisibility(View.VISIBLE);
				tagLayout.setVisibility(View.GONE);
				searchRegionLayout.setVisibility(View.VISIBLE);
				searchEditLayout.setVisibility(View.GONE);
				searchEdit.setText("");
				FenleiHead_outAnima headAnima1 = new FenleiHead_outAnima(this,
						headLayout, searchRegionLayout);
				headAnima1.setAnimationListener(new SearchCloseAnimListener(
						this));
				headLayout.startAnimation(headAnima1);
			} else {

				CodeClassActivity.instance.logOperation(
						"CodeClassActivity",
						"MyOnClickListener", "btn_search",
						"搜索");
				CodeSearchActivity.launch(MainActivity.instance, searchEdit
						.getText().toString());
			}
			break;
		case R.id.changetext:
			// Requests the same tag list again (category 64, size 10), so the panel can show
			// another set.
			loadSearchTags(64, 10);
			break;
		}
	}

	public void loadSearchTags(int categoryId, int pageSize) {
		ApiClient.getInstance().requestCategoryData(categoryId, pageSize, new CodeMenuCallBack(this));
	}

	public void initData() {
		// The wait dialog is shown before base data is requested; CodeClassPreferentialCallBack
		// receives the result.
		WaitDialog.show(this);
		ApiClient.getInstance().requestBaseData(new CodeClassPreferentialCallBack(this));
	}

	/**
	 * Every bitmap that loads is handed to SaveImageTask so it can be shown from local storage
	 * later; a null bitmap is ignored.
	 */
	private class ImageLoadListener extends SimpleImageLoadingListener {
		/**
		 * Records each URI the first time it finishes loading; a repeat load adds nothing.
		 */
		final List<String> loadedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage == null) {
				return;
			}

			new SaveImageTask().execute(imageUri, loadedImage);
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				loadedUris.add(imageUri);
			}
		}
	}

	private class SaveImageTask extends AsyncTask<Object, Void, Integer> {

		@Override
		protected Integer doInBackground(Object... params) {
			return saveToCache(params);
		}

		protected Integer saveToCache(Object... params) {
			String imageUri = (String) params[0];
			Bitmap loadedImage = (Bitmap) params[1];
			if (imageUri.contains("file://")) {
				return null;
			}
			// Runs only while external storage is mounted; otherwise the image is not saved.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String folderPath = Environment.getExternalStorageDirectory()
						+ "/.garnelio/class/";
				File folder = new File(folderPath); // 本地路径
				if (!folder.exists()) {
					// mkdir creates only the last folder, so the write depends on the storage root
					// already existing.
					folder.mkdir();
				}
				// The file name comes from the encoded URI plus ".jp" in the same folder used for
				// display, and an existing file is never overwritten.
				String fileName = AppUtils.encodeFileName(imageUri);
				File file = new File(folderPath + fileName + ".jp");
				if (!file.exists()) {
					ImageFileUtils.saveBitmapAsJpeg(loadedImage, file);// 保存图片;
				}
			}

			return null;
		}
	}
}
