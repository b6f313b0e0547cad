/*
 * Shows the detail page for one game entity carried in the launching Intent, and either opens that
 * game or starts its download. launch() packs the entity under the "game" key; onCreate builds the
 * screenshot image options and then calls populateViews, which binds every view, fills in text,
 * screenshots, stars and the button label, and finally requests up to six recommendations.
 * showRecommendGames parses each recommendation into recommendGames and fills the six fixed slots
 * in list order. The click listeners, layout listener and network callbacks are all built with
 * this activity, and its public methods expose the launch/download logic and the parsing steps.
 */
package com.garnelio.girdgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.image.ImageLoadTask;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.AppDownloader;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.PackageUtils;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.weight.ConfirmDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GridGameInfoActivity extends SwipeBaseActivity {
	private TextView gameNameText = null;
	private ImageView gameIcon = null;
	private TextView gameTitleText = null;
	private ImageView starOneImage = null;
	private ImageView starTwoImage = null;
	private ImageView starThreeImage = null;
	private ImageView starFourImage = null;
	private ImageView starFiveImage = null;
	private TextView sizeText = null;
	private HorizontalScrollView scrollView;
	private LinearLayout gameIconLayout;
	private TextView versionText = null;
	private TextView languageText = null;
	private TextView downloadCountText = null;
	private TextView updateTimeText = null;
	TextView introText = null;
	private RelativeLayout slotOneLayout;
	private RelativeLayout slotTwoLayout;
	private RelativeLayout slotThreeLayout;
	private RelativeLayout slotFourLayout;
	private RelativeLayout slotFiveLayout;
	private RelativeLayout slotSixLayout;

	private ImageView slotOneIcon = null;
	private TextView slotOneName = null;
	private TextView slotOneCount = null;
	private ImageView slotTwoIcon = null;
	private TextView slotTwoName = null;
	private TextView slotTwoCount = null;
	private ImageView slotThreeIcon = null;
	private TextView slotThreeName = null;
	private TextView slotThreeCount = null;
	private ImageView slotFourIcon = null;
	private TextView slotFourName = null;
	private TextView slotFourCount = null;
	private ImageView slotFiveIcon = null;
	private TextView slotFiveName = null;
	private TextView slotFiveCount = null;
	private ImageView slotSixIcon = null;
	private TextView slotSixName = null;
	private TextView slotSixCount = null;
	private Button downloadButton = null;
	private LayoutInflater inflater;
	private DrawableLoader imageHelper = null;
	/**
	 * Deserialized from the "game" extra in populateViews; nearly every method reads it, so it
	 * must be set before any listener can fire.
	 */
	GirdGameEndtity gameEntity = null;
	private DisplayImageOptions displayOptions;
	private DisplayImageOptions iconOptions;
	/**
	 * Self-reference assigned in onCreate and used as the Context for package checks, launches,
	 * downloads and the login screen; it stays null until onCreate runs.
	 */
	private GridGameInfoActivity activity = null;
	/**
	 * Screenshot URLs from the comma-separated image string, in the order they are inflated into
	 * the horizontal strip.
	 */
	private List<String> imageUrls = null;
	List<HomePageProEntity> recommendProList = null;
	LinearLayout contentLayout = null;
	/**
	 * Captured once in populateViews and passed to every isInstalled call, so each installed check
	 * on this page reuses this one list.
	 */
	public List<String> installedPackages = null;
	/**
	 * Filled by parseRecommendGame with one entry per recommendation, so index i here matches slot
	 * i in showRecommendGames.
	 */
	List<GirdGameEndtity> recommendGames = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_info_page);
		activity = this;
		// The options must exist before populateViews, which passes them for every screenshot and
		// recommendation icon: the same placeholder covers loading, empty URI and failure, images
		// stay unscaled, are cached in memory but not on disk, and fade in over 400 ms.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.gridview_item_bg)
				.showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE).cacheInMemory(true)
				.cacheOnDisk(false).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build();
		populateViews();
	}

	/**
	 * Entry point for other screens: the entity is serialized into the Intent so populateViews can
	 * read it back on the other side.
	 */
	public static void launch(Activity activity, GirdGameEndtity gameEntity) {
		Intent intent = new Intent(activity, GridGameInfoActivity.class);
		Bundle bundle = new Bundle();
		// The key must stay "game"; populateViews looks the entity up by exactly this name and
		// casts it back to GirdGameEndtity.
		bundle.putSerializable("game", gameEntity);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// The new page slides in from the right, and 0 means the calling activity gets no exit
		// animation.
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@SuppressLint("SimpleDateFormat")
	private void populateViews() {
		inflater = LayoutInflater.from(this);
		// Requires extras; starting this activity without them (other than through launch) makes
		// getExtras() return null and this line throw.
		gameEntity = (GirdGameEndtity) getIntent().getExtras().get("game");
		recommendGames = new ArrayList<GirdGameEndtity>();
		// Taken before any install check below, since both the button label and openOrDownload go
		// through isInstalled with this list.
		installedPackages = PackageUtils.getInstalledPackages(activity);
		imageHelper = new DrawableLoader();
		contentLayout = (LinearLayout) this.findViewById(R.id.layout005);
		imageUrls = new ArrayList<String>();
		gameNameText = (TextView) this.findViewById(R.id.txt_gamename);
		gameIcon = (ImageView) this.findViewById(R.id.img_gameicon);
		gameTitleText = (TextView) this.findViewById(R.id.txt_gamename1);
		starOneImage = (ImageView) this.findViewById(R.id.imgview_star01);
		starTwoImage = (ImageView) this.findViewById(R.id.imgview_star02);
		starThreeImage = (ImageView) this.findViewById(R.id.imgview_star03);
		starFourImage = (ImageView) this.findViewById(R.id.imgview_star04);
		starFiveImage = (ImageView) this.findViewById(R.id.imgview_star05);
		sizeText = (TextView) this.findViewById(R.id.txt_gamesize);
		gameIconLayout = (LinearLayout) this.findViewById(R.id.gameiconlayout);
		scrollView = (HorizontalScrollView) this
				.findViewById(R.id.game_horizontal);
		versionText = (TextView) this.findViewById(R.id.txt_version);
		languageText = (TextView) this.findViewById(R.id.txt_languge);
		downloadCountText = (TextView) this.findViewById(R.id.txt_downloadsize);
		updateTimeText = (TextView) this.findViewById(R.id.txt_updatetime);

		introText = (TextView) this.findViewById(R.id.txt_intro);

		slotOneLayout = (RelativeLayout) this.findViewById(R.id.rlayout_one);
		slotTwoLayout = (RelativeLayout) this.findViewById(R.id.rlayout_two);
		slotThreeLayout = (RelativeLayout) this
				.findViewById(R.id.rlayout_three);
		slotFourLayout = (RelativeLayout) this.findViewById(R.id.rlayout_four);
		slotFiveLayout = (RelativeLayout) this.findViewById(R.id.rlayout_five);
		slotSixLayout = (RelativeLayout) this.findViewById(R.id.rlayout_six);
		slotOneIcon = (ImageView) this.findViewById(R.id.img_one);
		slotOneName = (TextView) this.findViewById(R.id.text_one);
		slotOneCount = (TextView) this.findViewById(R.id.count_one);
		slotTwoIcon = (ImageView) this.findViewById(R.id.img_two);
		slotTwoName = (TextView) this.findViewById(R.id.text_two);
		slotTwoCount = (TextView) this.findViewById(R.id.count_two);
		slotThreeIcon = (ImageView) this.findViewById(R.id.img_three);
		slotThreeName = (TextView) this.findViewById(R.id.text_three);
		slotThreeCount = (TextView) this.findViewById(R.id.count_three);
		slotFourIcon = (ImageView) this.findViewById(R.id.img_four);
		slotFourName = (TextView) this.findViewById(R.id.text_four);
		slotFourCount = (TextView) this.findViewById(R.id.count_four);
		slotFiveIcon = (ImageView) this.findViewById(R.id.img_five);
		slotFiveName = (TextView) this.findViewById(R.id.text_five);
		slotFiveCount = (TextView) this.findViewById(R.id.count_five);
		slotSixIcon = (ImageView) this.findViewById(R.id.img_six);
		slotSixName = (TextView) this.findViewById(R.id.text_six);
		slotSixCount = (TextView) this.findViewById(R.id.count_six);

		downloadButton = (Button) this.findViewById(R.id.btn_download);

		// Each comma-separated piece becomes one screenshot URL; a null string leaves imageUrls
		// empty, so the strip stays empty and gets no touch listener.
		String imgs = gameEntity.getImgs();
		if (imgs != null) {
			String[] img = imgs.split(",");
			for (int i = 0; i < img.length; i++) {
				imageUrls.add(img[i]);
			}
		}
		// The touch listener is attached only when at least one screenshot exists, so an empty
		// strip keeps its default touch handling.
		if (imageUrls.size() > 0) {
			this.scrollView.setOnTouchListener(new GameInfoTouchListener(this));
			for (int i = 0; i < imageUrls.size(); i++) {
				View view = inflater.inflate(R.layout.gameintro_grid_image,
						null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.game_iv);
				String gameName = imageUrls.get(i);
				App.imageLoader.displayImage(gameName, imageView,
						displayOptions);
				// Adding at index i keeps screenshots in the same left-to-right order as the
				// comma-separated source.
				gameIconLayout.addView(view, i);
			}
		}

		showStars();
		// Three labels: the launch label if the package is installed, the in-progress label if
		// AppDownloader's current APK name equals this game's package, otherwise the plain
		// download label.
		if (isInstalled(gameEntity.getAppBaginfo())) {
			downloadButton.setText("启 动 ");
		} else {
			if (AppDownloader.shared.getApkName().equals(
					gameEntity.getAppBaginfo()))
				downloadButton.setText("下 载 中");
			else
				downloadButton.setText("下 载 ");
		}

		findViewById(R.id.backlayout).setOnClickListener(this.clickListener);
		downloadButton.setOnClickListener(this.clickListener);
		gameNameText.setText(gameEntity.getAppName());
		ImageLoadTask.display(gameIcon, gameEntity.getAppIcon(), GridGameInfoActivity.this);
		gameTitleText.setText(gameEntity.getAppName());
		// For example a packet size of 2560 becomes 2.5, which the "#.00" pattern below prints as
		// "2.50", giving a label ending in "2.50MB".
		Double s =  (double) Double.valueOf(gameEntity.getPacketSize()) / 1024;// 转换为mb
		DecimalFormat df = new DecimalFormat("#.00");
		sizeText.setText("大小：" + df.format(s) + "MB");
		// Only language codes 1 and 2 change the label; any other value leaves the text the layout
		// supplies.
		if (gameEntity.getLanguage() == 1) {
			languageText.setText("语言：简体中文");
		} else if (gameEntity.getLanguage() == 2) {
			languageText.setText("语言：英文");
		}
		int paddingLeft = introText.getPaddingLeft();
		int paddingRight = introText.getPaddingRight();
		float textSize = introText.getTextSize();
		int screenWidth = introText.getWidth();
		// Estimates how many characters fit on one line: for a width of 720, paddings of 20 each
		// and a text size of 40 px, n = (720 - 20 - 20) / 40 = 17.
		int n = (int) ((screenWidth - paddingLeft - paddingRight) / textSize);
		
		// Text longer than two estimated lines (34 characters in the example above) goes through
		// setTextAfterLayout, which registers EllipsizeLayoutListener on the view tree; shorter
		// text is set directly.
		if (gameEntity.getAppInfo().length() > n*2) {
			setTextAfterLayout(introText, gameEntity.getAppInfo());
		} else {
			introText.setText(gameEntity.getAppInfo());
		}
		
		introText.setOnClickListener(clickListener);

		downloadCountText.setText("下载次数：" + gameEntity.getDownNums());
		versionText.setText("版本：" + gameEntity.getVersion());
		// Keeps only the first ten characters of the update time, so the string must have at least
		// ten characters or substring throws.
		String time = gameEntity.getUpdateTime().substring(0, 10);
		updateTimeText.setText("更新时间：" + time);
		// Asks for at most 6 entries, matching the six fixed slots that showRecommendGames can
		// fill.
		this.requestRecommendList(66, 6);

	}

	/**
	 * The level counts half steps: level k gives k / 2 slots with game_star_all and, when k is
	 * odd, one more slot with game_star_ban, with the rest game_star_no; for example 7 gives three
	 * full, the fourth ban and the fifth no. Levels outside 1 to 10 change no backgrounds.
	 */
	private void showStars() {
		if (gameEntity.getStarLevel() == 1) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_ban);
			this.starTwoImage.setBackgroundResource(R.drawable.game_star_no);
			this.starThreeImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFourImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 2) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage.setBackgroundResource(R.drawable.game_star_no);
			this.starThreeImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFourImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 3) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_ban);
			this.starThreeImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFourImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 4) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFourImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 5) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage
					.setBackgroundResource(R.drawable.game_star_ban);
			this.starFourImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 6) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFourImage.setBackgroundResource(R.drawable.game_star_no);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 7) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFourImage
					.setBackgroundResource(R.drawable.game_star_ban);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 8) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFourImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFiveImage.setBackgroundResource(R.drawable.game_star_no);
		} else if (gameEntity.getStarLevel() == 9) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFourImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFiveImage
					.setBackgroundResource(R.drawable.game_star_ban);
		} else if (gameEntity.getStarLevel() == 10) {
			this.starOneImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starTwoImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starThreeImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFourImage
					.setBackgroundResource(R.drawable.game_star_all);
			this.starFiveImage
					.setBackgroundResource(R.drawable.game_star_all);
		}
	}

	/**
	 * Delegates to PackageUtils with the package list captured in populateViews rather than taking
	 * a new one.
	 */
	public boolean isInstalled(String packageName) {
		return PackageUtils.isAppInstalled(activity, packageName,
				installedPackages);
	}

	/**
	 * Static so it can be called without an instance; in this class type 2 is sent before
	 * launching an installed game and type 1 before starting a download.
	 */
	public static void sendLogRequest(int type, int appId) {
		ApiClient.getInstance().getGirdGameLog(type, appId,
				new TextResponseCallback());
	}

	/**
	 * Created during field initialization, before onCreate, and shared by the back layout, the
	 * download button and the intro text.
	 */
	private View.OnClickListener clickListener = new GameInfoClickListener(this);

	/**
	 * 在textView布局完成后设置文本
	 * 
	 * @param textView
	 * @param strContent
	 */
	private void setTextAfterLayout(TextView textView, final String strContent) {
		// A null string registers nothing, so the text view keeps whatever text it already had.
		if (strContent != null) {
			ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
			// 给textView注册layout完成的事件回调监听器
			EllipsizeLayoutListener layoutListener = new EllipsizeLayoutListener(
					this, textView, strContent);
			viewTreeObserver.addOnGlobalLayoutListener(layoutListener);

		}
	}

	/**
	 * Looks up R.drawable by field name through reflection and returns that field's integer id; an
	 * unknown name or any other reflection failure is printed and yields 0.
	 */
	public int getDrawableResId(String fieldName) {
		int resId = 0;
		try {
			int value = Integer.parseInt(R.drawable.class
					.getField(fieldName).get(null).toString());
			resId = value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;

	}

	/**
	 * The RecommendListCallback is handed this activity, so the response comes back to this page.
	 */
	private void requestRecommendList(int type, int max) {
		ApiClient.getInstance().getHomeRecommendTop(type, max,
				new RecommendListCallback(this));
	}

	/**
	 * Two-stage Gson parse: the string is first read as a ResultEntity, and its content string is
	 * then read as a list of GirdGameEndtity using the type supplied by GameEntityListType.
	 */
	public void parseRecommendGame(int j, String recommendContent) {
		Gson gson = new Gson();
		ResultEntity parsedResult = gson.fromJson(recommendContent,
				ResultEntity.class);
		List<GirdGameEndtity> gameEntities = gson.fromJson(
				parsedResult.getContent(),
				new GameEntityListType(this).getType());
		// Only the first game of each parsed list is kept; an empty list makes get(0) throw, so
		// each recommendation must hold at least one game.
		this.recommendGames.add(gameEntities.get(0));
	}

	/**
	 * Fills slots in order from the list; slots beyond the list size are not touched and keep the
	 * visibility the layout gives them.
	 */
	public void showRecommendGames(List<HomePageProEntity> recommendlist) {
		// 计算图标的大小
		int width = (SettingStore.getScreenWidth() - SettingStore.dpToPx(8.0F)) / 4;
		// Icon side length is a quarter of the screen width after an 8 dp margin, minus 10 px; for
		// a 1080 px screen where dpToPx(8) returns 24, that is (1080 - 24) / 4 - 10 = 254.
		width = width - 10;

		for (int i = 0; i < recommendlist.size(); i++) {

			// Must run before the switch because each case reads recommendGames.get(i), which
			// exists only because this call appends exactly one entry per iteration to a list that
			// starts empty.
			parseRecommendGame(i, recommendlist.get(i).getRecObject());
			Logger.debug("showGame===" + recommendlist.get(i).getRecObject());

			// Indexes 0 to 5 map to the six slots, each with its own listener class that gets the
			// index; with no default case, entries after the sixth are still parsed but never
			// shown.
			switch (i) {
			case 0:
				this.slotOneLayout.setVisibility(View.VISIBLE);
				// The previous drawable is cleared before the new image request so the slot does
				// not show an old icon while it loads.
				this.slotOneIcon.setImageDrawable(null);
				// The tag holds the raw icon URL, while the image loader is given the path that
				// getCachedAppPath builds from that URL under "/.garnelio/index/".
				this.slotOneIcon.setTag(recommendGames.get(i).getAppIcon());
				this.slotOneName.setText(recommendGames.get(i).getAppName());
				this.slotOneCount.setText(recommendGames.get(i).getDownNums()
						+ "" + "人下载");
				this.slotOneIcon.getLayoutParams().height = width;
				this.slotOneIcon.getLayoutParams().width = width;
				this.slotOneIcon
						.setOnClickListener(new GameItemClickListener(this, i));
				String imagePathOne = ImageFileUtils.getCachedAppPath(
						recommendGames.get(i).getAppIcon(), "/.garnelio/index/");
				App.imageLoader
						.displayImage(imagePathOne, slotOneIcon, displayOptions);
				break;
			case 1:
				this.slotTwoLayout.setVisibility(View.VISIBLE);
				this.slotTwoIcon.setImageDrawable(null);
				this.slotTwoIcon.setTag(recommendGames.get(i).getAppIcon());
				this.slotTwoName.setText(recommendGames.get(i).getAppName());
				this.slotTwoCount.setText(recommendGames.get(i).getDownNums()
						+ "" + "人下载");
				this.slotTwoIcon.getLayoutParams().height = width;
				this.slotTwoIcon.getLayoutParams().width = width;

				this.slotTwoIcon
						.setOnClickListener(new GameItemClickListenerFour(this,
								i));
				String imagePathTwo = ImageFileUtils.getCachedAppPath(
						recommendGames.get(i).getAppIcon(), "/.garnelio/index/");
				App.imageLoader.displayImage(imagePathTwo, slotTwoIcon,
						displayOptions);
				break;
			case 2:
				this.slotThreeLayout.setVisibility(View.VISIBLE);
				this.slotThreeIcon.setImageDrawable(null);
				this.slotThreeIcon.setTag(recommendGames.get(i).getAppIcon());
				this.slotThreeName.setText(recommendGames.get(i).getAppName());
				this.slotThreeCount.setText(recommendGames.get(i)
						.getDownNums() + "" + "人下载");
				this.slotThreeIcon.getLayoutParams().height = width;
				this.slotThreeIcon.getLayoutParams().width = width;
				this.slotThreeIcon
						.setOnClickListener(new GameItemClickListenerFive(this,
								i));
				String imagePathThree = ImageFileUtils.getCachedAppPath(
						recommendGames.get(i).getAppIcon(), "/.garnelio/index/");
				App.imageLoader.displayImage(imagePathThree, slotThreeIcon,
						displayOptions);
				break;
			case 3:
				this.slotFourLayout.setVisibility(View.VISIBLE);
				this.slotFourIcon.setImageDrawable(null);
				this.slotFourIcon.setTag(recommendGames.get(i).getAppIcon());
				this.slotFourName.setText(recommendGames.get(i).getAppName());
				this.slotFourCount.setText(recommendGames.get(i).getDownNums()
						+ "" + "人下载");
				this.slotFourIcon.getLayoutParams().height = width;
				this.slotFourIcon.getLayoutParams().width = width;
				this.slotFourIcon
						.setOnClickListener(new GameItemClickListenerSix(this, i));
				String imagePathFour = ImageFileUtils.getCachedAppPath(
						recommendGames.get(i).getAppIcon(), "/.garnelio/index/");
				App.imageLoader.displayImage(imagePathFour, slotFourIcon,
						displayOptions);
				break;
			case 4:
				this.slotFiveLayout.setVisibility(View.VISIBLE);
				this.slotFiveIcon.setImageDrawable(null);
				this.slotFiveIcon.setTag(recommendGames.get(i).getAppIcon());
				this.slotFiveName.setText(recommendGames.get(i).getAppName());
				this.slotFiveCount.setText(recommendGames.get(i).getDownNums()
						+ "" + "人下载");
				this.slotFiveIcon.getLayoutParams().height = width;
				this.slotFiveIcon.getLayoutParams().width = width;
				this.slotFiveIcon
						.setOnClickListener(new GameItemClickListenerTwo(this,
								i));

				String imagePathFive = ImageFileUtils.getCachedAppPath(
						recommendGames.get(i).getAppIcon(), "/.garnelio/index/");
				App.imageLoader.displayImage(imagePathFive, slotFiveIcon,
						displayOptions);
				break;
			case 5:
				this.slotSixLayout.setVisibility(View.VISIBLE);
				this.slotSixIcon.setImageDrawable(null);
				this.slotSixIcon.setTag(recommendGames.get(i).getAppIcon());
				this.slotSixName.setText(recommendGames.get(i).getAppName());
				this.slotSixCount
						.setText(recommendGames.get(i).getDownNums() + ""
								+ "人下载");
				this.slotSixIcon.getLayoutParams().height = width;
				this.slotSixIcon.getLayoutParams().width = width;
				this.slotSixIcon
						.setOnClickListener(new GameItemClickListenerThree(
								this, i));

				String imagePathSix = ImageFileUtils.getCachedAppPath(
						recommendGames.get(i).getAppIcon(), "/.garnelio/index/");
				App.imageLoader.displayImage(imagePathSix, slotSixIcon,
						displayOptions);

				break;

			}

		}

	}

	/**
	 * The request key is the index plus 200 (index 3 gives 203), and the result goes to a
	 * GameGridImageCallback bound to this activity.
	 */
	public void loadImage(Drawable drawable, String url, int index) {
		imageHelper.loadDrawable(url, index + 200,
				new GameGridImageCallback(this));

	}

	/**
	 * Installed games are logged as type 2 and launched; otherwise the game is logged as type 1,
	 * the button is locked in the in-progress state and DownloadManager starts fetching the APK by
	 * URL, name and package.
	 */
	public void openOrDownload() {
		if (isInstalled(gameEntity.getAppBaginfo())) {
			sendLogRequest(2, gameEntity.getAppId());
			if (gameEntity.getIsLogin() == 1) {

				// When the game requires login, a missing user, a user id of -1 or an empty user
				// info string sends the player to the login screen instead of launching.
				if (UserSession.getInstance().getUser() == null
						|| UserSession.getInstance().getUserId() == -1
						|| "".equals(UserSession.getInstance().getUserInfoStr())) {
					UserLoginRegisterActivity.launch(activity);
				} else {
					try {
						// App type 1 opens an explicit component made of the package and its start
						// class, passing the session's user info as the "Login" extra.
						if (gameEntity.getAppType() == 1) {
							final Intent intent = new Intent();
							intent.setComponent(new ComponentName(gameEntity
									.getAppBaginfo(), gameEntity.getAppStart()));
							intent.putExtra("Login", UserSession.getInstance()
									.getUserInfoStr());
							intent.setAction(Intent.ACTION_VIEW);
							activity.startActivity(intent);

						} else if (gameEntity.getAppType() == 2) {

							// App type 2 opens the app URL as a VIEW intent restricted to the
							// game's package, again with the "Login" extra.
							Uri uri = Uri.parse(gameEntity.getAppUrl());
							final Intent intent = new Intent(
									Intent.ACTION_VIEW, uri);
							intent.setPackage(gameEntity.getAppBaginfo());
							intent.putExtra("Login", UserSession.getInstance()
									.getUserInfoStr());
							activity.startActivity(intent);
						} else {
							// Any other app type falls back to PackageUtils.launchApp with only
							// the package name.
							PackageUtils.launchApp(gameEntity.getAppBaginfo(),
									activity);
						}
					} catch (Exception e) {
						// Any failure while building or starting the intent, such as no matching
						// activity, is reported with a toast instead of crashing the page.
						ConfirmDialog.showToast("启动失败!");
						e.printStackTrace();
					}

				}
			} else {
				// Without the login requirement the same three launch types apply, but no "Login"
				// extra is added, and the type 2 URL intent is not restricted to the package.
				try {
					if (gameEntity.getAppType() == 1) {
						final Intent intent = new Intent();
						intent.setComponent(new ComponentName(gameEntity
								.getAppBaginfo(), gameEntity.getAppStart()));
						intent.setAction(Intent.ACTION_VIEW);
						activity.startActivity(intent);

					} else if (gameEntity.getAppType() == 2) {

						Uri uri = Uri.parse(gameEntity.getAppUrl());
						final Intent intent = new Intent(Intent.ACTION_VIEW,
								uri);
						activity.startActivity(intent);
					} else {
						PackageUtils.launchApp(gameEntity.getAppBaginfo(),
								activity);
					}
				} catch (Exception e) {
					ConfirmDialog.showToast("启动失败!");
					e.printStackTrace();
				}

			}

		} else {
			sendLogRequest(1, gameEntity.getAppId());
			downloadButton.setText("下 载 中");
			// Disabling the button blocks a second tap from starting another download of the same
			// game while this one runs.
			downloadButton.setEnabled(false);
			DownloadManager.sharedInstance.startDownload(activity,
					gameEntity.getAppUrl(), gameEntity.getAppName(),
					gameEntity.getAppBaginfo());
		}
	}

	/**
	 * Same install, login, launch and download rules as openOrDownload(), but applied to any
	 * supplied entity.
	 */
	public void openOrDownload(GirdGameEndtity entity) {
		if (isInstalled(entity.getAppBaginfo())) {
			sendLogRequest(2, entity.getAppId());
			if (entity.getIsLogin() == 1) {

				if (UserSession.getInstance().getUser() == null
						|| UserSession.getInstance().getUserId() == -1
						|| "".equals(UserSession.getInstance().getUserInfoStr())) {
					UserLoginRegisterActivity.launch(activity);
				} else {
					try {
						if (entity.getAppType() == 1) {
							final Intent intent = new Intent();
							intent.setComponent(new ComponentName(
									entity.getAppBaginfo(),
									entity.getAppStart()));
							intent.putExtra("Login", UserSession.getInstance()
									.getUserInfoStr());
							intent.setAction(Intent.ACTION_VIEW);
							activity.startActivity(intent);

						} else if (entity.getAppType() == 2) {

							Uri uri = Uri.parse(entity
									.getAppUrl());
							final Intent intent = new Intent(
									Intent.ACTION_VIEW, uri);
							intent.setPackage(entity.getAppBaginfo());
							intent.putExtra("Login", UserSession.getInstance()
									.getUserInfoStr());
							activity.startActivity(intent);
						} else {
							PackageUtils.launchApp(
									entity.getAppBaginfo(),
									activity);
						}
					} catch (Exception e) {
						ConfirmDialog.showToast("启动失败!");
						e.printStackTrace();
					}

				}
			} else {
				try {
					if (entity.getAppType() == 1) {
						final Intent intent = new Intent();
						intent.setComponent(new ComponentName(
								entity.getAppBaginfo(),
								entity.getAppStart()));
						intent.setAction(Intent.ACTION_VIEW);
						activity.startActivity(intent);

					} else if (entity.getAppType() == 2) {

						Uri uri = Uri.parse(entity.getAppUrl());
						final Intent intent = new Intent(Intent.ACTION_VIEW,
								uri);
						activity.startActivity(intent);
					} else {
						PackageUtils.launchApp(
								entity.getAppBaginfo(), activity);
					}
				} catch (Exception e) {
					ConfirmDialog.showToast("启动失败!");
					e.printStackTrace();
				}

			}

		} else {
			sendLogRequest(1, entity.getAppId());
			// The download branch still changes this page's own button, even when entity is not
			// gameEntity.
			downloadButton.setText("下 载 中");
			downloadButton.setEnabled(false);
			DownloadManager.sharedInstance.startDownload(activity,
					entity.getAppUrl(),
					entity.getAppName(),
					entity.getAppBaginfo());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
