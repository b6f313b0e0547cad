/*
 * Shows one forum board as a list: a header with the board's icon, title, remark and up to three
 * pinned posts parsed from the board's post-list JSON, then a paged list of posts requested
 * through ApiClient with barId, sortType, pageNo and pageSize. initViews wires the views and hands
 * item taps, scrolling, detail-screen events and tab changes to listener objects; header pulls
 * reset paging and call loadList. bindHeader finds the board from the intent's "pos" extra, from
 * pendingPos or from a parcelled ForumEntity, and bindHeaderData fills the header before
 * showCachedList either shows a kept list or loads from the network. The inner ForumAdapter draws
 * listData, puts an advert row at position 2 when advEntity is set, and manages per-row voice
 * clips that are downloaded to external storage, counted down by a timer thread and reported back
 * through Handlers. handleAction and openUrl route advert and link actions to other screens by a
 * numeric type code or a URL's "act" parameter.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.forum.emojicon.EmojiconTextView;
import com.garnelio.forum.audio.VoiceRecorderPlayer;
import com.garnelio.girdgame.GirdGameEndtity;
import com.garnelio.girdgame.GridGameAdapter;
import com.garnelio.girdgame.GridGameInfoActivity;
import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.main.web.WebActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.weight.AdvImageView;
import com.garnelio.weight.ForumListImageView;
import com.garnelio.weight.LoadingDialog;
import com.garnelio.weight.PullToRefreshView;
import com.garnelio.weight.SegmentedGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛 - 列表
 */
