/*
 * Shows the forum home screen: a swipeable banner header over a list of forum boards, with
 * pull-to-refresh paging and a drop-down user menu. onCreate builds the image options, reads the
 * launch extras, then calls initViews and initAdapters, and the first load is posted 500 ms later.
 * requestForumData asks ApiClient for a page of boards (pageNum, pageSize) and for the new-post
 * count, with callback objects bound to this activity, and showHeadImages turns banner entities
 * into pager pages. ForumListAdapter renders forumEntities, uses the "date" preferences to decide
 * which boards get a new-post highlight, and skips image loads while pullToRefresh.refreshing is
 * set. SaveForumInfoTask writes comma-joined board titles and ids back into those same preferences
 * on a background thread.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.main.App;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.weight.ForumListImageView;
import com.garnelio.weight.HeadViewPager;
import com.garnelio.weight.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the menu button and menu layout, and as both the header and
 * footer listener of the pull-to-refresh view.
 */
public class ForumMainActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener
{

    /**
     * The list of boards; headPager is added to it as a non-selectable header view, so the first
     * list position is the banner.
     */
    private ListView forumList;

    private RelativeLayout menuLayout, editLayout;

    private LayoutInflater inflater;

    /**
     * pageImageOptions drive the banner images and gridImageOptions drive the board icons and post
     * thumbnails; both cache in memory and on disk and show a placeholder while loading, on an
     * empty URI and on failure.
     */
    private DisplayImageOptions pageImageOptions, gridImageOptions;

    /**
     * Used for the menu avatar: rounded, cached in memory only.
     */
    DisplayImageOptions userIconOptions;

    /**
     * Read from the "from_chat" extra; when true, onKeyDown falls back to the default Activity
     * handling instead of handleKeyDown.
     */
    private boolean fromChat = false;

    private Button menuButton;

    /**
     * A new popup is built on every showMenu call, but each one wraps the same menuView.
     */
    PopupWindow menuPopup;

    /**
     * One ImageView per banner entity, in server order; HeadPagerAdapter adds and removes these
     * exact views, and showHeadImages clears and refills the list.
     */
    ArrayList<View> pageViews = new ArrayList<View>();

    private HeadPagerAdapter pagerAdapter = null;

    HeadViewPager headPager;

    int currentPage = 0;

    View netRequestLayout;

    Button reloadButton;

    /**
     * Besides driving the refresh gestures, its refreshing flag is read by getView to skip all
     * image loading while a refresh is running.
     */
    PullToRefreshView pullToRefresh;

    ForumListAdapter adapter;

    /**
     * The "date" preferences: an int per board keyed by the board id as a string, plus the
     * "newpostTime" day string; SaveForumInfoTask writes to the same file.
     */
    SharedPreferences prefs2;

    /**
     * Static, so it holds one listener shared by every instance of this activity; setting a new
     * one replaces the old one.
     */
    public static OnPageListener pageListener;

    /**
     * Backs ForumListAdapter; getCount returns its size, and getView reads it by position.
     */
    List<ForumEntity> forumEntities = new ArrayList<ForumEntity>();

    ImageView menuAvatar;

    TextView menuLoginText;

    View menuView;

    /**
     * Starts as "", and onResume sets it to null when no user is logged in, so checks on it must
     * handle both null and empty.
     */
    String userImage = "";

    private String userName = "";

    /**
     * One-based page index: a header refresh resets it to 1 and a footer refresh adds 1 before
     * requesting.
     */
    int pageNum = 1;

    /**
     * Number of boards asked for in each forum-list request.
     */
    int pageSize = 10;

    /**
     * True between onPause and onResume.
     */
    boolean paused = false;

    /**
     * Messages are handled by ForumRefreshHandler; showHeadImages sends message 0, and onDestroy
     * drops everything still queued.
     */
    Handler handler = new Handler(new ForumRefreshHandler(this));

