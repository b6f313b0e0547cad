/*
 * Builds a scrolling home screen with a four-page banner pager, several fixed product and forum
 * sections and a five-row item list, and loads their images only while each section is on screen.
 * onCreate prepares the image options and binds every view. loadVisibleImages then walks the
 * sections in a fixed order: it starts loads for visible sections and cancels pending loads for
 * hidden ones, and an R.id.image_hadshow tag on each view marks an image that has already arrived.
 * A pull-down refresh clears those tags and requests the page again, while a scheduled task posts
 * banner ticks to a handler unless the screen is paused. Taps on recommended content go through
 * handleModelClick, which dispatches on a numeric type to product, forum, game, web or deep-link
 * screens; openAppLink turns "openapp" URIs into APK downloads or explicit in-app activity
 * launches.
 */
package com.garnelio.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.anim.Effectstype;
import com.garnelio.anim.effect.DialogEffect;
import com.garnelio.code.CodeBannerBar;
import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.forum.ForumEntity;
import com.garnelio.forum.VideoDetailActivity;
import com.garnelio.girdgame.GirdGameEndtity;
import com.garnelio.girdgame.GridGameAdapter;
import com.garnelio.girdgame.GridGameInfoActivity;
import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.web.WebActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.weight.GridItemImageView;
import com.garnelio.weight.HeadViewPager;
import com.garnelio.weight.PullToRefreshView;
import com.garnelio.weight.RedPackDialog;
import com.garnelio.weight.ScrollViewX;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.ExpandableLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered only as the header-refresh listener of the pull-to-refresh view. The footer callback
 * exists to satisfy the interface, because initViews switches footer refresh off.
 */