public class ForumListActivity extends SwipeBaseActivity implements
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    /**
     * Header icon options: rounded corners with radius 20, cached in memory and on disk;
     * bindHeaderData uses them for the board icon.
     */
    private DisplayImageOptions defaultImageOptions;
    /**
     * Fade-in over 400 ms; used both for the advert image and for post thumbnails in getView.
     */
    private DisplayImageOptions advImageOptions;
    /**
     * Radius 90 rounds the poster avatars drawn in getView.
     */
    private DisplayImageOptions avatarImageOptions;

    private LayoutInflater inflater;

    private SegmentedGroup tabGroup;
    private ImageView headerIcon;
    TextView headerTitle;
    private TextView headerDesc;
    private TextView headerTextOne;
    private TextView headerTextTwo;
    private TextView headerTextThree;
    private View firstLine;
    private View secondLine;
    private View thirdLine;
    private RelativeLayout firstLayout;
    private RelativeLayout secondLayout;
    private RelativeLayout thirdLayout;

    PullToRefreshView refreshView;
    ListView listView;
    private View headerView;
    View footerView;
    LinearLayout footLoadingLayout;
    TextView footLoadText;

    ForumEntity barEntity;// 版块实体
    HomePageProEntity advEntity;// 论坛的广告
    private Activity activity;

    /**
     * Empty until bindHeaderData sets it from barEntity; every loadList request sends it, so the
     * list load must follow header binding.
     */
    String barId = "";

    /**
     * showCachedList shows one of these three lists instead of loading when it matches sortType
     * (1, 3 or 4) and is non-empty; onDestroy drops them.
     */
    ArrayList<ForumEntity> newestList; // 最新内容列表
    ArrayList<ForumEntity> essenceList; // 精华内容列表
    ArrayList<ForumEntity> replyList; // 最后回复列表

    VoiceRecorderPlayer voicePlayer;

    /**
     * 论坛排序方式
     */
    int sortType = 1, lastSortType = -1;
    /**
     * Posts requested per page; pageNo is 1-based and combined with this in every loadList call.
     */
    private int pageSize = 10;
    /**
     * Reset to 1 by onHeaderRefresh and incremented by onFooterRefresh before loadList runs, so it
     * always names the page being requested.
     */
    int pageNo = 1;

    /**
     * The rows the adapter draws; showCachedList replaces its whole contents, and getView indexes
     * it after removing the advert offset.
     */
    ArrayList<ForumEntity> listData = new ArrayList<ForumEntity>();
    private ArrayList<ForumEntity> cachedListOne = new ArrayList<ForumEntity>();
    private ArrayList<ForumEntity> cachedListTwo = new ArrayList<ForumEntity>();
    private ArrayList<ForumEntity> cachedListThree = new ArrayList<ForumEntity>();

    int pageOneMark = 1;
    int pageTwoMark = 1;
    int pageThreeMark = 1;

    ForumAdapter adapter = null;
    /**
     * Stamped with the current time by every load path: loadList, both refresh callbacks and
     * refreshTimeMark.
     */
    long lastRefreshTime = 0;

    /**
     * Starts true and is cleared by getView once the last post row is bound; getView never sets it
     * back.
     */
    boolean hasMore = true;
    private TextView titleView;
    private Button backButton;
    private RelativeLayout editLayout;
    private Button closeButton;

    PopupWindow sortPopup = null;
    /**
     * Three sort labels in display order.
     */
    private String[] sortLabels = {"最后回复", "最新发帖", "只看精华"};
    /**
     * Starts at -1 so the first showCachedList call always acts; after that it holds the sort last
     * shown, and showCachedList does nothing while sortType still equals it.
     */
    int lastLoadedSort = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Image options and the inflater are built before initViews because initViews inflates the
        // footer with inflater and the adapter later uses all three option sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forumlist_layout);
        activity = this;

        defaultImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.gridview_item_bg)
                .showImageForEmptyUri(R.drawable.gridview_item_bg)
                .showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
        avatarImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.gridview_item_bg)
                .showImageForEmptyUri(R.drawable.gridview_item_bg)
                .showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
        advImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.gridview_item_bg)
                .showImageForEmptyUri(R.drawable.gridview_item_bg)
                .showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build();
        inflater = LayoutInflater.from(this);

        // The player is a shared singleton, so the adapter can ask it which position is playing
        // when a row is rebound.
        voicePlayer = VoiceRecorderPlayer.getInstance();
        // Runs after setContentView, since every lookup in initViews needs the inflated layout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Records the request time and asks the pull view to show its header refresh state.
     */
    private void refreshTimeMark() {
        lastRefreshTime = System.currentTimeMillis();
        refreshView.startHeaderRefresh();
    }

    /**
     * Static, so it outlives any one instance of the activity; setCallback is the only writer
     * shown.
     */
    public static ActivityCallback callback;

    @Override
    protected void onDestroy() {
        // Drops the list references and clears the shared image loader's memory cache; the disk
        // cache set in the options is left alone.
        super.onDestroy();
        listData = null;
        newestList = null;
        essenceList = null;
        replyList = null;
        App.imageLoader.clearMemoryCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the player as not playing before stopping it, so a clip never keeps playing after
        // the screen leaves the foreground.
        if (voicePlayer != null) {
            voicePlayer.setPlayingState(false);
            voicePlayer.stopPlayback();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initViews() {
        tabGroup = (SegmentedGroup) findViewById(R.id.mygroup);
        // Tint colours for the segmented tabs are given as pink and white hex strings.
        tabGroup.setTintColor(Color.parseColor("#f72789"), Color.parseColor("#ffffff"));
        // Only when the caller sets "fromForumMain" to true do the title and back button react;
        // otherwise both are made INVISIBLE, which keeps their space in the layout.
        boolean fromMain = getIntent().getBooleanExtra("fromForumMain", false);
        titleView = (TextView) findViewById(R.id.backtitle);
        backButton = (Button) findViewById(R.id.backBt);

        if (fromMain) {
            titleView.setOnClickListener(new ListBackClickListener(this));
            backButton.setOnClickListener(new FinishClickListener(this));
        } else {
            titleView.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.INVISIBLE);
        }

        editLayout = (RelativeLayout) findViewById(R.id.editBt);
        editLayout.setOnClickListener(new SendForumClickListener(this));

        refreshView = (PullToRefreshView) findViewById(R.id.forumlistpv);
        refreshView.setOnHeaderRefreshListener(this);
        // Pull-up on the footer is switched off; only the header listener is registered on the
        // pull view.
        refreshView.setFooterRefresh(false);

        listView = (ListView) findViewById(R.id.forumlist);
        adapter = new ForumAdapter();

        // Header and footer are added before setAdapter, which older ListView versions require;
        // the header is added as not selectable and, as a ListView header, shifts item-click
        // positions by one.
        headerView = LayoutInflater.from(activity).inflate(
                R.layout.forumlist_head, null);
        listView.addHeaderView(headerView, null, false);
        // Hidden until bindHeader makes it visible once board data is known.
        headerView.setVisibility(View.INVISIBLE);

        footerView = inflater.inflate(R.layout.footrefreshview, null);
        footLoadingLayout = (LinearLayout) footerView
                .findViewById(R.id.footloadinglayout);
        footLoadText = (TextView) footerView.findViewById(R.id.footloadtv);
        // The footer stays invisible until showCachedList shows a kept list.
        footerView.setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ForumItemClickListener(this));
        // Registers a listener with ForumDetailActivity through a static setter, so the detail
        // screen can report back to this list.
        ForumDetailActivity.setForumListListener(new ForumDetailListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        // The check listener is attached before the first tab is checked, so that initial
        // selection can reach it.
        tabGroup.setOnCheckedChangeListener(new ForumTypeCheckListener(this));
        tabGroup.check(R.id.type1);
    }

    /**
     * 加载帖子列表
     */
    final void loadList() {
        // Sends the current barId, sortType, pageNo and pageSize; ForumListCallback receives the
        // result. Callers set pageNo first: header refresh to 1, footer refresh to the next page.
        lastRefreshTime = System.currentTimeMillis();
        ApiClient.getInstance().getForumList(barId, sortType, pageNo, pageSize,
                new ForumListCallback(this));
    }


    /**
     * A board key used by bindHeader only when the intent carries no "pos" extra; the empty string
     * means none.
     */
    private String pendingPos = "";

    /**
     * 绑定Header
     */
    final void bindHeader() {
        // Views are looked up on every call, so the header fields are valid only after bindHeader
        // has run at least once.
        headerView.setVisibility(View.VISIBLE);

        headerIcon = (ImageView) headerView.findViewById(R.id.fitem_icon);
        headerTitle = (TextView) headerView.findViewById(R.id.fitem_title);
        headerDesc = (TextView) headerView.findViewById(R.id.fitem_desc);
        headerTextOne = (TextView) headerView.findViewById(R.id.fitem_tv1);
        headerTextTwo = (TextView) headerView.findViewById(R.id.fitem_tv2);
        headerTextThree = (TextView) headerView.findViewById(R.id.fitem_tv3);

        firstLine = headerView.findViewById(R.id.line1);
        secondLine = headerView.findViewById(R.id.line2);
        thirdLine = headerView.findViewById(R.id.line3);

        firstLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout1);
        secondLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout2);
        thirdLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout3);

        // Board source in order of priority: the intent's "pos" extra, then pendingPos, then the
        // ForumEntity parcelled as "forumModel" inside the "bundle" extra; the first two fetch the
        // board over the network.
        final String pos = getIntent().getStringExtra("pos");
        if (pos != null) {
            loadFromPos(pos);
        } else {
            if (pendingPos == null || pendingPos.equals("")) {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                if (bundle != null) {
                    barEntity = (ForumEntity) bundle
                            .getParcelable("forumModel");
                }
                // bindHeaderData reads barEntity directly, so it needs a board here; with no
                // "bundle" extra barEntity keeps whatever value it already had.
                bindHeaderData(); // 版块信息，显示到头视图
            } else {
                loadFromPos(pendingPos);
            }
        }
    }

    /**
     * Load bar info from pos
     *
     * @param pos
     */
    private void loadFromPos(String pos) {
        // Fetches the board by its key; ForumPostCallBack receives the answer.
        ApiClient.getInstance().getBarItem(pos, new ForumPostCallBack(this));
    }

    /**
     * 绑定头视图数据
     */
    final void bindHeaderData() {
        // The numeric board ID becomes a string, e.g. 12 becomes "12", which loadList then sends.
        barId = barEntity.getBarID() + "";
        headerTitle.setText(barEntity.getTitle());
        headerDesc.setText(barEntity.getRemark());
        String iconURL = barEntity.getIcon();
        // The icon URL is passed through ImageFileUtils.getCachedAppPath with the index folder
        // before the loader displays it.
        String imgPath = ImageFileUtils.getCachedAppPath(iconURL,
                "/.garnelio/index/");
        App.imageLoader.displayImage(imgPath, headerIcon,
                defaultImageOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());

        // The post list is JSON of the form {"Content":[{"Title":...},...]}; entries past the
        // third are ignored, and rows for missing entries keep their layout visibility.
        String jsonList = barEntity.getPostList();
        if (null != jsonList) {
            try {
                JSONObject postJson = new JSONObject(jsonList);
                JSONArray postArray = postJson.getJSONArray("Content");
                if (null != postArray && postArray.length() > 0) {
                    for (int i = 0; i < postArray.length(); i++) {
                        if (i == 0) {
                            firstLine.setVisibility(View.VISIBLE);
                            firstLayout.setVisibility(View.VISIBLE);
                            JSONObject itemJson = (JSONObject) postArray.get(i);
                            String title = itemJson.getString("Title");
                            headerTextOne.setText(title); // 头视图第一条置顶信息
                            // Each of the three pinned rows gets its own listener class, each
                            // holding that row's JSON item.
                            firstLayout.setOnClickListener(new TopPostClickListener(this, itemJson));
                        } else if (i == 1) {
                            secondLine.setVisibility(View.VISIBLE);
                            secondLayout.setVisibility(View.VISIBLE);
                            JSONObject itemJson = (JSONObject) postArray.get(i);
                            String title = itemJson.getString("Title");
                            headerTextTwo.setText(title); // 头视图第二条置顶信息
                            secondLayout.setOnClickListener(new ForumPostClickListener(this, itemJson));
                        } else if (i == 2) {
                            thirdLine.setVisibility(View.VISIBLE);
                            thirdLayout.setVisibility(View.VISIBLE);
                            JSONObject itemJson = (JSONObject) postArray.get(i);
                            String title = itemJson.getString("Title");
                            headerTextThree.setText(title); // 头视图第三条置顶信息
                            thirdLayout.setOnClickListener(new ForumPostOpenListener(this, itemJson));
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing "Content" or "Title" stops filling the remaining rows, but
                // showCachedList below still runs because it follows the catch.
                e.printStackTrace();
            }
        }
        // Runs on every header bind, so the list is shown or loaded as soon as board data is in
        // place.
        showCachedList();
    }

    private void showCachedList() {
        // Example: first call with sortType 1 and newestList null sets lastLoadedSort to 1 and
        // falls through to loadList; a second call with sortType still 1 does nothing at all.
        if (lastLoadedSort != sortType) {
            lastLoadedSort = sortType;
            // Sort 4 shows replyList and also scrolls the pull view back to offset 0; sort 3 shows
            // essenceList and sort 1 shows newestList. Each branch ends the refresh states, copies
            // the list into listData, and shows the footer text without its spinner.
            if (sortType == 4 && replyList != null && replyList.size() > 0) {
                refreshView.scrollTo(0, 0);
                listView.setVisibility(View.VISIBLE);
                LoadingDialog.dismiss();
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                listData.clear();
                listData.addAll(replyList);
                adapter.notifyDataSetChanged();
                footerView.setVisibility(View.VISIBLE);
                footLoadText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                listView.setSelection(0);
            } else if (sortType == 3 && essenceList != null
                    && essenceList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                LoadingDialog.dismiss();
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                listData.clear();
                listData.addAll(essenceList);
                adapter.notifyDataSetChanged();
                footerView.setVisibility(View.VISIBLE);
                footLoadText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                listView.setSelection(0);
            } else if (sortType == 1 && newestList != null
                    && newestList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                LoadingDialog.dismiss();
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                listData.clear();
                listData.addAll(newestList);
                adapter.notifyDataSetChanged();
                footerView.setVisibility(View.VISIBLE);
                footLoadText.setVisibility(View.VISIBLE);
                footLoadingLayout.setVisibility(View.GONE);
                listView.setSelection(0);
            } else {
                // Any other sort value, or a kept list that is null or empty, triggers a network
                // load instead.
                loadList();
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for the next page, e.g. pageNo 2 becomes 3.
        lastRefreshTime = System.currentTimeMillis();
        pageNo++;
        loadList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Goes back to page 1 for a fresh load.
        lastRefreshTime = System.currentTimeMillis();
        pageNo = 1;
        loadList();
    }

    /**
     * 下拉主题列表适配器
     *
     */
    class ForumAdapter extends BaseAdapter {
        /**
         * Draws the outer listData; when advEntity is set, row 2 is the advert and later rows map
         * to the post one index lower.
         */
        final ForumListActivity activity = ForumListActivity.this;
        int selectedPosition = -1;

        /**
         * One timer shared by all rows; its tag is read as the playing clip's path when a row is
         * rebound in getView.
         */
        public VoiceTimerThread voiceTimer = new VoiceTimerThread();

        @Override
        public int getCount() {
            // The advert takes row 2, so it is counted only when two posts fill rows 0 and 1.
            return advEntity != null && listData.size() > 1 ? listData.size() + 1 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a post; callers must index listData and account for
            // the advert offset themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the view lookups of one post row; voiceState is replaced with a new object on
         * every bind.
         */
        class ItemViewHolder {
            TextView tag;
            TextView title;
            EmojiconTextView desc;
            LinearLayout imgLayout;
            ForumListImageView img1;
            ForumListImageView img2;
            ForumListImageView img3;
            TextView author;
            TextView time;
            TextView reviews;
            TextView likes;
            ImageView avatar;
            VoiceState voiceState;
        }

        /**
         * Playback state of one row: position is the adapter position before the advert offset is
         * removed, ready turns true once a local file exists, with path and length set from it.
         */
        class VoiceState {
            ImageView icon;
            TextView timeText;
            AnimationDrawable animation;
            int position;
            boolean ready = false;
            int length;
            String path;
        }

        /**
         * 播放音频计时线程(用于更新音频时长时时显示)
         *
         */
        public class VoiceTimerThread extends Thread {
            /**
             * Must be set before run starts, because run sends every message through this handler.
             */
            Handler handler = null;
            int secondsLeft = 0;
            boolean running = false;
            String tag = "";

            public void setHandler(Handler handler) {
                this.handler = handler;
            }

            public void setSeconds(int s) {
                secondsLeft = s;
            }

            public void setRunning(boolean r) {
                running = r;
            }

            /**
             * Example: setSeconds(3) with running true sends what values 2, 1 and 0 about a second
             * apart, then 0 once more after the loop.
             */
            @Override
            public void run() {
                // Setting running to false ends the loop after the current one-second sleep at
                // most.
                while (secondsLeft > 0 && running) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    secondsLeft--;
                    // Checked again after the sleep, so a stop during the sleep sends no tick for
                    // that second.
                    if (running) {
                        Message msg = Message.obtain(handler, secondsLeft, null);
                        handler.sendMessage(msg);
                    }
                }
                // The final message goes out whether the countdown finished or was stopped,
                // carrying the seconds left.
                running = false;
                Message msg = Message.obtain(handler, secondsLeft, null);
                handler.sendMessage(msg);
            }
        }

        /**
         * 下载音频(在线音频文件)
         */
        class VoiceDownloadTask extends AsyncTask {
            /**
             * Parameters arrive as: index 0 the clip URL, index 1 the row's VoiceState, index 2
             * the Handler that is told when the file is ready.
             */
            Handler handler;

            @Override
            protected Object doInBackground(Object... params) {
                VoiceState state = (VoiceState) params[1];
                handler = (Handler) params[2];
                // 判断手机SD是否可用
                boolean sdCardExist = Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED);
                // With external storage not mounted the task returns without sending any message.
                if (sdCardExist) {
                    File voiceDir = new File(Environment
                            .getExternalStorageDirectory()
                            + "/.garnelio/voice/");
                    if (!voiceDir.exists()) {
                        voiceDir.mkdirs();
                    }
                    String url = (String) params[0];
                    // The name keeps its leading slash, e.g. a URL ending in /v/abc.amr gives
                    // "/abc.amr"; File collapses the resulting double slash in the path.
                    String fileName = url.substring(url.lastIndexOf("/"),
                            url.length());
                    String localPath = Environment.getExternalStorageDirectory()
                            + "/.garnelio/voice/" + fileName;
                    File voiceFile = new File(localPath);
                    // An existing file of the same name is reused without downloading, so clips
                    // are cached by their last path segment and two URLs with the same name share
                    // one file.
                    if (!voiceFile.exists()) {
                        HttpURLConnection conn = null;
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            conn = (HttpURLConnection) new URL(url)
                                    .openConnection();
                            // Connect times out after 10 s and reads after 20 s; a timeout counts
                            // as an IOException and removes the partial file.
                            conn.setConnectTimeout(10000);
                            conn.setReadTimeout(20000);
                            is = conn.getInputStream();
                            conn.connect();
                            fos = new FileOutputStream(voiceFile);
                            int len = 0;
                            byte[] buffer = new byte[10240];
                            // Copies the body in 10 KB chunks until read returns -1.
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only the IOException path deletes the file; a malformed URL fails
                            // before the file is opened, so no file is created.
                            voiceFile.delete();
                        } finally {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // a failed download leaves no file: the item stays stopped and a tap
                    // downloads it again
                    if (voiceFile.exists()) {
                        // Duration comes from the player reading the local file.
                        state.length = voicePlayer.getFileDuration(voiceFile
                                .getAbsolutePath());
                        state.ready = true;
                        state.path = localPath;
                    }
                    // Sent whether or not the file exists, with state.length as what and the boxed
                    // 100 as obj; the receiver can tell success from state.ready.
                    Message msg = Message.obtain(handler, state.length, 100);
                    handler.sendMessage(msg);
                }
                return null;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;

            // The advert row is inflated anew on every call and carries no holder tag, which is
            // why the post branch checks a recycled view for a null tag.
            if (advEntity != null && position == 2) {
                if (advEntity != null) {
                    view = inflater.inflate(R.layout.forumlist_item_adv, null);
                    TextView titleTextView = (TextView) view
                            .findViewById(R.id.title);
                    AdvImageView advImageView = (AdvImageView) view
                            .findViewById(R.id.adv_img);

                    // Both advert listeners receive the adapter so they can reach its helpers.
                    advImageView.setOnClickListener(new ForumRecordClickListener(this));
                    view.setOnClickListener(new ForumRecordTapListener(this));

                    titleTextView.setText(advEntity.getName());
                    String imgPath = ImageFileUtils.getCachedAppPath(
                            advEntity.getImage(), "/.garnelio/index/");
                    App.imageLoader.displayImage(imgPath, advImageView,
                            advImageOptions);
                }
            } else {
                ItemViewHolder holder;

                // A new row inflates the item layout and caches every lookup in a holder stored as
                // the view's tag.
                if (convertView == null) {
                    holder = new ItemViewHolder();
                    view = inflater.inflate(R.layout.forumlist_item, null);
                    holder.tag = (TextView) view.findViewById(R.id.tag);
                    holder.title = (TextView) view.findViewById(R.id.title);
                    holder.desc = (EmojiconTextView) view
                            .findViewById(R.id.desc);
                    holder.imgLayout = (LinearLayout) view
                            .findViewById(R.id.imglayout);
                    holder.img1 = (ForumListImageView) view
                            .findViewById(R.id.img1);
                    holder.img2 = (ForumListImageView) view
                            .findViewById(R.id.img2);
                    holder.img3 = (ForumListImageView) view
                            .findViewById(R.id.img3);
                    holder.author = (TextView) view.findViewById(R.id.author);
                    holder.time = (TextView) view.findViewById(R.id.time);
                    holder.reviews = (TextView) view.findViewById(R.id.reviews);
                    holder.likes = (TextView) view.findViewById(R.id.likes);

                    holder.avatar = (ImageView) view
                            .findViewById(R.id.itemavatar);

                    view.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                    // A recycled view without a holder is the advert row; a fresh item view is
                    // inflated in its place.
                    if (holder == null) {
                        holder = new ItemViewHolder();
                        view = inflater.inflate(R.layout.forumlist_item, null);
                        holder.tag = (TextView) view.findViewById(R.id.tag);
                        holder.title = (TextView) view.findViewById(R.id.title);
                        holder.desc = (EmojiconTextView) view
                                .findViewById(R.id.desc);
                        holder.imgLayout = (LinearLayout) view
                                .findViewById(R.id.imglayout);
                        holder.img1 = (ForumListImageView) view
                                .findViewById(R.id.img1);
                        holder.img2 = (ForumListImageView) view
                                .findViewById(R.id.img2);
                        holder.img3 = (ForumListImageView) view
                                .findViewById(R.id.img3);
                        holder.author = (TextView) view
                                .findViewById(R.id.author);
                        holder.time = (TextView) view.findViewById(R.id.time);
                        holder.reviews = (TextView) view
                                .findViewById(R.id.reviews);
                        holder.likes = (TextView) view.findViewById(R.id.likes);

                        holder.avatar = (ImageView) view
                                .findViewById(R.id.itemavatar);

                        view.setTag(holder);
                    }
                }
                // The voice views are looked up on every bind instead of being kept in the holder.
                final RelativeLayout voiceLayout = (RelativeLayout) view.findViewById(R.id.voicerlayout);
                final ProgressBar pb = (ProgressBar) view.findViewById(R.id.voicepb);

                // A fresh state per bind keeps a recycled row from carrying the previous post's
                // playback state.
                VoiceState voiceState = new VoiceState();
                voiceState.icon = (ImageView) view.findViewById(R.id.voiceplayimageview);
                voiceState.timeText = (TextView) view.findViewById(R.id.voicetimetv);
                holder.voiceState = voiceState;
                final VoiceState vs = holder.voiceState;

                // Handlers built here with no explicit looper attach to the UI thread's looper, so
                // timer and download messages from worker threads update views on the UI thread.
                final Handler playTimerHandler = new Handler(new VoiceProgressHandler(this, vs));
                final Handler updateProgressHandler = new Handler(new VoiceProgressUpdateHandler(this, pb, vs, voiceLayout, playTimerHandler));

                if (listData.size() > 0) {
                    if (holder.title != null) {
                        // Stored before the advert offset is removed, so it matches the position
                        // the player reports for the playing row.
                        vs.position = position;
                        // 广告项之后的位置需减去广告占用的一项
                        if (position > 2 && advEntity != null) {
                            // Example: with an advert, position 3 reads listData[2], while
                            // positions 0 and 1 read listData[0] and listData[1].
                            position--;
                        }
                        ForumEntity post = listData.get(position);
                        holder.title.setText(post.getTitle());

                        // The HTML content is shown first; a non-empty game list replaces it with
                        // the subtitle.
                        holder.desc.setText(Html.fromHtml(post.getContent()));

                        if (!post.getGameList().equals("")) {
                            holder.desc.setText(post.getSubtitle() + "");
                        }

                        holder.author.setText(post.getUserNick());
                        holder.reviews.setText(post.getReplys() + "");
                        holder.likes.setText(post.getLikeNum() + "");

                        // Shown as month-day hour:minute; text that does not parse gives an empty
                        // string.
                        String timeStr = formatTime(post.getCreated());
                        holder.time.setText(timeStr);

                        int digest = post.getDigest();
                        int top = post.getTop();
                        // Digest alone shows the 精华 label and top alone shows 置顶; both set or
                        // neither hides the tag while keeping its space.
                        if (digest == 1 && top == 0) {
                            holder.tag.setVisibility(View.VISIBLE);
                            holder.tag.setText("精华");
                        } else if (digest == 0 && top == 1) {
                            holder.tag.setVisibility(View.VISIBLE);
                            holder.tag.setText("置顶");
                        } else {
                            holder.tag.setVisibility(View.INVISIBLE);
                        }

                        String avatarURL = post.getUserImg();
                        String avtImgPath = ImageFileUtils.getCachedAppPath(
                                avatarURL, "/.garnelio/index/");
                        App.imageLoader.displayImage(avtImgPath,
                                holder.avatar, avatarImageOptions,
                                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());

                        if (post.getImgs() == null || post.getImgs().equals("")) {
                            holder.img1.setVisibility(View.GONE);
                            holder.img2.setVisibility(View.GONE);
                            holder.img3.setVisibility(View.GONE);
                        } else {
                            holder.img1.setVisibility(View.VISIBLE);
                            holder.img2.setVisibility(View.VISIBLE);
                            holder.img3.setVisibility(View.VISIBLE);
                            // Comma-separated URLs, at most three used. Example: "a,b" leaves img1
                            // and img2 visible and img3 invisible, because each step hides the
                            // slots after it and the next step reveals its own slot.
                            String imgs[] = post.getImgs().split(",");
                            int imgCount = imgs.length;
                            int maxCnt = 3;
                            if (imgCount > maxCnt) {
                                imgCount = maxCnt;
                            }
                            for (int k = 0; k < imgCount; k++) {
                                if (k == 0) {
                                    holder.img1.setVisibility(View.VISIBLE);
                                    holder.img2.setVisibility(View.INVISIBLE);
                                    holder.img3.setVisibility(View.INVISIBLE);
                                    // Images are not requested while the pull view reports
                                    // scrolling; the slots are still made visible.
                                    if (!refreshView.isScrolling) {
                                        String imgStr = imgs[k];
                                        // "500_500" in each image URL is replaced with
                                        // "500_500/100" before the cache path is built.
                                        imgStr = imgStr.replace("500_500",
                                                "500_500/100");
                                        String imgPath = ImageFileUtils
                                                .getCachedAppPath(imgStr,
                                                        "/.garnelio/index/");
                                        App.imageLoader
                                                .displayImage(imgPath,
                                                        holder.img1,
                                                        advImageOptions,
                                                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                    }
                                }
                                if (k == 1) {
                                    holder.img2.setVisibility(View.VISIBLE);
                                    holder.img3.setVisibility(View.INVISIBLE);
                                    if (!refreshView.isScrolling) {
                                        String imgStr = imgs[k];
                                        imgStr = imgStr.replace("500_500",
                                                "500_500/100");
                                        String imgPath = ImageFileUtils
                                                .getCachedAppPath(imgStr,
                                                        "/.garnelio/index/");
                                        App.imageLoader
                                                .displayImage(imgPath,
                                                        holder.img2,
                                                        advImageOptions,
                                                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                    }
                                }
                                if (k == 2) {
                                    holder.img3.setVisibility(View.VISIBLE);
                                    if (!refreshView.isScrolling) {
                                        String imgStr = imgs[k];
                                        imgStr = imgStr.replace("500_500",
                                                "500_500/100");
                                        String imgPath = ImageFileUtils
                                                .getCachedAppPath(imgStr,
                                                        "/.garnelio/index/");
                                        App.imageLoader
                                                .displayImage(imgPath,
                                                        holder.img3,
                                                        advImageOptions,
                                                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
                                    }
                                }
                            }
                        }

                        if (post.getVoice() == null || post.getVoice().equals("")) {
                            voiceLayout.setVisibility(View.GONE);
                        } else {
                            voiceLayout.setVisibility(View.VISIBLE);
                            // A row rebound while the player is on its position restores the
                            // running animation, ready state, length and path, and points the
                            // shared timer at this row's handler so the ticks update the new
                            // views.
                            if (voicePlayer.getPlayingPosition() == vs.position && voicePlayer.isPlaying()) {
                                vs.animation = startVoiceAnimation(vs.icon);
                                vs.animation.start();
                                vs.ready = true;
                                vs.length = post.getLonger();
                                vs.path = voiceTimer.tag;
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) voiceLayout.getLayoutParams();
                                if (vs.length <= 30) {
                                    // Example: length 15 gives 63 × 1.5 = 94.5 dp; lengths of 30
                                    // and over give 126 dp, so the width grows from 63 to 126 dp
                                    // without a jump.
                                    float pw = 63 * ((float) vs.length / 30 + 1);// 根据时长计算出语音Layout的宽度
                                    lp.width = DensityUtil.dip2px(activity, pw);
                                } else {
                                    lp.width = DensityUtil.dip2px(activity, 63 * 2);
                                }
                                voiceLayout.setLayoutParams(lp);
                                voiceTimer.setHandler(playTimerHandler);
                            } else if (!vs.ready) {
                                vs.length = post.getLonger();
                                vs.timeText.setText(post.getLonger()
                                        + "\u201d");// 右双引号：”
                                updateProgressHandler.sendMessage(Message.obtain(updateProgressHandler, post.getLonger(), 100));
                            }
                            // The click listener gets the row state, handler, progress bar and
                            // post, and acts on them when the clip is tapped.
                            voiceLayout.setOnClickListener(new VoiceClickListener(this, vs, updateProgressHandler, pb, post));
                        }

                    }
                }
                // Compares against the advert-adjusted index, e.g. with 10 posts and an advert,
                // row 10 maps to 9 and clears hasMore.
                if (listData.size() - 1 == position) {
                    hasMore = false;
                }
            }
            return view;
        }

        /**
         * 开启音频播放动画
         *
         * @param img
         * @return
         */
        public AnimationDrawable startVoiceAnimation(ImageView img) {
            // Sets the background and returns its AnimationDrawable without starting it; the
            // caller starts it. The cast needs the detail_voiceplay resource to be an animation
            // drawable.
            img.setBackgroundResource(R.drawable.detail_voiceplay);
            AnimationDrawable animation = (AnimationDrawable) img.getBackground();
            return animation;

        }


        /**
         * Reads yyyy-MM-dd HH:mm:ss and writes MM-dd HH:mm, dropping the year and seconds; a
         * ParseException leaves the empty string.
         */
        private String formatTime(String sourceTime) {
            String showTime = "";
            SimpleDateFormat inputFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
            Date date = null;
            try {
                date = inputFormat.parse(sourceTime);
                showTime = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return showTime;
        }

        /**
         * Logs the action before routing it; the type code picks the target screen and value is
         * read differently for each type.
         */
        public void handleAction(SwipeBaseActivity activity, int moduleId, int advId, int type, String value, final String title) {
            activity.logOperation("Mod-" + moduleId,
                    "Adv-" + advId, type + "", title);

            switch (type) {
                case 18:// 软件游戏id
                    // A comma after the first character means several IDs and opens the search
                    // screen with them; otherwise value is one ID for the detail screen. A leading
                    // comma counts as a single ID.
                    if (value.indexOf(',') > 0) {
                        CodeSearchActivity.launchWithTitle(activity, value, title);
                    } else {
                        ProDetailActivity.start(activity, value);
                    }
                    break;
                case 22:// apk地址
                    openUrl(activity, value);
                    break;
                case 21:// web地址
                    // URLs marked "islogin=1" need a signed-in user; when the title contains 签到
                    // the user ID and session are appended as "&userid=" and "&userSeeion=" query
                    // parameters.
                    if (value.contains("islogin=1")) {
                        if (checkLogin(value, title)) {
                            WebActivity.startWithBars(activity, (title != null && title.contains("签到") ? value + "&userid="
                                    + UserSession.getInstance().getUserId() + "&userSeeion=" + UserSession.getInstance().getSession() : value), title, 0, 0);
                        }
                    } else {
                        WebActivity.startWithBars(activity, value, title, 0, 0);
                    }
                    break;

                case 19:// 帖子
                    Gson gson = new Gson();
                    // value is a ResultEntity JSON whose content is itself a JSON list of posts;
                    // only the first post is used, so the list must not be empty.
                    ResultEntity re = gson.fromJson(value, ResultEntity.class);// 获取返回结果
                    List<ForumEntity> forums = gson.fromJson(re.getContent(), new TypeToken<List<ForumEntity>>() {
                    }.getType()); // 获取返回列表
                    ForumEntity enity2 = forums.get(0);

                    if (enity2.getCId() == 21) {
                        // 视频贴
                        VideoDetailActivity.start(activity, enity2);
                    } else {
                        // Other posts open the detail screen with the post passed as a
                        // Serializable "forum" extra and a slide-in animation.
                        Intent intent2 = new Intent(activity, ForumDetailActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("forum", enity2);
                        intent2.putExtras(bundle2);
                        activity.startActivity(intent2);
                        activity.overridePendingTransition(
                                R.anim.slide_right_in, 0);
                    }
                    break;

                case 20:
                    Gson gradeGson = new Gson();
                    // Same envelope as case 19, with a list of GirdGameEndtity; the first entry is
                    // launched.
                    List<GirdGameEndtity> games = gradeGson.fromJson(gradeGson.fromJson(value, ResultEntity.class).getContent(), new TypeToken<List<GirdGameEndtity>>() {
                    }.getType());
                    GridGameInfoActivity.launch(activity, games.get(0));
                    break;
                // Unknown type codes are logged above but open nothing.
                default:
                    break;
            }
        }

        private boolean checkLogin(String value, String title) {// 检测是否已经登陆
            // A user ID of -1 counts as signed out; the login screen then gets flag "WebActivity"
            // and the target URL and title as extras, and false stops the caller from opening the
            // page.
            if (UserSession.getInstance().getUserId() == -1) {
                ToastUtil.showToast("请先登录");
                Intent intent = new Intent(ForumListActivity.this, UserLoginRegisterActivity.class);
                intent.putExtra("flag", "WebActivity");
                intent.putExtra("data", value);
                intent.putExtra("title", title);
                ForumListActivity.this.startActivity(intent);
                ForumListActivity.this.overridePendingTransition(R.anim.slide_right_in, 0);
                return false;
            } else {
                return true;
            }

        }

        public void openUrl(Activity appActivity, String eventUrl) {
            // Only the "openapp" scheme is handled; any other scheme does nothing.
            Uri uri = Uri.parse(eventUrl);
            String action = uri.getQueryParameter("act");
            JSONObject params = null;
            if (uri.getScheme().equals("openapp")) {
                String objectid = uri.getQueryParameter("objectid");
                // Act ".apk" reports game action 1 for objectid, which must parse as an integer,
                // starts the download and toasts the decoded file name.
                if (action.equals(".apk")) {
                    String apkURL = uri.getQueryParameter("url");
                    String apkName = null;
                    try {
                        apkName = URLDecoder.decode(uri
                                .getQueryParameter("apkname"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    GridGameAdapter.reportGameAction(1, Integer.valueOf(objectid).intValue());
                    DownloadManager.sharedInstance.startDownload(appActivity,
                            apkURL, apkName, "");
                    ToastUtil.showToast("正在下载\"" + apkName + "\"");
                } else {
                    try {
                        try {
                            if (uri.getQueryParameter("param") != null) {
                                Logger.debug(URLDecoder.decode(uri.getQueryParameter("param"), "utf-8"));
                                // The "param" value is URL-decoded, each &quot; becomes a quote,
                                // and the text is parsed as a JSON object; a parse failure is
                                // caught by the outer catch, so no activity starts.
                                params = new JSONObject(URLDecoder.decode(uri.getQueryParameter("param"),"utf-8").replace("&quot;","\""));
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Intent jumpTo = new Intent();
                        // Any other act names an activity class inside App.packageName.
                        jumpTo.setComponent(new ComponentName(App.packageName, action));
                        if (params != null) {
                            // Each JSON key is copied as a string extra, e.g. {"id":"5"} adds
                            // extra id = "5"; a key whose value cannot be read as a string is
                            // skipped.
                            for (int i = 0; i < params.length(); i++) {
                                try {
                                    String _key = params.names().getString(i);
                                    String _value = params.getString(params.names().getString(i));
                                    jumpTo.putExtra(_key, _value);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        appActivity.startActivity(jumpTo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replaces the static callback shared by every instance of the activity.
     */
    public static void setCallback(ActivityCallback cb) {
        callback = cb;
    }

    /**
     * Receives an Activity through onActivityCallback; implementations are supplied through
     * setCallback.
     */
    public interface ActivityCallback {
        public void onActivityCallback(Activity activity);
    }

}