    Runnable refreshTask = new BannerAutoScrollRunnable(this);

    /**
     * Day precision only, so the date comparisons in getView ignore the time of day.
     */
    SimpleDateFormat dateFormat;

    /**
     * Set to the current time in milliseconds at each header pull.
     */
    long lastRefreshTime;// 刷新时间

    /**
     * Added to by SaveForumInfoTask on its background thread, once per board in each saved list.
     */
    int totalNewPosts = 0;

    /**
     * Set to true by getView when any board shows more new posts than its stored count for the
     * current day.
     */
    boolean hasNewPost = false;

    // 进入论坛主界面
    public static void launch(Activity context, String from)
    {
        // No extras are added, so an activity started this way sees fromChat as false; the from
        // argument is not put into the intent.
        Intent intent = new Intent(context, ForumMainActivity.class);
        context.startActivity(intent);
        // Slides the new screen in from the right and gives the calling screen no exit animation
        // (0).
        context.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_main);

        inflater = LayoutInflater.from(this);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Banner images fade in over 700 ms.
        pageImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.viewpage_bg)
                .showImageForEmptyUri(R.drawable.viewpage_bg).showImageOnFail(R.drawable.viewpage_bg).imageScaleType(ImageScaleType.NONE)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(700)).build();

        // Board icons and post thumbnails fade in over 100 ms.
        gridImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gridview_item_bg)
                .showImageForEmptyUri(R.drawable.gridview_item_bg).showImageOnFail(R.drawable.gridview_item_bg)
                .imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
                .build();

        // Avatars are drawn with rounded corners of radius 90 and are not written to the disk
        // cache.
        userIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon)
                .showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon)
                .imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();

        // Mode 0 is private mode; the handle is kept for getView, which reads it for every row it
        // draws.
        prefs2 = getSharedPreferences("date", 0);

        // Started on its own thread so that onCreate does not wait for it.
        new Thread(new CacheCleanRunnable(this)).start();

        // Extras can be null, for example when started through launch, and fromChat then keeps its
        // default of false.
        if (getIntent().getExtras() != null)
        {
            fromChat = getIntent().getExtras().getBoolean("from_chat");
        }

        // Must run before initAdapters, which uses pullToRefresh, headPager and forumList as set
        // here.
        initViews();
        initAdapters();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
        // App.startTime is reset every time the screen comes to the front.
        App.startTime = System.currentTimeMillis();

        // A user counts as logged in only when the session has a user object and its id is not -1;
        // otherwise image and name become null and the login prompt is shown below.
        if (UserSession.getInstance().getUser() != null
                && UserSession.getInstance().getUserId() != -1)
        {
            userImage = SettingStore.getSetting("userimg");
            userName = UserSession.getInstance().getUserNick();
        }
        else
        {
            userImage = null;
            userName = null;
        }

        // With no avatar the menu shows the 17x20 dp login icon and the "点击登录" prompt.
        if (userImage == null || userImage.equals(""))
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuAvatar
                    .getLayoutParams();
            lp.width = DensityUtil.dpToPx(this, 17.0F);
            lp.height = DensityUtil.dpToPx(this, 20.0F);
            menuAvatar.setLayoutParams(lp);

            menuAvatar.setImageResource(R.drawable.forum_userlogin);
            menuLoginText.setText("点击登录");
        }
        else
        {
            // With an avatar the view is resized to 26x26 dp, its background cleared, and the
            // picture loaded from its cached path under "/.garnelio/".
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuAvatar
                    .getLayoutParams();
            lp.width = DensityUtil.dpToPx(this, 26.0F);
            lp.height = DensityUtil.dpToPx(this, 26.0F);
            menuAvatar.setLayoutParams(lp);

            menuAvatar.setBackgroundResource(R.color.transparent);

            String cachedPath = ImageFileUtils.getCachedPath(userImage, "/.garnelio/");

            App.imageLoader.displayImage(cachedPath, menuAvatar, userIconOptions,
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
            // The "土豪" label is used when a logged-in user has no nickname.
            if (userName != null)
            {
                menuLoginText.setText(userName);
            }
            else
            {
                menuLoginText.setText("土豪");
            }
        }

    }

    @Override
    protected void onDestroy()
    {
        // Clears every queued message and callback first, so ForumRefreshHandler receives nothing
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews()
    {
        netRequestLayout = findViewById(R.id.netrequestlayout);

        reloadButton = (Button) findViewById(R.id.reloadbtn);
        pullToRefresh = (PullToRefreshView) findViewById(R.id.forum_main_pulltoRefresh);

        headPager = new HeadViewPager(this);
        headPager = (HeadViewPager) LayoutInflater.from(this).inflate(R.layout.headviewpager, null);

        forumList = (ListView) findViewById(R.id.forumlist);

        // Inflated once and kept; onResume updates its avatar and label, and showMenu wraps it in
        // a popup.
        menuView = inflater.inflate(R.layout.forummain_menu, null);
        menuAvatar = (ImageView) menuView.findViewById(R.id.menu_useravatar);
        menuLoginText = (TextView) menuView.findViewById(R.id.menu_logintv);

        // Both the layout and the button open the menu, through onClick.
        menuLayout = (RelativeLayout) findViewById(R.id.menurlayout);
        menuButton = (Button) findViewById(R.id.forum_menu);
        menuButton.setOnClickListener(this);
        menuLayout.setOnClickListener(this);

        editLayout = (RelativeLayout) findViewById(R.id.editBt);
        editLayout.setOnClickListener(new NewPostClickListener(this));
    }

    /**
     * Rebuilds the popup over the shared menuView, attaches a listener to each of the five menu
     * rows, and shows it anchored below v.
     */
    private void showMenu(View v)
    {
        // MainActivity.rootLayout is static and may be null, so it is made visible only when
        // present.
        if (MainActivity.rootLayout != null)
        {
            MainActivity.rootLayout.setVisibility(View.VISIBLE);
        }

        RelativeLayout loginLayout = (RelativeLayout) menuView.findViewById(R.id.menu_login);
        RelativeLayout myforumLayout = (RelativeLayout) menuView.findViewById(R.id.menu_myforum);
        RelativeLayout mymsgLayout = (RelativeLayout) menuView.findViewById(R.id.menu_myletter);
        LinearLayout mylovecoinLayout = (LinearLayout) menuView
                .findViewById(R.id.menu_mylovecoin);
        RelativeLayout myattentionLayout = (RelativeLayout) menuView
                .findViewById(R.id.menu_myattention);

        loginLayout.setOnClickListener(new LoginDialogClickListener(this));
        myforumLayout.setOnClickListener(new MyForumClickListener(this));
        mymsgLayout.setOnClickListener(new MyPrivateMsgClickListener(this));
        mylovecoinLayout.setOnClickListener(new CoinRecordClickListener(this));
        myattentionLayout.setOnClickListener(new MyFollowClickListener(this));

        // Fixed size of 150x185 dp.
        menuPopup = new PopupWindow(menuView, DensityUtil.dpToPx(this, 150.0F),
                DensityUtil.dpToPx(this, 185.0F), false);
        // The background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        menuPopup.setAnimationStyle(R.style.forummenuAnimation);
        menuPopup.setFocusable(true);
        menuPopup.update();

        // The dismiss listener gets this activity, so it can act on the screen when the menu
        // closes.
        menuPopup.setOnDismissListener(new PopupDismissListener(this));
        menuPopup.showAsDropDown(v);
    }

    /**
     * Connects the refresh listeners, the banner pager and the list adapter, then schedules the
     * first data load.
     */
    private void initAdapters()
    {
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        // Footer (load more) refreshing starts off.
        pullToRefresh.setFooterRefresh(false);

        pagerAdapter = new HeadPagerAdapter();
        headPager.setAdapter(pagerAdapter);
        headPager.setOnPageChangeListener(new ForumPageChangeListener(this));
        // The header is added before setAdapter, which older ListView versions require; passing
        // false makes the banner row non-selectable.
        forumList.addHeaderView(headPager, null, false);

        adapter = new ForumListAdapter();
        forumList.setAdapter(adapter);
        // The first load is posted 500 ms later, not run during onCreate.
        pullToRefresh.postDelayed(new RefreshRunnable(this), 500L);
    }

    private void refreshData()
    {
        requestForumData();
    }

    /**
     * Requests 4 banner entries for section id 61, or 95 when the current channel from AppUtils is
     * found in MainActivity.channel.
     */
    final void loadForumList()
    {
        int _id = 61;

        if (MainActivity.channel.indexOf(AppUtils.getChannel()) >= 0)
        {
            _id = 95;
        }

        ApiClient.getInstance().requestHomeProList(_id, 4, new HomeProCallback(this));
    }

    /**
     * A null list is ignored and the old banners stay; an empty list clears every page.
     */
    public void showHeadImages(List<HomePageProEntity> homePages)
    {
        if (homePages != null)
        {
            pageViews.clear();

            for (int i = 0; i < homePages.size(); i++)
            {
                // Each page starts with the placeholder drawable and stretches to fit, then the
                // image loader replaces it from the cached path under "/.garnelio/index/".
                ImageView image = new ImageView(this);
                image.setImageResource(R.drawable.viewpage_bg);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                String cachedPath = ImageFileUtils.getCachedAppPath(homePages.get(i).getImage(),
                        "/.garnelio/index/");
                App.imageLoader.displayImage(cachedPath, image, pageImageOptions,
                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                pageViews.add(image);
            }

            // The adapter is notified only after pageViews is fully rebuilt, then message 0 goes
            // to ForumRefreshHandler, and the click listener receives the same list used to build
            // the pages.
            pagerAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(0);
            headPager.setOnSingleTouchListener(new HomeBannerClickListener(this, homePages));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (!fromChat)
        {
            // When not opened from chat, key presses go to handleKeyDown with this activity.
            return handleKeyDown(keyCode, event, this);
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    /**
     * Sends two separate requests: one for the page of boards at pageNum and pageSize, one for the
     * new-post count.
     */
    final void requestForumData()
    {
        ApiClient.getInstance().requestForumList(pageNum, pageSize, new ForumMainListCallback(this));
        ApiClient.getInstance().requestNewCount(new NewCountCallback(this));
    }

    public static void setPageListener(OnPageListener listener)
    {
        pageListener = listener;
    }

    /**
     * getItem and getItemId both return the position itself, not a ForumEntity.
     */
    class ForumListAdapter extends BaseAdapter
    {
        final ForumMainActivity activity = ForumMainActivity.this;

        private ForumListAdapter()
        {
        }

        class ViewHolder
        {
            ImageView icon, unusedIcon;

            TextView title, desc, topTag, digestTag, recommendTag, totalTv, replyTv, unusedTv;

            TextView statusTv1, statusTv2, statusTv3;

            RelativeLayout layout1, layout2, layout3, itemLayout;

            LinearLayout imageLayout;

            View line1, line2, line3, layout1Line;

            ForumListImageView img1, img2, img3;
        }

        @Override
        public int getCount()
        {
            return forumEntities.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Uses the ViewHolder pattern: a new row is inflated only when no recycled view is
            // passed, and otherwise its cached holder is read from the tag.
            ViewHolder holder = null;

            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.forum_main_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.fitem_icon);
                holder.title = (TextView) convertView.findViewById(R.id.fitem_title);
                holder.desc = (TextView) convertView.findViewById(R.id.fitem_desc);

                holder.statusTv1 = (TextView) convertView.findViewById(R.id.fitem_tv1);
                holder.statusTv2 = (TextView) convertView.findViewById(R.id.fitem_tv2);
                holder.statusTv3 = (TextView) convertView.findViewById(R.id.fitem_tv3);

                holder.line1 = convertView.findViewById(R.id.line1);
                holder.line2 = convertView.findViewById(R.id.line2);
                holder.line3 = convertView.findViewById(R.id.line3);

                holder.topTag = (TextView) convertView.findViewById(R.id.fitem_zd);
                holder.digestTag = (TextView) convertView.findViewById(R.id.fitem_tj);
                holder.recommendTag = (TextView) convertView.findViewById(R.id.fitem_tj2);

                holder.layout1 = (RelativeLayout) convertView.findViewById(R.id.rlayout1);
                holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.rlayout2);
                holder.layout3 = (RelativeLayout) convertView.findViewById(R.id.rlayout3);

                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.fitem_rlayout);

                holder.totalTv = (TextView) convertView.findViewById(R.id.totaltv);
                holder.replyTv = (TextView) convertView.findViewById(R.id.replytv);

                holder.layout1Line = convertView.findViewById(R.id.layout1line);

                holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.imglayout);
                holder.img1 = (ForumListImageView) convertView.findViewById(R.id.img1);
                holder.img2 = (ForumListImageView) convertView.findViewById(R.id.img2);
                holder.img3 = (ForumListImageView) convertView.findViewById(R.id.img3);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // These two views are not kept in the holder, so they are looked up again on each
            // call.
            TextView newPostTv = (TextView) convertView.findViewById(R.id.newposttv);
            ImageView pointImg = (ImageView) convertView.findViewById(R.id.poiontimg);

            ForumEntity forumEntity = forumEntities.get(position);

            // A board counts as a video board when its title contains "视频"; SaveForumInfoTask uses
            // the same test.
            boolean isVideo = forumEntity.getTitle().contains("视频");

            String cachedPath = ImageFileUtils.getCachedAppPath(forumEntity.getIcon(),
                    "/.garnelio/index/");

            // While a refresh runs the icon is not loaded, so a recycled row keeps whatever image
            // it already had.
            if (!pullToRefresh.refreshing)
                App.imageLoader.displayImage(cachedPath, holder.icon, gridImageOptions,
                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());

            holder.totalTv.setText(forumEntity.getPostTotal() + "");
            holder.replyTv.setText(forumEntity.getReplyTotal() + "");
            newPostTv.setText(forumEntity.getNewPostNum() + "");

            // Compares the board's new-post count with the count stored under its id, but only
            // when "newpostTime" has been stored; without it, no colour or dot change is made.
            int newPostNum = forumEntity.getNewPostNum();
            int totalNewPostNum = prefs2.getInt(forumEntity.getBarID() + "", 0);
            String nowTime = prefs2.getString("newpostTime", "");
            Date nowDate = new Date();
            String date = dateFormat.format(nowDate);
            if (!nowTime.equals(""))
            {
                try
                {
                    // Formatting today and parsing it back gives today at midnight, so a stored
                    // date from the same day is equal, not earlier.
                    nowDate = dateFormat.parse(date);

                    Date d = dateFormat.parse(nowTime);

                    // Stored day is today or later: highlight only when the count grew, e.g.
                    // stored 3 and now 5 gives the red count and dot, while stored 3 and now 3
                    // gives the grey text.
                    if (!d.before(nowDate))
                    {
                        if (newPostNum != 0 && newPostNum > totalNewPostNum)
                        {
                            hasNewPost = true;
                            newPostTv.setTextColor(getResources().getColor(R.color.fmain_red));
                            pointImg.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            newPostTv.setTextColor(getResources().getColor(
                                    R.color.fmain_secondtext));
                            pointImg.setVisibility(View.INVISIBLE);
                        }
                    }
                    else
                    {
                        // Stored day is before today: the stored count for this board is reset to
                        // 0 and written at once, and any non-zero count is highlighted.
                        SharedPreferences.Editor editor = prefs2.edit();
                        editor.putInt(forumEntity.getBarID() + "", 0);
                        editor.commit();

                        if (newPostNum != 0)
                        {
                            newPostTv.setTextColor(getResources().getColor(R.color.fmain_red));
                            pointImg.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            newPostTv.setTextColor(getResources().getColor(
                                    R.color.fmain_secondtext));
                            pointImg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }

            // All three preview rows are hidden first so that a recycled view does not keep rows
            // from its previous board; the JSON below shows up to three again.
            holder.line1.setVisibility(View.GONE);
            holder.layout1.setVisibility(View.GONE);

            holder.line2.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);

            holder.line3.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);

            holder.title.setText(forumEntity.getTitle());

            holder.desc.setText(forumEntity.getRemark());

            // The listener holds this row's board, count and views, so the click acts on the right
            // row even after recycling.
            holder.itemLayout.setOnClickListener(new ForumBoardClickListener(this, forumEntity,
                    newPostNum, newPostTv, pointImg, isVideo));

            // getPostList holds JSON with a "Content" array; only its first three entries are
            // drawn, and a parse error or missing key skips the remaining rows.
            String postListString = forumEntity.getPostList();

            if (postListString != null)
            {
                JSONObject jsonObject = null;
                try
                {
                    jsonObject = new JSONObject(postListString);
                    JSONArray Content = jsonObject.getJSONArray("Content");
                    if (Content != null && Content.length() > 0)
                    {
                        for (int index = 0; index < Content.length(); index++)
                        {
                            if (index == 0)
                            {
                                holder.line1.setVisibility(View.VISIBLE);
                                holder.layout1.setVisibility(View.VISIBLE);

                                JSONObject data = (JSONObject) Content.get(index);
                                int Digest = data.getInt("Digest");

                                // Top wins over Digest: Top 1 gives "置顶" whatever Digest is, Top 0
                                // with Digest 1 gives "精选", and anything else gives "推荐".
                                if (data.getInt("Top") == 1)
                                {
                                    holder.topTag.setText("置顶");
                                }
                                else if (Digest == 1)
                                {
                                    holder.topTag.setText("精选");
                                }
                                else
                                {
                                    holder.topTag.setText("推荐");
                                }

                                String title = data.getString("Title");
                                holder.statusTv1.setText(title);

                                ForumJsonItemClickListener postDetailClickListener = new ForumJsonItemClickListener(
                                        this, data, forumEntity, newPostNum, newPostTv, pointImg, isVideo);
                                holder.layout1.setOnClickListener(postDetailClickListener);

                                // Imgs is a comma-separated list of image URLs; when empty, the
                                // image strip is hidden.
                                String Imgs = data.getString("Imgs");
                                if (Imgs != null && !Imgs.equals(""))
                                {
                                    holder.layout1Line.setVisibility(View.VISIBLE);
                                    holder.imageLayout.setVisibility(View.VISIBLE);

                                    String[] images = Imgs.split(",");

                                    if (!pullToRefresh.refreshing)
                                    {
                                        // Video boards show only the first image, with the other
                                        // two slots kept in place but invisible.
                                        if (isVideo)
                                        {
                                            holder.img1.setVisibility(View.VISIBLE);
                                            holder.img2.setVisibility(View.INVISIBLE);
                                            holder.img3.setVisibility(View.INVISIBLE);

                                            if (!pullToRefresh.refreshing)
                                            {
                                                // The same "500_500" to "500_500/100" rewrite is
                                                // applied to every thumbnail URL before its cached
                                                // path is computed.
                                                String imgUrl = images[0].replace("500_500",
                                                        "500_500/100");

                                                String imgCachedUrl = ImageFileUtils
                                                        .getCachedAppPath(imgUrl,
                                                                "/.garnelio/index/");

                                                App.imageLoader.displayImage(imgCachedUrl, holder.img1,
                                                        gridImageOptions,
                                                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                            }
                                        }
                                        else
                                        {
                                            // Each index turns on one more slot, so 1 image shows
                                            // img1, 2 show img1 and img2, and 3 or more show all
                                            // three; entries beyond the third are ignored.
                                            for (int i = 0; i < images.length; i++)
                                            {
                                                String imgUrl = images[i];
                                                if (i == 0)
                                                {
                                                    holder.img1.setVisibility(View.VISIBLE);
                                                    holder.img2.setVisibility(View.INVISIBLE);
                                                    holder.img3.setVisibility(View.INVISIBLE);

                                                    if (!pullToRefresh.refreshing)
                                                    {
                                                        imgUrl = imgUrl.replace("500_500",
                                                                "500_500/100");

                                                        String imgCachedUrl = ImageFileUtils
                                                                .getCachedAppPath(imgUrl,
                                                                        "/.garnelio/index/");

                                                        App.imageLoader.displayImage(imgCachedUrl, holder.img1,
                                                                gridImageOptions,
                                                                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                                    }
                                                }
                                                else if (i == 1)
                                                {
                                                    holder.img1.setVisibility(View.VISIBLE);
                                                    holder.img2.setVisibility(View.VISIBLE);
                                                    holder.img3.setVisibility(View.INVISIBLE);

                                                    if (!pullToRefresh.refreshing)
                                                    {
                                                        imgUrl = imgUrl.replace("500_500",
                                                                "500_500/100");

                                                        String imgCachedUrl = ImageFileUtils
                                                                .getCachedAppPath(imgUrl,
                                                                        "/.garnelio/index/");

                                                        App.imageLoader.displayImage(imgCachedUrl, holder.img2,
                                                                gridImageOptions,
                                                                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                                    }
                                                }
                                                else if (i == 2)
                                                {
                                                    holder.img1.setVisibility(View.VISIBLE);
                                                    holder.img2.setVisibility(View.VISIBLE);
                                                    holder.img3.setVisibility(View.VISIBLE);

                                                    if (!pullToRefresh.refreshing)
                                                    {
                                                        imgUrl = imgUrl.replace("500_500",
                                                                "500_500/100");

                                                        String imgCachedUrl = ImageFileUtils
                                                                .getCachedAppPath(imgUrl,
                                                                        "/.garnelio/index/");

                                                        App.imageLoader.displayImage(imgCachedUrl, holder.img3,
                                                                gridImageOptions,
                                                                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    holder.layout1Line.setVisibility(View.GONE);
                                    holder.imageLayout.setVisibility(View.GONE);
                                }
                            }
                            else if (index == 1)
                            {
                                holder.line2.setVisibility(View.VISIBLE);
                                holder.layout2.setVisibility(View.VISIBLE);

                                // The second and third rows show only a tag and a title, with no
                                // images.
                                JSONObject data = (JSONObject) Content.get(index);
                                int Digest = data.getInt("Digest");
                                if (data.getInt("Top") == 1)
                                {
                                    holder.digestTag.setText("置顶");
                                }
                                else if (Digest == 1)
                                {
                                    holder.digestTag.setText("精选");
                                }
                                else
                                {
                                    holder.digestTag.setText("推荐");
                                }

                                String title = data.getString("Title");
                                holder.statusTv2.setText(title);

                                PostDetailRowClickListener postDetailRowClickListener = new PostDetailRowClickListener(
                                        this, isVideo, data, forumEntity);
                                holder.layout2.setOnClickListener(postDetailRowClickListener);
                            }
                            else if (index == 2)
                            {
                                holder.line3.setVisibility(View.VISIBLE);
                                holder.layout3.setVisibility(View.VISIBLE);

                                JSONObject data = (JSONObject) Content.get(index);
                                int Digest = data.getInt("Digest");
                                if (data.getInt("Top") == 1)
                                {
                                    holder.recommendTag.setText("置顶");
                                }
                                else if (Digest == 1)
                                {
                                    holder.recommendTag.setText("精选");
                                }
                                else
                                {
                                    holder.recommendTag.setText("推荐");
                                }

                                String title = data.getString("Title");
                                holder.statusTv3.setText(title);

                                PostDetailClickListener postDetailThirdRowClickListener = new PostDetailClickListener(
                                        this, isVideo, data, forumEntity);
                                holder.layout3.setOnClickListener(postDetailThirdRowClickListener);
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            return convertView;
        }
    }

    /**
     * Uses the View-based instantiateItem and destroyItem calls and hands back the page views
     * themselves.
     */
    private class HeadPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // An identity check, which works because instantiateItem returns the stored view as
            // its key object.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView(pageViews.get(position));
        }
    }

    /**
     * Callback that receives a page index; the single instance is kept in the static pageListener.
     */
    public interface OnPageListener
    {
        public void onPageChanged(int index);
    }

    @Override
    public void onClick(View v)
    {
        // Both the button and its surrounding layout open the menu anchored to the button.
        switch (v.getId())
        {
            case R.id.menurlayout:
            case R.id.forum_menu:
                showMenu(menuButton);
                break;
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        // Moves to the next page before requesting, and 1500 ms later StopRefreshRunnable runs no
        // matter how the request turns out.
        pageNum += 1;
        requestForumData();

        pullToRefresh.postDelayed(new StopRefreshRunnable(this), 1500L);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        // A header pull always starts again from page 1 and records the time before reloading.
        pageNum = 1;
        lastRefreshTime = System.currentTimeMillis();
        refreshData();
    }

    /**
     * Run with the board list as data[0]; walks it once on a background thread and always returns
     * null.
     */
    class SaveForumInfoTask extends AsyncTask<Object, Void, Integer>
    {

        @Override
        protected Integer doInBackground(Object... data)
        {
            List<ForumEntity> forumEntities = (List<ForumEntity>) data[0];
            String gridTitle = "";
            String gridBarTitle = "";
            String videoTitle = "";
            String videoBarId = "";
            for (int i = 0; i < forumEntities.size(); i++)
            {
                ForumEntity forumEntity = forumEntities.get(i);

                // Adds to the activity's field from this background thread.
                totalNewPosts = totalNewPosts + forumEntity.getNewPostNum();

                // Non-video boards build comma-joined lists, e.g. boards A (id 1), B (id 2) give
                // "A," and "1," before trimming; for video boards only the last one in the list is
                // kept.
                if (!forumEntity.getTitle().contains("视频"))
                {
                    gridTitle = gridTitle + forumEntity.getTitle() + ",";
                    gridBarTitle = gridBarTitle + forumEntity.getBarID() + ",";
                }
                else
                {
                    videoTitle = forumEntity.getTitle();
                    videoBarId = forumEntity.getBarID() + "";
                }
            }

            // drop the trailing comma
            if (gridTitle.length() > 0)
            {
                gridTitle = gridTitle.substring(0, gridTitle.length() - 1);
            }

            if (gridBarTitle.length() > 0)
            {
                gridBarTitle = gridBarTitle.substring(0, gridBarTitle.length() - 1);
            }

            // Same "date" file as prefs2, so getView and later readers see these keys.
            SharedPreferences prefs = getSharedPreferences("date", 0);
            SharedPreferences.Editor editor = prefs.edit();

            // Example result for boards A (1), 视频x (7), B (2): "A,B", "1,2", "视频x" and "7".
            editor.putString("sendforum_grid", gridTitle);
            editor.putString("sendforum_bar", gridBarTitle);
            editor.putString("videoname", videoTitle);
            editor.putString("videobarid", videoBarId);

            // commit writes synchronously, which is acceptable here because this runs off the main
            // thread.
            editor.commit();

            return null;
        }
    }
}