public class IndexActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
   GridItemImageView modelFiveImage2;
   TextView modelFiveTitle;
   TextView modelFiveMore;
   TextView modelSixTitle;
   GridItemImageView modelSixImage1;
   GridItemImageView modelSixImage2;
   GridItemImageView modelSixImage3;
   GridItemImageView modelSixImage4;
   TextView modelSevenTitle;
   GridItemImageView modelSevenImage;
   RelativeLayout itemLayout1;
   RelativeLayout itemLayout2;
   RelativeLayout itemLayout3;
   RelativeLayout itemLayout4;
   RelativeLayout itemLayout5;
   ImageView itemImage1;
   ImageView itemImage2;
   ImageView itemImage3;
   ImageView itemImage4;
   ImageView itemImage5;
   TextView itemTitle1;
   TextView itemTitle2;
   TextView itemTitle3;
   TextView itemTitle4;
   TextView itemTitle5;
   TextView itemPrice1;
   public IndexActivity instance;
   private RelativeLayout modelEightItem3;
   private RelativeLayout modelEightItem4;
   private RelativeLayout modelEightItem5;
   GridItemImageView newImage1;
   GridItemImageView newImage2;
   GridItemImageView newImage3;
   private DisplayImageOptions bannerOptions;
   private DisplayImageOptions avatarOptions;
   DisplayImageOptions productOptions;
   String bannerUrl1;
   String bannerUrl2;
   String bannerUrl3;
   String bannerUrl4;
   String firstNewUrl1;
   String firstNewUrl2;
   String firstNewUrl3;
   String firstNewUrl4;
   String secondNewUrl1;
   String secondNewUrl2;
   String secondNewUrl3;
   TextView itemPrice2;
   TextView itemPrice3;
   TextView itemPrice4;
   TextView itemPrice5;
   TextView itemOldPrice1;
   TextView itemOldPrice2;
   TextView itemOldPrice3;
   TextView itemOldPrice4;
   TextView itemOldPrice5;
   TextView itemSells1;
   TextView itemSells2;
   TextView itemSells3;
   TextView itemSells4;
   TextView itemSells5;
   PullToRefreshView refreshView;
   private ScrollViewX scrollView;
   private LinearLayout bannerLayout;
   private ExpandableLinearLayout expandLayout;
   private LinearLayout modelThreeLayout;
   private LinearLayout modelFourLayout;
   private RelativeLayout modelFiveLayout;
   private RelativeLayout modelSixLayout;
   private RelativeLayout modelSevenLayout;
   private RelativeLayout modelEightItem1;
   private RelativeLayout modelEightItem2;
   LinearLayout searchLayout;
   String itemImageUrl2;
   String itemImageUrl3;
   String itemImageUrl4;
   String itemImageUrl5;
   int modelCount;
   /**
    * Banner pages in display order. BannerPagerAdapter takes both its page count and the view for
    * each position straight from this list, so page n is the view added at index n in initViews.
    */
   private ArrayList<View> bannerViews;
   /**
    * One instance serves every displayImage call in loadVisibleImages, so its record of URIs that
    * were already faded in covers all sections, not just the banner.
    */
   private IndexActivity.BannerImageLoadListener imageLoadListener;
   View networkErrorLayout;
   Button reloadButton;
   private RedPackDialog redPackDialog;
   private DialogEffect dialogEffect;
   /**
    * imagesVisible and imagesHidden always hold the result for the last section checked in
    * loadVisibleImages, and they keep that value between calls. A visible section followed by a
    * hidden one is the transition that triggers fetchRedPackages.
    */
   private boolean imagesVisible;
   private boolean imagesHidden;
   /**
    * onResume replaces this only when it is already non-null. The replacement is a one-thread
    * scheduler that runs bannerTimerTask every 5 s.
    */
   ScheduledExecutorService scheduledExecutor;
   BannerTimerTask bannerTimerTask;
   String secondNewUrl4;
   String secondNewUrl5;
   String newImageUrl1;
   String newImageUrl2;
   String newImageUrl3;
   String hotRecommendUrl1;
   String hotRecommendUrl2;
   String hotRecommendUrl3;
   String avatarUrl1;
   String modelFiveData1;
   String modelFiveImageUrl1;
   String modelFiveImageUrl2;
   String avatarUrl2;
   String modelFiveData2;
   String modelFiveData3;
   String modelFiveData4;
   String avatarUrl3;
   String modelFiveData5;
   String modelFiveData6;
   String modelFiveData7;
   String modelSixUrl1;
   String modelSixUrl2;
   String modelSixUrl3;
   String modelSixUrl4;
   String modelSevenUrl;
   String itemImageUrl1;
   GridItemImageView firstNewImage1;
   GridItemImageView firstNewImage2;
   GridItemImageView firstNewImage3;
   GridItemImageView firstNewImage4;
   GridItemImageView expandButton;
   GridItemImageView secondNewImage1;
   GridItemImageView secondNewImage2;
   GridItemImageView secondNewImage3;
   GridItemImageView secondNewImage4;
   GridItemImageView secondNewImage5;
   GridItemImageView hotRecommendImage1;
   GridItemImageView hotRecommendImage2;
   GridItemImageView hotRecommendImage3;
   PullToRefreshView homePageRefreshView;
   ImageView avatar1;
   ImageView avatar2;
   ImageView avatar3;
   ImageView modelFiveLeftBar;
   TextView avatar1Title;
   GridItemImageView modelFiveImage1;
   HeadViewPager bannerPager = null;
   private CodeBannerBar bannerBar = null;
   private ImageView bannerImage1 = null;
   private ImageView bannerImage2 = null;
   private ImageView bannerImage3 = null;
   private ImageView bannerImage4 = null;
   /**
    * Index of the banner page last selected, written by BannerPageChangeListener each time the
    * pager settles on a page.
    */
   int bannerPosition = 0;
   /**
    * Reloaded from the "redpackage" setting in every onResume. Together with redPackageFetched it
    * decides whether fetchRedPackages sends its request.
    */
   String redPackage = null;
   boolean redPackageFetched = false;
   /**
    * Products that ProductClickListener indexes into by converting a grid row and column into a
    * list position.
    */
   List<HomePageProEntity> homePageProducts = null;
   /**
    * Receives message 0 from BannerTimerTask. The tick is posted from the executor thread, but the
    * Handler hands it to its callback on the looper of the thread that built this activity, so the
    * callback may touch views.
    */
   private Handler bannerHandler = new Handler(new BannerAutoScrollCallback(this));
   /**
    * Set in onPause and cleared in onResume. While it is true, BannerTimerTask posts nothing, so
    * the banner does not advance when the screen is not in front.
    */
   private boolean paused = false;
   boolean stateFlag = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The order below matters. initImageOptions creates imageLoadListener and the option sets
      // that loadVisibleImages later passes to the loader, and initViews binds every view field
      // that the rest of the class uses. The cache-cleaning runnable runs on its own thread so the
      // screen does not wait for it.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.home_layout);
      this.instance = new IndexActivity();
      (new Thread(new CacheCleanTask(this))).start();
      UmengUpdateAgent.update(this.getParent());
      this.initImageOptions();
      this.initViews();
   }

   /**
    * Builds three display configurations that share one policy: memory cache only, no disk cache,
    * no scaling, and EXIF orientation applied. Each uses a single placeholder drawable for the
    * loading, empty-URI and failure states, so a missing URL and a failed load look the same.
    */
   private void initImageOptions() {
      this.imageLoadListener = new IndexActivity.BannerImageLoadListener();
      // Used for every product tile. The 400 ms fade comes from the displayer, and
      // BannerImageLoadListener may add its own fade on top.
      this.productOptions = (new DisplayImageOptions.Builder())
         .showImageOnLoading(R.drawable.img_index_product_list_item_bg)
         .showImageForEmptyUri(R.drawable.img_index_product_list_item_bg)
         .showImageOnFail(R.drawable.img_index_product_list_item_bg)
         .imageScaleType(ImageScaleType.NONE)
         .cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
         .displayer(new FadeInBitmapDisplayer(400)).build();
      this.bannerOptions = (new DisplayImageOptions.Builder())
         .showImageOnLoading(R.drawable.viewpage_bg).showImageForEmptyUri(R.drawable.viewpage_bg).showImageOnFail(R.drawable.viewpage_bg)
         .imageScaleType(ImageScaleType.NONE)
         .cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
         .displayer(new FadeInBitmapDisplayer(400)).build();
      // Avatars are drawn with corner radius 90 through RoundedBitmapDisplayer instead of fading
      // in, and they fall back to the forum user icon.
      this.avatarOptions = (new DisplayImageOptions.Builder())
         .showImageOnLoading(R.drawable.forum_list_user_icon)
         .showImageForEmptyUri(R.drawable.forum_list_user_icon)
         .showImageOnFail(R.drawable.forum_list_user_icon)
         .imageScaleType(ImageScaleType.NONE)
         .cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
         .displayer(new RoundedBitmapDisplayer(90)).build();
   }

   /**
    * Looks up every section container and image view, wires the listeners, and builds the banner
    * pages in code. refreshView and homePageRefreshView are both bound to R.id.homepagepv, and
    * itemLayout1..5 use the same ids as modelEightItem1..5, so each pair names one view.
    */
   private void initViews() {
      this.networkErrorLayout = this.findViewById(R.id.networkerrorlayout);
      this.reloadButton = (Button)this.findViewById(R.id.reloadbtn);
      this.refreshView = (PullToRefreshView)this.findViewById(R.id.homepagepv);
      this.refreshView.setOnHeaderRefreshListener(this);
      // Footer refresh is off, which is why onFooterRefresh can stay empty.
      this.refreshView.setFooterRefresh(false);
      this.scrollView = (ScrollViewX)this.findViewById(R.id.xscrollview);
      // Scroll events from the outer scroll view go to this listener. The visibility checks in
      // loadVisibleImages rely on the same scroll view.
      this.scrollView.setOnScrollListener(new OnViewPagerScrollListener(this));
      this.bannerLayout = (LinearLayout)this.findViewById(R.id.code_banner_ll);
      this.expandLayout = (ExpandableLinearLayout)this.findViewById(R.id.expandlayout);
      this.modelThreeLayout = (LinearLayout)this.findViewById(R.id.modelthreelayout);
      this.modelFourLayout = (LinearLayout)this.findViewById(R.id.modelfourlayout);
      this.modelFiveLayout = (RelativeLayout)this.findViewById(R.id.modelfivelayout);
      this.modelSixLayout = (RelativeLayout)this.findViewById(R.id.modelsixlayout);
      this.modelSevenLayout = (RelativeLayout)this.findViewById(R.id.modelsevenlayout);
      this.modelEightItem1 = (RelativeLayout)this.findViewById(R.id.modeleight_item1);
      this.modelEightItem2 = (RelativeLayout)this.findViewById(R.id.modeleight_item2);
      this.modelEightItem3 = (RelativeLayout)this.findViewById(R.id.modeleight_item3);
      this.modelEightItem4 = (RelativeLayout)this.findViewById(R.id.modeleight_item4);
      this.modelEightItem5 = (RelativeLayout)this.findViewById(R.id.modeleight_item5);
      this.searchLayout = (LinearLayout)this.findViewById(R.id.searchlayout);
      this.searchLayout.setOnClickListener(new SearchButtonClickListener(this));
      this.homePageRefreshView = (PullToRefreshView)this.findViewById(R.id.homepagepv);
      this.homePageRefreshView.setFooterRefresh(false);
      // The banner pages are created in code rather than inflated. Each gets the banner
      // placeholder as its background so it shows something before its image loads, and FIT_XY
      // stretches the loaded image to the page bounds.
      this.bannerImage1 = new ImageView(this);
      this.bannerImage1.setBackgroundResource(R.drawable.viewpage_bg);
      this.bannerImage2 = new ImageView(this);
      this.bannerImage2.setBackgroundResource(R.drawable.viewpage_bg);
      this.bannerImage3 = new ImageView(this);
      this.bannerImage3.setBackgroundResource(R.drawable.viewpage_bg);
      this.bannerImage4 = new ImageView(this);
      this.bannerImage4.setBackgroundResource(R.drawable.viewpage_bg);
      this.bannerImage1.setScaleType(ImageView.ScaleType.FIT_XY);
      this.bannerImage2.setScaleType(ImageView.ScaleType.FIT_XY);
      this.bannerImage3.setScaleType(ImageView.ScaleType.FIT_XY);
      this.bannerImage4.setScaleType(ImageView.ScaleType.FIT_XY);
      this.bannerViews = new ArrayList<>();
      this.expandLayout = (ExpandableLinearLayout)this.findViewById(R.id.expandlayout);
      this.firstNewImage1 = (GridItemImageView)this.findViewById(R.id.first_new_1);
      this.firstNewImage2 = (GridItemImageView)this.findViewById(R.id.first_new_2);
      this.firstNewImage3 = (GridItemImageView)this.findViewById(R.id.first_new_3);
      this.firstNewImage4 = (GridItemImageView)this.findViewById(R.id.first_new_4);
      this.expandButton = (GridItemImageView)this.findViewById(R.id.expandbtn);
      this.secondNewImage1 = (GridItemImageView)this.findViewById(R.id.second_new_1);
      this.secondNewImage2 = (GridItemImageView)this.findViewById(R.id.second_new_2);
      this.secondNewImage3 = (GridItemImageView)this.findViewById(R.id.second_new_3);
      this.secondNewImage4 = (GridItemImageView)this.findViewById(R.id.second_new_4);
      this.secondNewImage5 = (GridItemImageView)this.findViewById(R.id.second_new_5);
      // Listener for the expandable section that holds the first and second rows of new-item
      // tiles.
      this.expandLayout.setmListener(new IndexExpandListener(this));
      this.newImage1 = (GridItemImageView)this.findViewById(R.id.imgview_new_1);
      this.newImage2 = (GridItemImageView)this.findViewById(R.id.imgview_new_2);
      this.newImage3 = (GridItemImageView)this.findViewById(R.id.imgview_new_3);
      this.hotRecommendImage1 = (GridItemImageView)this.findViewById(R.id.hotrecommendimg1);
      this.hotRecommendImage2 = (GridItemImageView)this.findViewById(R.id.hotrecommendimg2);
      this.hotRecommendImage3 = (GridItemImageView)this.findViewById(R.id.hotrecommendimg3);
      this.avatar1 = (ImageView)this.findViewById(R.id.modelfive_avatar1);
      this.avatar2 = (ImageView)this.findViewById(R.id.modelfive_avatar2);
      this.avatar3 = (ImageView)this.findViewById(R.id.modelfive_avatar3);
      this.modelFiveLeftBar = (ImageView)this.findViewById(R.id.modelfiveleftbar);
      this.avatar1Title = (TextView)this.findViewById(R.id.modelfive_avatar1_title);
      this.modelFiveImage1 = (GridItemImageView)this.findViewById(R.id.modelfive_image1);
      this.modelFiveImage2 = (GridItemImageView)this.findViewById(R.id.modelfive_image2);
      this.modelFiveTitle = (TextView)this.findViewById(R.id.modelfive_title);
      this.modelFiveMore = (TextView)this.findViewById(R.id.modelfive_more);
      this.modelCount = 13;
      // Each of the three avatars gets its own listener class.
      this.avatar1.setOnClickListener(new IndexTabFirstListener(this));
      this.avatar2.setOnClickListener(new IndexTabSecondListener(this));
      this.avatar3.setOnClickListener(new IndexTabThirdListener(this));
      this.modelSixTitle = (TextView)this.findViewById(R.id.modelsix_title);
      this.modelSixImage1 = (GridItemImageView)this.findViewById(R.id.modelsix_image1);
      this.modelSixImage2 = (GridItemImageView)this.findViewById(R.id.modelsix_image2);
      this.modelSixImage3 = (GridItemImageView)this.findViewById(R.id.modelsix_image3);
      this.modelSixImage4 = (GridItemImageView)this.findViewById(R.id.modelsix_image4);
      this.modelSevenTitle = (TextView)this.findViewById(R.id.modelseven_title);
      this.modelSevenImage = (GridItemImageView)this.findViewById(R.id.modelseven_image);
      this.itemLayout1 = (RelativeLayout)this.findViewById(R.id.modeleight_item1);
      this.itemLayout2 = (RelativeLayout)this.findViewById(R.id.modeleight_item2);
      this.itemLayout3 = (RelativeLayout)this.findViewById(R.id.modeleight_item3);
      this.itemLayout4 = (RelativeLayout)this.findViewById(R.id.modeleight_item4);
      this.itemLayout5 = (RelativeLayout)this.findViewById(R.id.modeleight_item5);
      this.itemImage1 = (ImageView)this.findViewById(R.id.item1_image);
      this.itemImage2 = (ImageView)this.findViewById(R.id.item2_image);
      this.itemImage3 = (ImageView)this.findViewById(R.id.item3_image);
      this.itemImage4 = (ImageView)this.findViewById(R.id.item4_image);
      this.itemImage5 = (ImageView)this.findViewById(R.id.item5_image);
      this.itemTitle1 = (TextView)this.findViewById(R.id.item1_title);
      this.itemTitle2 = (TextView)this.findViewById(R.id.item2_title);
      this.itemTitle3 = (TextView)this.findViewById(R.id.item3_title);
      this.itemTitle4 = (TextView)this.findViewById(R.id.item4_title);
      this.itemTitle5 = (TextView)this.findViewById(R.id.item5_title);
      this.itemPrice1 = (TextView)this.findViewById(R.id.item1_price);
      this.itemPrice2 = (TextView)this.findViewById(R.id.item2_price);
      this.itemPrice3 = (TextView)this.findViewById(R.id.item3_price);
      this.itemPrice4 = (TextView)this.findViewById(R.id.item4_price);
      this.itemPrice5 = (TextView)this.findViewById(R.id.item5_price);
      this.itemOldPrice1 = (TextView)this.findViewById(R.id.item1_oldprice);
      this.itemOldPrice2 = (TextView)this.findViewById(R.id.item2_oldprice);
      this.itemOldPrice3 = (TextView)this.findViewById(R.id.item3_oldprice);
      this.itemOldPrice4 = (TextView)this.findViewById(R.id.item4_oldprice);
      this.itemOldPrice5 = (TextView)this.findViewById(R.id.item5_oldprice);
      this.itemSells1 = (TextView)this.findViewById(R.id.item1_sells);
      this.itemSells2 = (TextView)this.findViewById(R.id.item2_sells);
      this.itemSells3 = (TextView)this.findViewById(R.id.item3_sells);
      this.itemSells4 = (TextView)this.findViewById(R.id.item4_sells);
      this.itemSells5 = (TextView)this.findViewById(R.id.item5_sells);
      // Appended in order 1 to 4, which fixes the page order. The list is filled before the
      // adapter is attached below, so the pager sees all four pages on its first layout.
      this.bannerViews.add(this.bannerImage1);
      this.bannerViews.add(this.bannerImage2);
      this.bannerViews.add(this.bannerImage3);
      this.bannerViews.add(this.bannerImage4);
      this.bannerPager = (HeadViewPager)this.findViewById(R.id.codeBanerVp_market);
      this.bannerBar = (CodeBannerBar)this.findViewById(R.id.codeBanerBar_market);
      this.bannerPager.setAdapter(new IndexActivity.BannerPagerAdapter());
      // Selecting a page keeps bannerPosition and the indicator bar in step with the pager.
      this.bannerPager.setOnPageChangeListener(new IndexActivity.BannerPageChangeListener());
      this.refreshView.initHeader();
   }

   /**
    * Builds a new dialog on every call and replaces the field. It cannot be closed by tapping
    * outside it, and it opens with the Newspaper effect and closes with Slideoutbottom.
    */
   final void showRedPackDialog() {
      this.redPackDialog = new RedPackDialog(this, R.style.dialog_untran);
      this.redPackDialog.setTouchOutsideCancelable(false).setShowEffect(Effectstype.Newspaper).setCloseEffect(Effectstype.Slideoutbottom);
      this.redPackDialog.show();
   }

   /**
    * Clears the "already shown" marker on every view that loadVisibleImages manages, so the next
    * pass loads each image again, including ones already on screen. onHeaderRefresh calls this
    * before requesting new data. Any view added to loadVisibleImages must also be added here, or
    * it will never reload after a refresh.
    */
   private void resetImageTags() {
      this.bannerImage1.setTag(R.id.image_hadshow, null);
      this.bannerImage2.setTag(R.id.image_hadshow, null);
      this.bannerImage3.setTag(R.id.image_hadshow, null);
      this.bannerImage4.setTag(R.id.image_hadshow, null);
      this.firstNewImage1.setTag(R.id.image_hadshow, null);
      this.firstNewImage2.setTag(R.id.image_hadshow, null);
      this.firstNewImage3.setTag(R.id.image_hadshow, null);
      this.firstNewImage4.setTag(R.id.image_hadshow, null);
      this.secondNewImage1.setTag(R.id.image_hadshow, null);
      this.secondNewImage2.setTag(R.id.image_hadshow, null);
      this.secondNewImage3.setTag(R.id.image_hadshow, null);
      this.secondNewImage4.setTag(R.id.image_hadshow, null);
      this.secondNewImage5.setTag(R.id.image_hadshow, null);
      this.newImage1.setTag(R.id.image_hadshow, null);
      this.newImage2.setTag(R.id.image_hadshow, null);
      this.newImage3.setTag(R.id.image_hadshow, null);
      this.hotRecommendImage1.setTag(R.id.image_hadshow, null);
      this.hotRecommendImage2.setTag(R.id.image_hadshow, null);
      this.hotRecommendImage3.setTag(R.id.image_hadshow, null);
      this.avatar1.setTag(R.id.image_hadshow, null);
      this.avatar2.setTag(R.id.image_hadshow, null);
      this.avatar3.setTag(R.id.image_hadshow, null);
      this.modelFiveImage1.setTag(R.id.image_hadshow, null);
      this.modelFiveImage2.setTag(R.id.image_hadshow, null);
      this.modelSixImage1.setTag(R.id.image_hadshow, null);
      this.modelSixImage2.setTag(R.id.image_hadshow, null);
      this.modelSixImage3.setTag(R.id.image_hadshow, null);
      this.modelSixImage4.setTag(R.id.image_hadshow, null);
      this.modelSevenImage.setTag(R.id.image_hadshow, null);
      this.itemImage1.setTag(R.id.image_hadshow, null);
      this.itemImage2.setTag(R.id.image_hadshow, null);
      this.itemImage3.setTag(R.id.image_hadshow, null);
      this.itemImage4.setTag(R.id.image_hadshow, null);
      this.itemImage5.setTag(R.id.image_hadshow, null);
   }

   // Loads images of the sections visible in the scroll view and cancels loading for hidden ones.
   final void loadVisibleImages() {
      // Every section follows the same pattern. Each view receives an image_type tag (the section
      // number, 0 here) and an image_index tag (its slot, 0 to 3 here). A load starts only when
      // the view has no hadshow marker yet and its URL field is non-null; a null URL means no data
      // has arrived, so nothing happens.
      if (this.scrollView.isViewVisible(this.bannerLayout)) {
         this.bannerImage1.setTag(R.id.image_type, Integer.valueOf(0));
         this.bannerImage1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.bannerImage1.getTag(R.id.image_hadshow) == null && this.bannerUrl1 != null) {
            App.imageLoader.displayImage(this.bannerUrl1, this.bannerImage1, this.bannerOptions, this.imageLoadListener);
         }

         this.bannerImage2.setTag(R.id.image_type, Integer.valueOf(0));
         this.bannerImage2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.bannerImage2.getTag(R.id.image_hadshow) == null && this.bannerUrl2 != null) {
            App.imageLoader.displayImage(this.bannerUrl2, this.bannerImage2, this.bannerOptions, this.imageLoadListener);
         }

         this.bannerImage3.setTag(R.id.image_type, Integer.valueOf(0));
         this.bannerImage3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.bannerImage3.getTag(R.id.image_hadshow) == null && this.bannerUrl3 != null) {
            App.imageLoader.displayImage(this.bannerUrl3, this.bannerImage3, this.bannerOptions, this.imageLoadListener);
         }

         this.bannerImage4.setTag(R.id.image_type, Integer.valueOf(0));
         this.bannerImage4.setTag(R.id.image_index, Integer.valueOf(3));
         if (this.bannerImage4.getTag(R.id.image_hadshow) == null && this.bannerUrl4 != null) {
            App.imageLoader.displayImage(this.bannerUrl4, this.bannerImage4, this.bannerOptions, this.imageLoadListener);
         }

         // Marks this section as visible, so a hidden section checked next will trigger
         // fetchRedPackages.
         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         // For a hidden section, only loads still pending are cancelled. A view that already shows
         // its image keeps it, and a view with a null URL never started loading, so both are
         // skipped.
         if (this.bannerImage1.getTag(R.id.image_hadshow) == null && this.bannerUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.bannerImage1);
         }

         if (this.bannerImage2.getTag(R.id.image_hadshow) == null && this.bannerUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.bannerImage2);
         }

         if (this.bannerImage3.getTag(R.id.image_hadshow) == null && this.bannerUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.bannerImage3);
         }

         if (this.bannerImage4.getTag(R.id.image_hadshow) == null && this.bannerUrl4 != null) {
            App.imageLoader.cancelDisplayTask(this.bannerImage4);
         }

         // Fires only on a visible-to-hidden transition. The flags carry over from the previous
         // call, so this first section is compared with the last section checked last time. For
         // example, if itemImage5's row was visible on the previous pass and the banner is now
         // hidden, fetchRedPackages is called here.
         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The expandable section is type 1. Its indices run through both rows as one sequence:
      // firstNewImage1..4 take 0 to 3 and secondNewImage1..5 take 4 to 8.
      if (this.scrollView.isViewVisible(this.expandLayout)) {
         this.firstNewImage1.setTag(R.id.image_type, Integer.valueOf(1));
         this.firstNewImage1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.firstNewImage1.getTag(R.id.image_hadshow) == null && this.firstNewUrl1 != null) {
            App.imageLoader.displayImage(this.firstNewUrl1, this.firstNewImage1, this.productOptions, this.imageLoadListener);
         }

         this.firstNewImage2.setTag(R.id.image_type, Integer.valueOf(1));
         this.firstNewImage2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.firstNewImage2.getTag(R.id.image_hadshow) == null && this.firstNewUrl2 != null) {
            App.imageLoader.displayImage(this.firstNewUrl2, this.firstNewImage2, this.productOptions, this.imageLoadListener);
         }

         this.firstNewImage3.setTag(R.id.image_type, Integer.valueOf(1));
         this.firstNewImage3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.firstNewImage3.getTag(R.id.image_hadshow) == null && this.firstNewUrl3 != null) {
            App.imageLoader.displayImage(this.firstNewUrl3, this.firstNewImage3, this.productOptions, this.imageLoadListener);
         }

         this.firstNewImage4.setTag(R.id.image_type, Integer.valueOf(1));
         this.firstNewImage4.setTag(R.id.image_index, Integer.valueOf(3));
         if (this.firstNewImage4.getTag(R.id.image_hadshow) == null && this.firstNewUrl4 != null) {
            App.imageLoader.displayImage(this.firstNewUrl4, this.firstNewImage4, this.productOptions, this.imageLoadListener);
         }

         this.secondNewImage1.setTag(R.id.image_type, Integer.valueOf(1));
         this.secondNewImage1.setTag(R.id.image_index, Integer.valueOf(4));
         if (this.secondNewImage1.getTag(R.id.image_hadshow) == null && this.secondNewUrl1 != null) {
            App.imageLoader.displayImage(this.secondNewUrl1, this.secondNewImage1, this.productOptions, this.imageLoadListener);
         }

         this.secondNewImage2.setTag(R.id.image_type, Integer.valueOf(1));
         this.secondNewImage2.setTag(R.id.image_index, Integer.valueOf(5));
         if (this.secondNewImage2.getTag(R.id.image_hadshow) == null && this.secondNewUrl2 != null) {
            App.imageLoader.displayImage(this.secondNewUrl2, this.secondNewImage2, this.productOptions, this.imageLoadListener);
         }

         this.secondNewImage3.setTag(R.id.image_type, Integer.valueOf(1));
         this.secondNewImage3.setTag(R.id.image_index, Integer.valueOf(6));
         if (this.secondNewImage3.getTag(R.id.image_hadshow) == null && this.secondNewUrl3 != null) {
            App.imageLoader.displayImage(this.secondNewUrl3, this.secondNewImage3, this.productOptions, this.imageLoadListener);
         }

         this.secondNewImage4.setTag(R.id.image_type, Integer.valueOf(1));
         this.secondNewImage4.setTag(R.id.image_index, Integer.valueOf(7));
         if (this.secondNewImage4.getTag(R.id.image_hadshow) == null && this.secondNewUrl4 != null) {
            App.imageLoader.displayImage(this.secondNewUrl4, this.secondNewImage4, this.productOptions, this.imageLoadListener);
         }

         this.secondNewImage5.setTag(R.id.image_type, Integer.valueOf(1));
         this.secondNewImage5.setTag(R.id.image_index, Integer.valueOf(8));
         if (this.secondNewImage5.getTag(R.id.image_hadshow) == null && this.secondNewUrl5 != null) {
            App.imageLoader.displayImage(this.secondNewUrl5, this.secondNewImage5, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.firstNewImage1.getTag(R.id.image_hadshow) == null && this.firstNewUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.firstNewImage1);
         }

         if (this.firstNewImage2.getTag(R.id.image_hadshow) == null && this.firstNewUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.firstNewImage2);
         }

         if (this.firstNewImage3.getTag(R.id.image_hadshow) == null && this.firstNewUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.firstNewImage3);
         }

         if (this.firstNewImage4.getTag(R.id.image_hadshow) == null && this.firstNewUrl4 != null) {
            App.imageLoader.cancelDisplayTask(this.firstNewImage4);
         }

         if (this.secondNewImage1.getTag(R.id.image_hadshow) == null && this.secondNewUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.secondNewImage1);
         }

         if (this.secondNewImage2.getTag(R.id.image_hadshow) == null && this.secondNewUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.secondNewImage2);
         }

         if (this.secondNewImage3.getTag(R.id.image_hadshow) == null && this.secondNewUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.secondNewImage3);
         }

         if (this.secondNewImage4.getTag(R.id.image_hadshow) == null && this.secondNewUrl4 != null) {
            App.imageLoader.cancelDisplayTask(this.secondNewImage4);
         }

         if (this.secondNewImage5.getTag(R.id.image_hadshow) == null && this.secondNewUrl5 != null) {
            App.imageLoader.cancelDisplayTask(this.secondNewImage5);
         }

         // Example: if the banner was visible just above (imagesVisible true, imagesHidden false)
         // and this section is hidden, the request fires here and the flags then flip to hidden.
         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The third section is type 2, with three tiles at indices 0 to 2.
      if (this.scrollView.isViewVisible(this.modelThreeLayout)) {
         this.newImage1.setTag(R.id.image_type, Integer.valueOf(2));
         this.newImage1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.newImage1.getTag(R.id.image_hadshow) == null && this.newImageUrl1 != null) {
            App.imageLoader.displayImage(this.newImageUrl1, this.newImage1, this.productOptions, this.imageLoadListener);
         }

         this.newImage2.setTag(R.id.image_type, Integer.valueOf(2));
         this.newImage2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.newImage2.getTag(R.id.image_hadshow) == null && this.newImageUrl2 != null) {
            App.imageLoader.displayImage(this.newImageUrl2, this.newImage2, this.productOptions, this.imageLoadListener);
         }

         this.newImage3.setTag(R.id.image_type, Integer.valueOf(2));
         this.newImage3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.newImage3.getTag(R.id.image_hadshow) == null && this.newImageUrl3 != null) {
            App.imageLoader.displayImage(this.newImageUrl3, this.newImage3, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.newImage1.getTag(R.id.image_hadshow) == null && this.newImageUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.newImage1);
         }

         if (this.newImage2.getTag(R.id.image_hadshow) == null && this.newImageUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.newImage2);
         }

         if (this.newImage3.getTag(R.id.image_hadshow) == null && this.newImageUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.newImage3);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The hot-recommend section is type 3, with three tiles at indices 0 to 2.
      if (this.scrollView.isViewVisible(this.modelFourLayout)) {
         this.hotRecommendImage1.setTag(R.id.image_type, Integer.valueOf(3));
         this.hotRecommendImage1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.hotRecommendImage1.getTag(R.id.image_hadshow) == null && this.hotRecommendUrl1 != null) {
            App.imageLoader.displayImage(this.hotRecommendUrl1, this.hotRecommendImage1, this.productOptions, this.imageLoadListener);
         }

         this.hotRecommendImage2.setTag(R.id.image_type, Integer.valueOf(3));
         this.hotRecommendImage2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.hotRecommendImage2.getTag(R.id.image_hadshow) == null && this.hotRecommendUrl2 != null) {
            App.imageLoader.displayImage(this.hotRecommendUrl2, this.hotRecommendImage2, this.productOptions, this.imageLoadListener);
         }

         this.hotRecommendImage3.setTag(R.id.image_type, Integer.valueOf(3));
         this.hotRecommendImage3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.hotRecommendImage3.getTag(R.id.image_hadshow) == null && this.hotRecommendUrl3 != null) {
            App.imageLoader.displayImage(this.hotRecommendUrl3, this.hotRecommendImage3, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.hotRecommendImage1.getTag(R.id.image_hadshow) == null && this.hotRecommendUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.hotRecommendImage1);
         }

         if (this.hotRecommendImage2.getTag(R.id.image_hadshow) == null && this.hotRecommendUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.hotRecommendImage2);
         }

         if (this.hotRecommendImage3.getTag(R.id.image_hadshow) == null && this.hotRecommendUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.hotRecommendImage3);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The fifth section is type 4 and mixes two option sets. The three avatars use the rounded
      // avatarOptions at indices 0 to 2, and the two product images use productOptions at indices
      // 3 and 4.
      if (this.scrollView.isViewVisible(this.modelFiveLayout)) {
         this.avatar1.setTag(R.id.image_type, Integer.valueOf(4));
         this.avatar1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.avatar1.getTag(R.id.image_hadshow) == null && this.avatarUrl1 != null) {
            App.imageLoader.displayImage(this.avatarUrl1, this.avatar1, this.avatarOptions, this.imageLoadListener);
         }

         this.avatar2.setTag(R.id.image_type, Integer.valueOf(4));
         this.avatar2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.avatar2.getTag(R.id.image_hadshow) == null && this.avatarUrl2 != null) {
            App.imageLoader.displayImage(this.avatarUrl2, this.avatar2, this.avatarOptions, this.imageLoadListener);
         }

         this.avatar3.setTag(R.id.image_type, Integer.valueOf(4));
         this.avatar3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.avatar3.getTag(R.id.image_hadshow) == null && this.avatarUrl3 != null) {
            App.imageLoader.displayImage(this.avatarUrl3, this.avatar3, this.avatarOptions, this.imageLoadListener);
         }

         this.modelFiveImage1.setTag(R.id.image_type, Integer.valueOf(4));
         this.modelFiveImage1.setTag(R.id.image_index, Integer.valueOf(3));
         if (this.modelFiveImage1.getTag(R.id.image_hadshow) == null && this.modelFiveImageUrl1 != null) {
            App.imageLoader.displayImage(this.modelFiveImageUrl1, this.modelFiveImage1, this.productOptions, this.imageLoadListener);
         }

         this.modelFiveImage2.setTag(R.id.image_type, Integer.valueOf(4));
         this.modelFiveImage2.setTag(R.id.image_index, Integer.valueOf(4));
         if (this.modelFiveImage2.getTag(R.id.image_hadshow) == null && this.modelFiveImageUrl2 != null) {
            App.imageLoader.displayImage(this.modelFiveImageUrl2, this.modelFiveImage2, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.avatar1.getTag(R.id.image_hadshow) == null && this.avatarUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.avatar1);
         }

         if (this.avatar2.getTag(R.id.image_hadshow) == null && this.avatarUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.avatar2);
         }

         if (this.avatar3.getTag(R.id.image_hadshow) == null && this.avatarUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.avatar3);
         }

         if (this.modelFiveImage1.getTag(R.id.image_hadshow) == null && this.modelFiveImageUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.modelFiveImage1);
         }

         if (this.modelFiveImage2.getTag(R.id.image_hadshow) == null && this.modelFiveImageUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.modelFiveImage2);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The sixth section is type 5, with four tiles at indices 0 to 3.
      if (this.scrollView.isViewVisible(this.modelSixLayout)) {
         this.modelSixImage1.setTag(R.id.image_type, Integer.valueOf(5));
         this.modelSixImage1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.modelSixImage1.getTag(R.id.image_hadshow) == null && this.modelSixUrl1 != null) {
            App.imageLoader.displayImage(this.modelSixUrl1, this.modelSixImage1, this.productOptions, this.imageLoadListener);
         }

         this.modelSixImage2.setTag(R.id.image_type, Integer.valueOf(5));
         this.modelSixImage2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.modelSixImage2.getTag(R.id.image_hadshow) == null && this.modelSixUrl2 != null) {
            App.imageLoader.displayImage(this.modelSixUrl2, this.modelSixImage2, this.productOptions, this.imageLoadListener);
         }

         this.modelSixImage3.setTag(R.id.image_type, Integer.valueOf(5));
         this.modelSixImage3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.modelSixImage3.getTag(R.id.image_hadshow) == null && this.modelSixUrl3 != null) {
            App.imageLoader.displayImage(this.modelSixUrl3, this.modelSixImage3, this.productOptions, this.imageLoadListener);
         }

         this.modelSixImage4.setTag(R.id.image_type, Integer.valueOf(5));
         this.modelSixImage4.setTag(R.id.image_index, Integer.valueOf(3));
         if (this.modelSixImage4.getTag(R.id.image_hadshow) == null && this.modelSixUrl4 != null) {
            App.imageLoader.displayImage(this.modelSixUrl4, this.modelSixImage4, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.modelSixImage1.getTag(R.id.image_hadshow) == null && this.modelSixUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.modelSixImage1);
         }

         if (this.modelSixImage2.getTag(R.id.image_hadshow) == null && this.modelSixUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.modelSixImage2);
         }

         if (this.modelSixImage3.getTag(R.id.image_hadshow) == null && this.modelSixUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.modelSixImage3);
         }

         if (this.modelSixImage4.getTag(R.id.image_hadshow) == null && this.modelSixUrl4 != null) {
            App.imageLoader.cancelDisplayTask(this.modelSixImage4);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The seventh section is type 6, with a single image at index 0.
      if (this.scrollView.isViewVisible(this.modelSevenLayout)) {
         this.modelSevenImage.setTag(R.id.image_type, Integer.valueOf(6));
         this.modelSevenImage.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.modelSevenImage.getTag(R.id.image_hadshow) == null && this.modelSevenUrl != null) {
            App.imageLoader.displayImage(this.modelSevenUrl, this.modelSevenImage, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.modelSevenImage.getTag(R.id.image_hadshow) == null && this.modelSevenUrl != null) {
            App.imageLoader.cancelDisplayTask(this.modelSevenImage);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      // The five list rows share type 7 (indices 0 to 4), but each row is checked for visibility
      // on its own. The flags can therefore flip between rows; for example, row 2 on screen and
      // row 3 off screen triggers fetchRedPackages at the row-3 check.
      if (this.scrollView.isViewVisible(this.modelEightItem1)) {
         this.itemImage1.setTag(R.id.image_type, Integer.valueOf(7));
         this.itemImage1.setTag(R.id.image_index, Integer.valueOf(0));
         if (this.itemImage1.getTag(R.id.image_hadshow) == null && this.itemImageUrl1 != null) {
            App.imageLoader.displayImage(this.itemImageUrl1, this.itemImage1, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.itemImage1.getTag(R.id.image_hadshow) == null && this.itemImageUrl1 != null) {
            App.imageLoader.cancelDisplayTask(this.itemImage1);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      if (this.scrollView.isViewVisible(this.modelEightItem2)) {
         this.itemImage2.setTag(R.id.image_type, Integer.valueOf(7));
         this.itemImage2.setTag(R.id.image_index, Integer.valueOf(1));
         if (this.itemImage2.getTag(R.id.image_hadshow) == null && this.itemImageUrl2 != null) {
            App.imageLoader.displayImage(this.itemImageUrl2, this.itemImage2, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.itemImage2.getTag(R.id.image_hadshow) == null && this.itemImageUrl2 != null) {
            App.imageLoader.cancelDisplayTask(this.itemImage2);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      if (this.scrollView.isViewVisible(this.modelEightItem3)) {
         this.itemImage3.setTag(R.id.image_type, Integer.valueOf(7));
         this.itemImage3.setTag(R.id.image_index, Integer.valueOf(2));
         if (this.itemImage3.getTag(R.id.image_hadshow) == null && this.itemImageUrl3 != null) {
            App.imageLoader.displayImage(this.itemImageUrl3, this.itemImage3, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.itemImage3.getTag(R.id.image_hadshow) == null && this.itemImageUrl3 != null) {
            App.imageLoader.cancelDisplayTask(this.itemImage3);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      if (this.scrollView.isViewVisible(this.modelEightItem4)) {
         this.itemImage4.setTag(R.id.image_type, Integer.valueOf(7));
         this.itemImage4.setTag(R.id.image_index, Integer.valueOf(3));
         if (this.itemImage4.getTag(R.id.image_hadshow) == null && this.itemImageUrl4 != null) {
            App.imageLoader.displayImage(this.itemImageUrl4, this.itemImage4, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.itemImage4.getTag(R.id.image_hadshow) == null && this.itemImageUrl4 != null) {
            App.imageLoader.cancelDisplayTask(this.itemImage4);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

      if (this.scrollView.isViewVisible(this.modelEightItem5)) {
         this.itemImage5.setTag(R.id.image_type, Integer.valueOf(7));
         this.itemImage5.setTag(R.id.image_index, Integer.valueOf(4));
         if (this.itemImage5.getTag(R.id.image_hadshow) == null && this.itemImageUrl5 != null) {
            App.imageLoader.displayImage(this.itemImageUrl5, this.itemImage5, this.productOptions, this.imageLoadListener);
         }

         this.imagesVisible = true;
         this.imagesHidden = false;
      }  else {
         if (this.itemImage5.getTag(R.id.image_hadshow) == null && this.itemImageUrl5 != null) {
            App.imageLoader.cancelDisplayTask(this.itemImage5);
         }

         if (this.imagesVisible && !this.imagesHidden) {
            this.fetchRedPackages();
         }

         this.imagesVisible = false;
         this.imagesHidden = true;
      }

   }

   /**
    * Sends the request only while the "redpackage" setting read in onResume is non-null and
    * redPackageFetched is false. loadVisibleImages can call this several times in one pass, and
    * redPackageFetched is the only check here against repeated requests. The temporary user id is
    * converted to a string, and 1, 1 and 10 are passed as given.
    */
   private void fetchRedPackages() {
      if (this.redPackage != null && !this.redPackageFetched) {
         ApiClient.getInstance().requestRedPackages(new RedPackFetchCallback(this), new StringBuilder(String.valueOf(SettingStore.getTemporaryUserId())).toString(), 1, 1, 10);
      }

   }

   @Override
   public void onFooterRefresh(PullToRefreshView view) {
   }

   /**
    * Clears the shown markers first so images reload when the fresh data arrives, then requests
    * the page with size 60 and pull type 4. HomePageProductCallback is also given that size.
    */
   @Override
   public void onHeaderRefresh(PullToRefreshView view) {
      this.resetImageTags();
      this.loadPageData(60, 4);
   }

   /**
    * Logs the tap as "Mod-<modelID>", "Adv-<modelRecId>", the type as text and the name, then
    * dispatches on type. For example, modelID 3, recId 17 and type 18 log "Mod-3", "Adv-17" and
    * "18". Types outside 18 to 22 are only logged. New screens start from MainActivity.instance,
    * not from this activity.
    */
   public void handleModelClick(BaseActivity instanceActivity, int modelID, int modelRecId, int type, String recObject, String name) {
      instanceActivity.logOperation("Mod-" + modelID, "Adv-" + modelRecId, new StringBuilder(String.valueOf(type)).toString(), name);
      switch (type) {
         case 18:
            // 44 is the character code of ','. A comma after the first character means the value
            // lists several ids and opens a search list titled with name: "101,102" gives 3 and
            // goes to search. "101" gives -1 and ",101" gives 0, and both open the product detail
            // screen with Cid set to the whole string.
            if (recObject.indexOf(44) > 0) {
               CodeSearchActivity.launchWithTitle(MainActivity.instance, recObject, name);
            } else {
               Intent intent1 = new Intent(MainActivity.instance, ProDetailActivity.class);
               intent1.putExtra("Cid", recObject);
               MainActivity.instance.startActivity(intent1);
               MainActivity.instance.overridePendingTransition(R.anim.activity_right_in, 0);
            }
            break;
         case 19:
            Gson gson1 = new Gson();
            // For this type, recObject is a JSON envelope whose content is itself JSON for a forum
            // list, so it is parsed twice. Only the first entry is used, and a null or empty list
            // means nothing opens.
            List forumList = (List) gson1.fromJson(gson1.fromJson(recObject, ResultEntity.class).getContent(), new ForumListTypeToken(this).getType());
            if (forumList != null && forumList.size() > 0) {
               ForumEntity forumEntity = (ForumEntity) forumList.get(0);
               // Category 21 opens the video screen. Any other category opens forum detail, with
               // the entity passed as the Serializable extra "forum".
               if (forumEntity.getCId() == 21) {
                  VideoDetailActivity.start(MainActivity.instance, forumEntity);
               } else {
                  Intent intent2 = new Intent(MainActivity.instance, ForumDetailActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("forum", forumEntity);
                  intent2.putExtras(bundle);
                  MainActivity.instance.startActivity(intent2);
                  MainActivity.instance.overridePendingTransition(R.anim.slide_right_in, 0);
               }
            }
            break;
         case 20:
            Gson gson2 = new Gson();
            // Same two-step envelope parse as type 19, but this time into game entities. The first
            // entry is handed to the game info screen.
            List girdGameEndtities = (List) gson2.fromJson(gson2.fromJson(recObject, ResultEntity.class).getContent(), new GirdGameListTypeToken(this).getType());
            GridGameInfoActivity.launch(MainActivity.instance, (GirdGameEndtity) girdGameEndtities.get(0));
            break;
         case 21:
            // Links without "islogin=1" open directly in the web screen with bar arguments 1 and
            // 0. Links that contain it go through checkLogin first; when nobody is logged in, the
            // link and title travel to the login screen instead.
            if (!recObject.contains("islogin=1")) {
               WebActivity.startWithBars(MainActivity.instance, recObject, name, 1, 0);
            } else if (this.checkLogin(recObject, name)) {
               // When the title contains the marker text, the current user id and session are
               // appended as query parameters. For example, "page?a=1" for user 42 becomes
               // "page?a=1&userid=42&userSeeion=<session>". Other titles get the link unchanged.
               String link = name != null && name.contains("签到")
                     ? new StringBuilder(String.valueOf(recObject)).append("&userid=").append(UserSession.getInstance().getUserId()).append("&userSeeion=").append(UserSession.getInstance().getSession()).toString()
                     : recObject;
               WebActivity.startWithBars(MainActivity.instance, link, name, 1, 0);
            }
            break;
         case 22:
            openAppLink(MainActivity.instance, recObject);
            break;
         default:
            break;
      }

   }

   /**
    * A user id of -1 counts as not logged in. In that case this shows a toast, starts the login
    * screen with the extras "flag"="WebActivity", "data" and "title", and returns false. Otherwise
    * it returns true and does nothing else. The login activity is started from this activity, but
    * the slide transition is applied on MainActivity.instance.
    */
   private boolean checkLogin(String data, String title) {
      boolean flag = false;
      if (UserSession.getInstance().getUserId() == -1) {
         ToastUtil.showToast("请先登录");
         Intent intent = new Intent(this, UserLoginRegisterActivity.class);
         intent.putExtra("flag", "WebActivity");
         intent.putExtra("data", data);
         intent.putExtra("title", title);
         this.startActivity(intent);
         MainActivity.instance.overridePendingTransition(R.anim.slide_right_in, 0);
      } else {
         flag = true;
      }

      return flag;
   }

   /**
    * Static, so any activity can open these links. Only URIs with the scheme "openapp" are
    * handled; any other scheme returns without doing anything. The "act" parameter is read before
    * the scheme check and chooses between an APK download and an activity launch.
    */
   public static void openAppLink(Activity theActivy, String srcLink) {
      String title = null;
      Uri url = Uri.parse(srcLink);
      String str_act = url.getQueryParameter("act");
      if (!url.getScheme().equals("openapp")) {
         return;
      }

      String str_ObjectId = url.getQueryParameter("objectid");
      // For the ".apk" action, "url" is the download location and "apkname", URL-decoded as UTF-8,
      // becomes the title. "objectid" is parsed as an int for reporting action 1, so a non-numeric
      // objectid throws NumberFormatException from this method before the download starts.
      if (str_act.equals(".apk")) {
         String url_detail = url.getQueryParameter("url");

         try {
            title = URLDecoder.decode(url.getQueryParameter("apkname"), "utf-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         GridGameAdapter.reportGameAction(1, Integer.valueOf(str_ObjectId).intValue());
         DownloadManager.sharedInstance.startDownload(theActivy, url_detail, title, "");
         // The toast shows the decoded title in quotes. If decoding failed, title stays null and
         // is shown as "null".
         ToastUtil.showToast("正在下载" + "\"" + title + "\"");
      }  else {
         // Any other action is taken as a class name inside App.packageName and started through an
         // explicit ComponentName. The optional "param" query value supplies the intent extras.
         try {
            JSONObject param;
            try {
               if (url.getQueryParameter("param") != null) {
                  Logger.debug(URLDecoder.decode(url.getQueryParameter("param"), "utf-8"));
                  // "&quot;" is turned back into a double quote before parsing, so HTML-escaped
                  // JSON still parses. For example, {"cid":"5"} becomes a string extra cid="5".
                  // Values are read with getString, so {"n":5} also gives the string "5".
                  param = new JSONObject(URLDecoder.decode(url.getQueryParameter("param"), "utf-8").replace("&quot;", "\""));
               } else {
                  param = null;
               }
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
               param = null;
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(App.packageName, str_act));
            if (param != null) {
               for (int i = 0; i < param.length(); ++i) {
                  try {
                     // A key whose value cannot be read as a string is skipped, and the remaining
                     // keys are still copied.
                     intent.putExtra(param.names().getString(i), param.getString(param.names().getString(i)));
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
            }

            theActivy.startActivity(intent);
            theActivy.overridePendingTransition(R.anim.slide_right_in, 0);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Uses the same request as reloadPageData but a different callback, HomePageProductCallback,
    * which also receives the page size.
    */
   public void loadPageData(int pageSize, int pullType) {
      ApiClient.getInstance().requestHomePage(pageSize, pullType, new HomePageProductCallback(this, pageSize));
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      return this.handleKeyDown(keyCode, event, this);
   }

   /**
    * Sends the same home-page request as loadPageData, but hands the response to
    * HomePageReloadCallback, which is not given the page size.
    */
   final void reloadPageData(int pageSize, int pullType) {
      ApiClient.getInstance().requestHomePage(pageSize, pullType, new HomePageReloadCallback(this));
   }

   /**
    * Parses in two steps. The outer JSON becomes a ResultEntity, and its content string is then
    * parsed again with GoodsListTypeToken. A null envelope is not checked here, unlike
    * parseGoodsListOrNull.
    */
   public List<CodeGoodsListEntiy> parseGoodsList(String json) {
      Gson gson = new Gson();
      return (List) gson.fromJson(gson.fromJson(json, ResultEntity.class).getContent(), new GoodsListTypeToken(this).getType());
   }

   /**
    * Returns null when the outer parse gives no envelope. Otherwise it parses the content with
    * GoodsPageTypeToken, not the GoodsListTypeToken used by parseGoodsList.
    */
   public List<CodeGoodsListEntiy> parseGoodsListOrNull(String json) {
      Gson gson = new Gson();
      ResultEntity result = gson.fromJson(json, ResultEntity.class);
      return result != null ? (List) gson.fromJson(result.getContent(), new GoodsPageTypeToken(this).getType()) : null;
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Clearing paused lets BannerTimerTask post ticks again. The red-package setting is read
      // again on every resume, so a change made while the user was on another screen takes effect
      // here.
      this.paused = false;
      this.redPackage = SettingStore.getSettingOrEmpty("redpackage");
      App.startTime = System.currentTimeMillis();
      // Runs only when an executor already exists; if the field is null, nothing is scheduled
      // here. The old executor is shut down before the new one is built, so two tasks never tick
      // together. The new tick starts after 1000 ms and repeats every 5000 ms.
      if (this.scheduledExecutor != null) {
         this.scheduledExecutor.shutdown();
         this.scheduledExecutor = null;
         this.bannerTimerTask = null;
         this.scheduledExecutor = Executors.newScheduledThreadPool(1);
         this.bannerTimerTask = new IndexActivity.BannerTimerTask();
         this.scheduledExecutor.scheduleAtFixedRate(this.bannerTimerTask, 1000L, 5000L, TimeUnit.MILLISECONDS);
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      // Only sets the flag. Any running executor keeps firing, and BannerTimerTask drops the ticks
      // while this flag is true.
      this.paused = true;
   }

   /**
    * Handles load completion for every lazily loaded image view on this screen.
    */
   private class BannerImageLoadListener extends SimpleImageLoadingListener {
      /**
       * URIs that have already faded in once. The list is synchronized so concurrent access cannot
       * corrupt it. It only grows and never holds duplicates, because a URI is added only when it
       * is missing.
       */
      final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<>());

      @Override
      public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
         ImageView imageView = (ImageView)view;
         // The marker is set even when loadedImage is null, so a completion without a bitmap still
         // counts as shown and is not retried until resetImageTags runs.
         imageView.setTag(R.id.image_hadshow, Boolean.valueOf(true));
         if(loadedImage != null) {
            (new SaveBitmapTask()).execute(uri, loadedImage, imageView);
            // The extra 500 ms fade plays only the first time a URI completes. Loading the same
            // URI again, for example after a refresh, shows it without this extra fade.
            boolean firstDisplay = !this.loadedUrls.contains(uri);
            if(firstDisplay) {
               FadeInBitmapDisplayer.animate(imageView, 500);
               this.loadedUrls.add(uri);
            }
         }

      }
   }

   class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
         // Records the settled page and moves the indicator bar to it. Scroll progress callbacks
         // are ignored.
         IndexActivity.this.bannerPosition = position;
         IndexActivity.this.bannerBar.setOnClikPosition(position);
      }
   }

   /**
    * Maps a tile in a two-column grid to its entry in homePageProducts.
    */
   class ProductClickListener implements View.OnClickListener {
      int rowPosition;
      int columnPosition;

      public ProductClickListener(int rowPosition, int columnPosition) {
         this.rowPosition = rowPosition;
         this.columnPosition = columnPosition;
      }

      @Override
      public void onClick(View view) {
         // The row is 1-based and there are two products per row. For example, row 1 column 0
         // gives 0, and row 2 column 1 gives (2-1)*2+1 = 3. When the position is past the end of
         // the list, the tap is ignored.
         int position = (this.rowPosition - 1) * 2 + this.columnPosition;
         if (IndexActivity.this.homePageProducts.size() > position) {
            HomePageProEntity item = IndexActivity.this.homePageProducts.get(position);
            IndexActivity.this.handleModelClick(IndexActivity.this, item.getModelID(), item.getRecId(), item.getType(), item.getRecObject(), item.getName());
         }

      }
   }

   /**
    * Runs on the executor thread, so it does no view work itself. It only posts message 0, which
    * bannerHandler delivers on the UI thread.
    */
   class BannerTimerTask extends TimerTask {
      @Override
      public void run() {
         if (!IndexActivity.this.paused) {
            IndexActivity.this.bannerHandler.sendEmptyMessage(0);
         }

      }
   }

   /**
    * Writes each network image to external storage as JPEG. The untyped AsyncTask receives the
    * uri, the bitmap and the view in that order.
    */
   private class SaveBitmapTask extends AsyncTask {
      @Override
      protected Object doInBackground(Object ... params) {
         return this.saveBitmap(params);
      }

      protected Integer saveBitmap(Object ... args) {
         String uri = (String)args[0];
         Bitmap loadedImage = (Bitmap)args[1];
         ImageView imageView = (ImageView)args[2];
         if(!uri.contains("file://")) {
            File imageFile;
            // "mounted" is the value of Environment.MEDIA_MOUNTED. The directory ".garnelio" under
            // the storage root is created with mkdir, which creates only that one level. The file
            // name comes from AppUtils.toFileName(uri) with ".jp" appended.
            if(Environment.getExternalStorageState().equals("mounted")) {
               String filePath = Environment.getExternalStorageDirectory() + "/.garnelio/";
               File fileDir = new File(filePath);
               if(!fileDir.exists()) {
                  fileDir.mkdir();
               }

               imageFile = new File(new StringBuilder(String.valueOf(filePath)).append(AppUtils.toFileName(uri)).append(".jp").toString());
            } else {
               // Without mounted storage, a null file is passed on to saveBitmapAsJpeg.
               imageFile = null;
            }

            ImageFileUtils.saveBitmapAsJpeg(loadedImage, imageFile);
         }

         // Always returns null; no result is delivered back to the UI thread.
         return null;
      }
   }

   /**
    * Serves the four prebuilt banner views from bannerViews rather than creating pages. The same
    * view object goes back into the pager each time a page is instantiated.
    */
   private class BannerPagerAdapter extends PagerAdapter {
      @Override
      public int getCount() {
         return IndexActivity.this.bannerViews.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         boolean flag;
         // A page object and its view are the same object, so comparing identity is enough.
         if(view == (View)object) {
            flag = true;
         } else {
            flag = false;
         }

         return flag;
      }

      @Override
      public Object instantiateItem(View view, int position) {
         ((ViewPager)view).addView(IndexActivity.this.bannerViews.get(position));
         return IndexActivity.this.bannerViews.get(position);
      }

      @Override
      public void destroyItem(View container, int position, Object object) {
         ((ViewPager)container).removeView(IndexActivity.this.bannerViews.get(position));
      }
   }
}
