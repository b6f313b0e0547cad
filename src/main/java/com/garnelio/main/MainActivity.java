/*
 * Hosts the app's five bottom tabs in a TabHost, each backed by its own activity, and switches
 * between them through one click handler that greys every tab and then highlights the clicked one.
 * onCreate runs setup in a fixed order: identity, views, tabs, then background requests and
 * first-run preference defaults. A static pendingTab lets callers ask for a tab before the
 * activity resumes, and onResume and onClick consume it. A left slide menu follows touch drags by
 * changing its left margin; on release, distance or fling speed picks open or closed, and an
 * AsyncTask animates the margin there.
 */
package com.garnelio.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.garnelio.cache.CarDao;
import com.garnelio.code.CodeClassActivity;
import com.garnelio.code.car.UserCarEntity;
import com.garnelio.code.car.UserCarMainActivity;
import com.garnelio.forum.ForumListActivity;
import com.garnelio.forum.ForumMainActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.UserCenterMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 主框架
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class MainActivity extends TabActivity implements View.OnClickListener, View.OnTouchListener,
        ForumListActivity.ActivityCallback, ForumMainActivity.OnPageListener {
    private static final int REQUEST_CODE = 1002;
    // Set in onCreate before any tab is clicked, because onClick logs through
    // instance.logOperation and would fail on a null reference.
    public static MainActivity instance;
    public static LinearLayout rootLayout;
    // Fling speed in pixels per second, as getVelocity reports it, above which a release finishes
    // opening or closing the menu whatever the drag distance.
    public static final int SCROLL_THRESHOLD = 200;
    public static int currentForumPage;

    // Static, so a value set by launchWithTab outlives the calling screen and is read by the next
    // onResume; 1 opens the second tab, 10 opens home, and 0 means no request.
    private static int pendingTab = 0;

    // Default channel list, used until onCreate finds a non-empty QingcunVersion setting and
    // replaces it.
    public static String channel = "BHA_MKtaobao_Android,BHA_Xiaomi_Android";

    public long exitTime = 0L;


    // Unlike launchWithTab, plays the slide transition and leaves pendingTab untouched.
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }


    /**
     * Same as launch; the name the lock screen and other screens use to return to the tabs.
     */
    public static void start(Activity activity) {
        launch(activity);
    }

    /**
     * Same as launchWithTab.
     */
    public static void start(Activity activity, int tab) {
        launchWithTab(activity, tab);
    }

    /**
     * Opens the tabs once the lock password has been entered correctly.
     */
    public static void openAfterPassword(Activity activity) {
        launch(activity);
    }

    /**
     * 启动指定页面，和上面的区别就是加了要显示的页数
     */
    public static void launchWithTab(Activity activity, final int tab) {
        // Only records the request; the tab is switched later in onResume, after the activity is
        // brought to the front.
        pendingTab = tab;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }


    @Override
    protected void onResume() {
        // For 1, pendingTab is not reset here: the fun-tab click handler reads it to skip the
        // guide overlay and then sets it to 0 itself. For 10, the home click does not reset it, so
        // that is done here. Any other non-zero value is left as it is.
        if (pendingTab == 1) {//页面为1时，调用情趣按钮事件
            funTabLayout.performClick();
        } else if (pendingTab == 10) {//页面为10时，调用首页按钮事件
            homeTabLayout.performClick();
            pendingTab = 0;
        }

        // The letter dot is only ever shown here, never hidden; a stored value of "" or "0" leaves
        // it as it was.
        String redpack = SettingStore.getSettingOrEmpty("redpackage");
        if (redpack != null && !redpack.equals("") && !redpack.equals("0")) {
            newLetterPoint.setVisibility(View.VISIBLE);
        }

        super.onResume();
        MobclickAgent.onPageStart("MainActivity"); //统计页面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cleared in onCreate, so each new instance starts with an empty exit record.
        App.exitRecord.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("MainActivity"); //统计页面
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        App.exitRecord.clear();
        instance = this;
        // Shared yyyy-MM-dd formatter; methods that need a time of day build their own.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Installed before any other setup so that failures later in onCreate also reach the crash
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));//异常处理
        initIdentity();//初始化数据
        // Must run before setupTabs, which reads the tab text and icon fields and calls
        // performClick on the tab layouts.
        findViews();//实例化控件
        setupTabs();//初始化标签页

        // Runs after setupTabs, so home is the tab shown at the end of onCreate whichever branch
        // setupTabs took.
        homeTabLayout.performClick();//默认选中首页

        //渠道号
        if (SettingStore.getSettingOrEmpty("QingcunVersion") != null && !SettingStore.getSettingOrEmpty("QingcunVersion").equals("")) {
            // Replaced only when the stored QingcunVersion setting is non-empty; otherwise the
            // default list stays.
            channel = SettingStore.getSettingOrEmpty("QingcunVersion");
        }

        // The four background requests below start in sequence without waiting for each other;
        // each reports through its own callback object built with this activity.
        loadMessageCount();
        loadHomeConfig();
        syncUserData();//同步用户资料
        pollNewMessages();
        checkCartSettlement();//检测购物车列表内物品是否需要结算
        initExitTip();//初始化 退出提示
        initForumDetailTip();//指导界面提示


    }

    /**
     * 退出提示
     */
    public void initExitTip() {
        // Writes "false" only on first run, when the key is missing or empty; any value already
        // stored, including "true", is kept.
        SharedPreferences date = getSharedPreferences("date", MODE_PRIVATE);
        String sDateTime = date.getString("exit_dialog_show", "");
        if (sDateTime.equals("")) {//如果为空
            SharedPreferences.Editor editor = date.edit();
            editor.putString("exit_dialog_show", "false");//插入默认值
            editor.commit();
        }
    }


    /**
     * 指导界面 是否需要显示
     */
    public void initForumDetailTip() {
        // Same first-run pattern as initExitTip, but the default is "true", so the forum-detail
        // guide counts as not yet shown until some other screen changes it.
        SharedPreferences date = getSharedPreferences("date", MODE_PRIVATE);
        String sDateTime = date.getString("forumdetail_tip", "");
        if (sDateTime.equals("")) {//如果为空
            SharedPreferences.Editor editor = date.edit();
            editor.putString("forumdetail_tip", "true");//插入默认值
            editor.commit();
        }
    }


    /**
     * 检测购物车列表内物品是否需要结算
     */
    public void checkCartSettlement() {
        // Needs both a non-empty cart and a stored add-to-cart time; if either is missing no
        // reminder is considered.
        List<UserCarEntity> carInfoDao = CarDao.getCarItems(this);
        String default_value = "";
        String addtime = SettingStore.getSetting("addproducttocar");
        if (carInfoDao.size() > 0 && !addtime.equals(default_value)) {//先判断是否有产品在购物车里
            long n = AppUtils.getDaysSince(addtime);//计算与当前时间相差的天数

            // Reminds on days 1, 3, 7 and 15 after the item was added; any other day count, such
            // as 2 or 20, does nothing.
            if (n == 1 || n == 3 || n == 7 || n == 15) {//判断相隔天数是否符合要求
                //addproducttocarnum 缓存已通知过的天数，避免多次通知
                String sAddproductRecord = SettingStore.getSetting("addproducttocarnum");
                // Stores the day count it last notified for, so each milestone fires once: with n
                // = 3 and "1" stored, it stores "3" and notifies; a later check on the same day
                // finds "3" and stays silent.
                if (!sAddproductRecord.equals(n + "")) {//判断当前天数是否已经通知过
                    SettingStore.putSettingQuick("addproducttocarnum", n + "");
                    //通知栏通知
                    showNotification("示例商城", "亲，你购物车中还有商品没有结算！", new Intent(this, UserCarMainActivity.class));
                }
            }
        }
    }

    /**
     * 桌面通知
     */
    private void showNotification(String title, String msg, Intent intent) {
        NotificationManager manager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
        Notification pushNotification;
        pushNotification = new Notification(R.drawable.ic_logo, msg, System.currentTimeMillis());
        // Combines the ongoing and auto-cancel flags, so the entry stays in the shade until the
        // user taps it, then clears itself.
        pushNotification.flags = pushNotification.flags | Notification.FLAG_ONGOING_EVENT;
        pushNotification.flags = pushNotification.flags | Notification.FLAG_AUTO_CANCEL;
        pushNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // DEFAULT_ALL turns on the default sound, vibration and lights; the blue LED colour and
        // 5000 ms on-time are set separately below.
        pushNotification.defaults = Notification.DEFAULT_ALL;
        pushNotification.ledARGB = Color.BLUE;
        pushNotification.ledOnMS = 5000;
        // Request code 0 with no flags, so every call builds its PendingIntent with the same code.
        PendingIntent detailsIntent = PendingIntent.getActivity(this, 0, intent, 0);
        pushNotification.setLatestEventInfo(this, title, msg, detailsIntent);
        // Posts under id 0, so a new reminder replaces the previous one rather than stacking.
        manager.notify(0, pushNotification);
    }

    private void findViews() {
        // rootLayout is static, so other classes can reach the root of the last created instance.
        rootLayout = (LinearLayout) findViewById(R.id.mainlayout);
        homeTabLayout = (LinearLayout) findViewById(R.id.mainLaout0);
        funTabLayout = (LinearLayout) findViewById(R.id.mainLaout1);
        userCenterTabLayout = (RelativeLayout) findViewById(R.id.mainLaout2);
        communityTabLayout = (LinearLayout) findViewById(R.id.mainLaout3);
        cartTabLayout = (RelativeLayout) findViewById(R.id.mainLaout4);

        homeTabIcon = (ImageView) findViewById(R.id.mainIv0);
        funTabIcon = (ImageView) findViewById(R.id.mainIv1);
        userCenterTabIcon = (ImageView) findViewById(R.id.mainIv2);
        communityTabIcon = (ImageView) findViewById(R.id.mainIv3);
        cartTabIcon = (ImageView) findViewById(R.id.mainIv4);

        homeTabText = (TextView) findViewById(R.id.mainTv0);
        funTabText = (TextView) findViewById(R.id.mainTv1);
        userCenterTabText = (TextView) findViewById(R.id.mainTv2);
        communityTabText = (TextView) findViewById(R.id.mainTv3);
        cartTabText = (TextView) findViewById(R.id.mainTv4);

        newForumPoint = (ImageView) findViewById(R.id.newforum_point);
        newLetterPoint = (ImageView) findViewById(R.id.newletter_point);

        // Every tab layout shares this activity's onClick, which tells them apart by view id.
        homeTabLayout.setOnClickListener(this);
        funTabLayout.setOnClickListener(this);
        userCenterTabLayout.setOnClickListener(this);
        communityTabLayout.setOnClickListener(this);
        cartTabLayout.setOnClickListener(this);
    }

    public void selectTab(int tab) {
        // 0 to 3 map to the first four layouts; any other value, negative ones included, clicks
        // the cart layout.
        switch (tab) {
            case 0:
                homeTabLayout.performClick();
                break;
            case 1:
                funTabLayout.performClick();
                break;
            case 2:
                userCenterTabLayout.performClick();
                break;
            case 3:
                communityTabLayout.performClick();
                break;
            default:
                cartTabLayout.performClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // All five tabs are reset to unselected and grey first, so only the tab chosen below ends
        // up highlighted.
        homeTabIcon.setSelected(false);
        funTabIcon.setSelected(false);
        userCenterTabIcon.setSelected(false);
        communityTabIcon.setSelected(false);
        cartTabIcon.setSelected(false);
        userCenterTabLayout.setBackgroundColor(Color.parseColor("#00000000"));


        homeTabText.setTextColor(Color.parseColor("#888888"));
        funTabText.setTextColor(Color.parseColor("#888888"));
        userCenterTabText.setTextColor(Color.parseColor("#888888"));
        communityTabText.setTextColor(Color.parseColor("#888888"));
        cartTabText.setTextColor(Color.parseColor("#888888"));

        // Each layout shows a fixed TabHost tag, registered in setupTabs: mainLaout2 shows
        // "jiaoliuba" (the forum activity), mainLaout3 shows "usercar" (the cart activity) and
        // mainLaout4 shows "gerenzhongxing" (the user-centre activity).
        switch (v.getId()) {
            case R.id.mainLaout0:
                homeTabIcon.setSelected(true);
                tabHost.setCurrentTabByTag("baohuaiindex");
                homeTabIcon.setImageResource(R.drawable.bg_bottom_cod);
                homeTabText.setTextColor(Color.parseColor("#f72789"));
                // Every tab click, including the ones made in code by performClick, sends an
                // operation-log request.
                instance.logOperation("MainActivity", "onClick", "mainLaout0", "首页");
                break;
            case R.id.mainLaout1:
                funTabIcon.setSelected(true);
                tabHost.setCurrentTabByTag("huodaofukuang");
                funTabIcon.setImageResource(R.drawable.bg_bottom_fenlei);
                funTabText.setTextColor(Color.parseColor("#f72789"));

                instance.logOperation("MainActivity", "onClick", "mainLaout1", "情趣");


                /**
                 * 情趣 指导界面显示
                 */
                SharedPreferences date = getSharedPreferences("date", MODE_PRIVATE);
                String sDateTime = date.getString("codeclasstip", "");
                // Shows the guide only on a click with no pending request and only while the
                // codeclasstip key is empty. Storing "showed" below keeps it from appearing again.
                if (pendingTab == 0 && sDateTime != null && sDateTime.equals("")) {//如果为空
                    ImageView view = new ImageView(MainActivity.this);
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageResource(R.drawable.codeclass_tip);
                    view.setOnTouchListener(new HideViewTouchListener(MainActivity.this, view));
                    // Added on top of the whole content view so the guide covers the tab bar too;
                    // HideViewTouchListener receives the view for later removal.
                    ViewGroup rootViewGroup = (ViewGroup) findViewById(android.R.id.content);
                    rootViewGroup.addView(view);

                    SharedPreferences.Editor editor = date.edit();
                    editor.putString("codeclasstip", "showed");//插入
                    editor.commit();
                }


                // Reset after the overlay check so that a click made on behalf of launchWithTab(…,
                // 1) skips the guide exactly once.
                pendingTab = 0;
                break;
            case R.id.mainLaout2:
                // Refreshes the new-message count each time this tab is selected, in addition to
                // the request made in onCreate.
                loadMessageCount();
                userCenterTabIcon.setSelected(true);
                instance.logOperation("MainActivity", "onClick", "mainLaout2", "个人中心");
                tabHost.setCurrentTabByTag("jiaoliuba");
                userCenterTabText.setTextColor(Color.parseColor("#f72789"));
                break;
            case R.id.mainLaout3:
                communityTabIcon.setSelected(true);
                tabHost.setCurrentTabByTag("usercar");
                communityTabText.setTextColor(Color.parseColor("#f72789"));
                instance.logOperation("MainActivity", "onClick", "mainLaout3", "交流区");
                break;
            case R.id.mainLaout4:
                instance.logOperation("MainActivity", "onClick", "mainLaout4", "购物车");
                cartTabIcon.setSelected(true);
                tabHost.setCurrentTabByTag("gerenzhongxing");
                cartTabText.setTextColor(Color.parseColor("#f72789"));
                break;
            default:
                break;
        }
    }

    private LinearLayout homeTabLayout, funTabLayout, communityTabLayout;
    private RelativeLayout userCenterTabLayout, cartTabLayout;
    private TextView homeTabText, funTabText, communityTabText, userCenterTabText, cartTabText;
    private ImageView homeTabIcon, funTabIcon, communityTabIcon, userCenterTabIcon, cartTabIcon;
    ImageView newForumPoint;
    public ImageView newLetterPoint;

    private TabHost tabHost;
    private Intent tabIntent;

    SimpleDateFormat dateFormat;

    /**
     * 初始化各标签页
     */
    public void setupTabs() {

        // Sizes the slide menu first; the touch handling relies on menuParams and the margin
        // limits set there.
        initScreenLayout();

        onSlideClosed();
        // The tabs below are registered in order; the tags given to newTabSpec, not the indicator
        // labels, are what onClick passes to setCurrentTabByTag.
        tabHost = getTabHost();
        /**
         * 首页
         */
        tabIntent = new Intent(MainActivity.this, IndexActivity.class);
        tabHost.addTab(tabHost.newTabSpec("baohuaiindex").setIndicator("huodaofukuang").setContent(tabIntent));
        /**
         * 情趣
         */
        tabIntent = new Intent(MainActivity.this, CodeClassActivity.class);
        tabHost.addTab(tabHost.newTabSpec("huodaofukuang").setIndicator("huodaofukuang").setContent(tabIntent));
        /**
         * 交流区
         */
        ForumMainActivity.setPageListener(this);
        // Registered statically before the forum tab is created, so onPageChanged and
        // onActivityCallback can be called from the first forum activity instance.
        ForumListActivity.setCallback(this);
        tabIntent = new Intent(MainActivity.this, ForumMainActivity.class);
        // Forum and cart tabs receive the string "-1" under "pos"; the other tabs get no extra.
        tabIntent.putExtra("pos", "-1");
        tabHost.addTab(tabHost.newTabSpec("jiaoliuba").setIndicator("jiaoliuba").setContent(tabIntent));

        /**
         * 购物车
         */
        tabIntent = new Intent(MainActivity.this, UserCarMainActivity.class);
        tabIntent.putExtra("pos", "-1");
        tabHost.addTab(tabHost.newTabSpec("usercar").setIndicator("usercar").setContent(tabIntent));

        /**
         * 个人中心
         */
        tabIntent = new Intent(MainActivity.this, UserCenterMainActivity.class);
        tabHost.addTab(tabHost.newTabSpec("gerenzhongxing").setIndicator("gerenzhongxing").setContent(tabIntent));

        // Channels whose id contains "QDmao" open on the community tab; all others open on home.
        // In both cases the tab is also clicked, so onClick repaints the bar and logs the choice.
        if (AppUtils.getChannel().indexOf("QDmao") >= 0) {
            communityTabText.setTextColor(Color.parseColor("#eb1264"));
            communityTabIcon.setSelected(true);
            tabHost.setCurrentTabByTag("jiaoliuba");
            communityTabLayout.performClick();
        } else {
            homeTabText.setTextColor(Color.parseColor("#eb1264"));
            homeTabIcon.setSelected(true);
            homeTabLayout.performClick();
        }

    }

    // Lets another view feed its touch events into this activity's menu-drag handling.
    public void setViewOnTouchListener(View view) {
        view.setOnTouchListener(this);
    }

    // Set in initScreenLayout; menuOffsetWidth keeps its 160 default, and minLeftMargin stays 0,
    // only if that setup throws before assigning them.
    private int screenWidth;
    // A margin of 0 means the menu is fully shown; minLeftMargin, the negative menu width, means
    // fully hidden off the left edge.
    private int maxLeftMargin = 0;
    private int minLeftMargin;
    private int menuOffsetWidth = 160;

    private LinearLayout contentLayout;
    private LinearLayout menuLayout;
    private LinearLayout.LayoutParams menuParams;//左边菜单栏

    public LinearLayout taobaoMenuLayout; //滑动菜单用的淘宝购物的布局
    public LinearLayout forumMenuLayout; //滑动菜单用的我的留言板的布局

    public TextView forumUserMenuText;

    private void initScreenLayout() {

        try {
            // Any exception during this setup is caught and ignored, so fields assigned after the
            // failing line keep their defaults.
            screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            contentLayout = (LinearLayout) findViewById(R.id.mainContent);            //滑动主界面
            menuLayout = (LinearLayout) findViewById(R.id.mainMenu);                //左边菜单栏
            taobaoMenuLayout = (LinearLayout) findViewById(R.id.taobaoMuneLL);        //滑动菜单用的淘宝购物的布局
            forumMenuLayout = (LinearLayout) findViewById(R.id.froumMuneLL);        //滑动菜单用的我的留言板的布局
            forumUserMenuText = (TextView) findViewById(R.id.froumUserMuneTv);        //滑动菜单用的用户名的文本框
            menuParams = (LinearLayout.LayoutParams) menuLayout.getLayoutParams();

            // Integer division before multiplying: on a 1080 px screen, 1080 / 5 = 216, so the
            // menu is 648 px wide and menuOffsetWidth is 432 px.
            menuParams.width = screenWidth / 5 * 3;
            menuOffsetWidth = screenWidth / 5 * 2;

            // Hides the menu at start by shifting it left by its own width, for example to -648.
            minLeftMargin = -menuParams.width;
            menuParams.leftMargin = minLeftMargin;
            // Content takes the full screen width, so the menu slides in beside it rather than
            // shrinking it.
            contentLayout.getLayoutParams().width = screenWidth;
        } catch (Exception e) {
        }
    }

    private boolean menuOpen;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, down and move included, is added to the tracker so the release can read a
        // fling speed.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = event.getRawX();
                // Raw screen coordinates are used so the distance is not affected by the menu view
                // moving under the finger.
                int distanceX = (int) (touchMoveX - touchDownX);
                if (menuOpen) {
                    // When open, the margin follows the drag from 0; when closed, from the hidden
                    // position. For example, with the menu closed, a 200 px drag right on a 648 px
                    // menu gives -448.
                    menuParams.leftMargin = distanceX;
                } else {
                    menuParams.leftMargin = distanceX + minLeftMargin;
                }

                // Clamped to the range from minLeftMargin to 0, so dragging past either end stops
                // at fully hidden or fully shown.
                if (menuParams.leftMargin < minLeftMargin) {
                    menuParams.leftMargin = minLeftMargin;
                } else if (menuParams.leftMargin > maxLeftMargin) {
                    menuParams.leftMargin = maxLeftMargin;
                }
                menuLayout.setLayoutParams(menuParams);
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = event.getRawX();
                // The direction of the whole gesture, set against the current menu state, picks
                // the branch. A drag the wrong way for the current state, such as leftward on a
                // closed menu, matches none and leaves the margin where the drag put it.
                if (isDraggingOpen()) {
                    onSlideClosed();
                    if (isOpenThresholdReached()) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                } else if (isDraggingClose()) {
                    onSlideClosed();
                    if (isCloseThresholdReached()) {
                        closeMenu();
                    } else {
                        openMenu();
                    }
                } else if (isTapOnOpenMenu()) {
                    onSlideClosed();
                    closeMenu();
                } else if (isTapOnClosedMenu()) {
                    onSlideOpened();
                }
                // Released on every ACTION_UP; the next gesture obtains a new tracker in
                // trackVelocity.
                releaseVelocityTracker();
                break;
        }
        // Always consumes the event, so the view that routes its touches here receives no other
        // touch handling.
        return true;
    }


    private void onSlideOpened() {
    }

    private void onSlideClosed() {

    }

    private boolean isTapOnClosedMenu() {
        // A tap needs exactly zero horizontal movement between down and up; even a fraction of a
        // pixel counts as a drag.
        return touchUpX - touchDownX == 0 && !menuOpen;
    }

    private boolean isTapOnOpenMenu() {
        return touchUpX - touchDownX == 0 && menuOpen;
    }

    private boolean isDraggingClose() {
        return touchUpX - touchDownX < 0 && menuOpen;
    }

    private boolean isDraggingOpen() {
        return touchUpX - touchDownX > 0 && !menuOpen;
    }

    private boolean isOpenThresholdReached() {
        // On a 1080 px screen, opening completes after a rightward drag of more than 540 px or a
        // release faster than SCROLL_THRESHOLD; otherwise the menu springs back closed.
        return touchUpX - touchDownX > screenWidth / 2 || getVelocity() > SCROLL_THRESHOLD;
    }

    private boolean isCloseThresholdReached() {
        // Adds menuOffsetWidth to the leftward distance: with a 1080 px screen the offset is 432,
        // so a leftward drag of more than 108 px (540 − 432) closes the menu; a shorter, slow one
        // reopens it.
        return touchDownX - touchUpX + menuOffsetWidth > screenWidth / 2 || getVelocity() > SCROLL_THRESHOLD;
    }

    private float touchDownX;
    private float touchUpX;
    private float touchMoveX;

    public void openMenu() {
        // The sign of the step picks the direction; the task also sets menuOpen from that sign
        // when it ends.
        new SlideAnimationTask().execute(30);
    }

    public void closeMenu() {
        new SlideAnimationTask().execute(-30);
    }


    // Steps the margin in the background and applies each step on the UI thread through
    // publishProgress and onProgressUpdate.
    class SlideAnimationTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            return animateMenu(params);
        }

        protected Integer animateMenu(Integer... params) {
            // Starts from wherever a drag left the margin, so a release mid-drag animates only the
            // remaining distance.
            int leftMargin = menuParams.leftMargin;
            int limit;
            do {
                // Moves 30 px every 20 ms. From -648 opening, values -618 through -18 are
                // published (21 steps, about 420 ms), then 12 passes 0 and the loop stops.
                leftMargin = leftMargin + params[0];
                if (leftMargin > maxLeftMargin) {
                    limit = maxLeftMargin;
                    break;
                }
                if (leftMargin < minLeftMargin) {
                    limit = minLeftMargin;
                    break;
                }
                // The overshooting value is never published; the loop exits first and the clamped
                // limit is applied in onPostExecute instead.
                publishProgress(leftMargin);
                sleepQuietly(20);
            } while (true);
            // menuOpen is written from the background thread at the end of the animation, before
            // onPostExecute applies the final margin.
            if (params[0] > 0) {
                menuOpen = true;
            } else {
                menuOpen = false;
            }
            // Returns the bound that was crossed, 0 when opening or minLeftMargin when closing, so
            // the menu settles exactly at an end.
            return limit;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            applyLeftMargin(values);
        }

        protected void applyLeftMargin(Integer... values) {
            int leftMargin = values[0];
            // Reapplying the same params object via setLayoutParams is what makes the layout
            // redraw at the new margin.
            menuParams.leftMargin = leftMargin;
            menuLayout.setLayoutParams(menuParams);
        }

        @Override
        protected void onPostExecute(Integer result) {
            applyFinalLeftMargin(result);
        }

        protected void applyFinalLeftMargin(Integer result) {
            menuParams.leftMargin = result;
            menuLayout.setLayoutParams(menuParams);
        }

    }


    /************************************* 速度 ***************************************/

    private VelocityTracker velocityTracker;


    private void trackVelocity(MotionEvent event) {
        // Obtained lazily because releaseVelocityTracker nulls it after each gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private int getVelocity() {
        // Units of 1000 give pixels per second; the absolute value makes the threshold checks work
        // for both directions.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());

    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void sleepQuietly(long millis) {
        try {
            // Keeps the animation running if the thread is interrupted; that step just ends early.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /************************************* 后台请求 ***************************************/
    public void loadMessageCount() {
        // Asks the server for the new-post count; the reply is handled by the callback, not here.
        ApiClient.getInstance().getNewPostNum(new NewPostCountCallback(MainActivity.this));
    }

    public void loadHomeConfig() {
        ApiClient.getInstance().getAboutInfo(new ServiceInfoCallback(this));
    }

    /**
     * 日志记录
     **/
    public void logOperation(String controlname, String controlid, String controltext, String submittext) {
        // Each entry is written to the debug log and also sent to the server, with fields joined
        // by "|" in the order name, id, text, submit text.
        Logger.debug("操作日志:" + controlname + "|" + controlid + "|" + controltext + "|" + submittext);
        ApiClient.getInstance().operationLog(controlname, controlid, controltext, submittext, new OperationLogCallback(MainActivity.this));
    }

    String identifier = "";

    /**
     * 初始化数据
     */
    @SuppressLint("DefaultLocale")
    public void initIdentity() {
        // Generates an identity only when none is stored; otherwise the stored value is used as is
        // and no update request is sent.
        identifier = SettingStore.getSetting("Ident");
        Logger.debug("Ident1＝＝" + identifier);
        if (identifier.equals("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");

            // Dividing a random int by 1,000,000 before taking the absolute value gives a number
            // from 0 to 2147.
            int card = Math.abs(new Random().nextInt() / 1000000);
            // The temporary user id is the six-digit yyMMdd date followed directly by that number,
            // so its length varies with the number of digits.
            SettingStore.setTemporaryUserId(formatter.format(new Date()) + card);

            // "A" plus the first 24 characters of the lowercased md5 result, 25 characters in all;
            // it relies on that md5 string being at least 24 characters long.
            identifier = "A" + AppUtils.md5(AppUtils.getDeviceId() + formatter.format(new Date()) + card).toLowerCase().substring(0, 24);
            Logger.debug("Ident2＝＝" + identifier.replace(",", ""));
            // Sends the new identity to the server; storing it for the next start is left to the
            // callback, since nothing is saved here.
            ApiClient.getInstance().updateIdent(identifier, new IdentCallback(MainActivity.this));
        }

    }

    /**
     * 同步用户资料
     */
    public void syncUserData() {
        // Runs if either a user object exists or the user id is positive; pollNewMessages below
        // needs both.
        if (UserSession.getInstance().getUser() != null || UserSession.getInstance().getUserId() > 0) {
            ApiClient.getInstance().getUserInfo(new UserInfoCallback(MainActivity.this));
        }
    }

    /*** 查询新消息，未记录请求时间时从一天前开始 **/
    public void pollNewMessages() {
        if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() <= 0) {
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String gettime = SettingStore.getSetting("request_time");//读取时间

        // With no stored request time it asks for messages since exactly 24 hours ago (86,400,000
        // ms) rather than from the beginning.
        if (gettime == null || gettime.equals("")) {
            long curTime = System.currentTimeMillis();
            curTime -= 24 * 60 * 60 * 1000;
            gettime = formatter.format(new Date(curTime));
        }
        // The same formatter is handed to the callback, so any time it writes back uses the same
        // pattern as the one sent.
        ApiClient.getInstance().getNewContact(gettime, new LetterCountCallback(MainActivity.this, formatter));
    }


    @Override
    public void onPageChanged(int pos) {
        // Hides the forum dot when the reported page equals currentForumPage and shows it for any
        // other page.
        if (currentForumPage == pos) {
            newForumPoint.setVisibility(View.INVISIBLE);
        } else {
            this.newForumPoint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityCallback(Activity activity) {
        // Only a ForumListActivity caller is finished; any other activity stays open under the
        // relaunched tabs.
        if (activity instanceof ForumListActivity) {
            activity.finish();
        }
        MainActivity.launch(MainActivity.this);
        // Clicks the third layout, whose handler shows the "jiaoliuba" tab, the one backed by
        // ForumMainActivity.
        selectTab(2);
    }


    /**
     * 缓存图片
     */
    class ImageDownloadTask extends AsyncTask<Object, Object, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            return downloadToCache(params);
        }

        protected Integer downloadToCache(Object... params) {
            // Takes a single URL string as its first parameter; the task's result is null on every
            // path.
            String iconURLString = (String) params[0];

            // Local file URLs are skipped, so only remote images are cached.
            if (iconURLString.contains("file://")) return null;

            String cachepath = getFilesDir() + "/";

            // The cache file name is the md5 of the full URL plus ".jp", so the same URL always
            // maps to the same file.
            File touxiangFile = new File(cachepath + AppUtils.md5(iconURLString) + ".jp");

            // An existing file counts as cached, so each URL is downloaded at most once while its
            // file exists.
            if (touxiangFile.exists()) return null;
            FileOutputStream fos = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(iconURLString);
                connection = (HttpURLConnection) url.openConnection();
                // Waits at most 10 s to connect and 20 s between reads. Failures are printed (a
                // partly written file is deleted), and the task returns null in every case.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(20 * 1000);
                // Copies the response in 10 KB chunks straight into the cache file.
                byte[] buffer = new byte[1024 * 10];

                InputStream inputStream = connection.getInputStream();
                connection.connect();

                fos = new FileOutputStream(touxiangFile);
                int readCount;
                while ((readCount = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, readCount);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O failure the partial file is deleted so the exists check above does not
                // later treat it as cached; a malformed URL never creates the file.
                touxiangFile.delete();
            } finally {
                try {
                    // Stream and connection are closed in finally, whether the copy finished or
                    // failed.
                    if (fos != null) fos.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    // Created during construction, before onCreate runs, with a reference to this activity.
    final Handler handler = new MainMessageHandler(this);
    // Likewise built during construction and given this activity.
    final TagAliasCallback tagAliasCallback = new PushTagAliasCallback(this);
}
