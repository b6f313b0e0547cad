/*
 * Builds the code-shop home screen. onCreate starts the home data request and inflates the layout.
 * It then creates the product list and search adapter, requests eight items of category 64 and
 * wires up the views. The top ViewPager takes its pages from pageViews through ShopPagerAdapter,
 * and PageChangeListener switches the two dot indicators. showShopList and hideShopList slide the
 * shop list container in and out, while loadProducts, loadProductsWithLoading and loadHomeData
 * each pass their response to a separate callback class that receives this activity.
 */
package com.garnelio.code;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.ParentViewPager;
import com.garnelio.weight.WaitDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class CodeMainActivity extends BaseActivity {

    private ParentViewPager viewPager; // 顶部滚动条
    private ArrayList<View> pageViews; // 滚动条的页面

    private ImageView banner1;// 两个滚动点
    private ImageView banner2;

    /**
     * Assigned at the start of onCreate, so it refers to the most recently created activity and
     * stays set after that activity ends.
     */
    public static CodeMainActivity instance;

    private NewProductLayout homePage;
    private CodeSearchActivity searchActivity = null; // 商城的搜索

    private LinearLayout shopListContainer; // 加载商城列表
    private CodeShopListLayout shopListLayout; // 加载商城列表 CodeShopListLayout
    // 搜索栏
    EditText searchEdit = null;
    Button searchButton = null;
    ImageView deleteButton = null;
    View searchLine = null;
    private RelativeLayout searchLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // The home request and its wait dialog start before setContentView;
        // CodeMainPreferentialCallBack, which gets this activity, handles the response.
        loadHomeData();
        // 友盟更新检测 begin *****
        UmengUpdateAgent.update(this.getParent());
        // 更新检测 end ****
        setContentView(R.layout.code_main_activtiy);

        // proList and proAdapter are created before loadProducts sends its request, whose callback
        // receives this activity.
        proList = new ArrayList<HomePageProEntity>();
        searchActivity = new CodeSearchActivity();
        proAdapter = new SearchMenuAdapter(instance); // 自定义Adapter

        // Category 64 with a page size of 8, loaded without a progress dialog.
        loadProducts(64, 8);
        initViews();
        initLater();
    }

    private void initViews() {
        banner1 = (ImageView) findViewById(R.id.bannerIv1); // banner切换用的2个点
        banner2 = (ImageView) findViewById(R.id.bannerIv2);

        // 初始化搜索按钮
        searchButton = (Button) findViewById(R.id.btn_search);
        searchEdit = (EditText) findViewById(R.id.edtxt_search);
        deleteButton = (ImageView) findViewById(R.id.imgbtn_delete);
        searchLine = findViewById(R.id.view_line01);
        deleteButton.setBackgroundResource(R.drawable.main_serach_glass);
        searchLayout = (RelativeLayout) findViewById(R.id.rLayout_search);
        // The search button, the text field and the delete button share one listener that was
        // built with this activity.
        searchButton.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        viewPager = (ParentViewPager) findViewById(R.id.vp);
        pageViews = new ArrayList<View>();

        // 首页推荐
        homePage = new NewProductLayout(this);

        // homePage is the only view ever added, so the pager holds a single page at index 0.
        pageViews.add(homePage);

        ShopPagerAdapter pagerAdapter = new ShopPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        shopListContainer = (LinearLayout) findViewById(R.id.codeShopListLayout);// 加载商城列表
        // showShopList forwards the selected tab to this layout.
        shopListLayout = new CodeShopListLayout(this);
    }

    private void initLater() {}

    /**
     * A field initializer, so the listener already exists when onCreate calls initViews and
     * attaches it.
     */
    private View.OnClickListener clickListener = new SearchClickListener(this);// 搜索按钮的响应

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {}

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int arg0) {
            // Position 0 shows the first dot; any other position shows the second dot and calls
            // homePage.refreshIfEmpty().
            if (arg0 == 0) {
                banner1.setVisibility(View.VISIBLE);
                banner2.setVisibility(View.INVISIBLE);
            } else {
                banner2.setVisibility(View.VISIBLE);
                banner1.setVisibility(View.INVISIBLE);
                homePage.refreshIfEmpty();
            }
        }
    }

    /**
     * 商城各标签页的管理器类
     */
    class ShopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows pageViews, which initViews fills with one view.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so the key returned by instantiateItem is compared
            // by identity.
            return arg0 == (View) arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }
    }

    /** 显示商店页面 */
    public void showShopList(int selected) {
        // The container is made visible first, then slides from one screen width to the right into
        // place over 500 ms; on a 1080-pixel-wide screen it starts 1080 pixels to the right.
        shopListContainer.setVisibility(View.VISIBLE);
        shopListLayout.selectTab(selected);
        TranslateAnimation rightToLeft =
                new TranslateAnimation(SettingStore.getScreenWidth(), 0, 0, 0);
        rightToLeft.setDuration(500);
        shopListContainer.setAnimation(rightToLeft);
    }

    /** 隐藏商店页面 */
    public void hideShopList() {
        // The reverse slide, over 700 ms, is set on the container just before the container is set
        // to GONE.
        TranslateAnimation rightToLeft =
                new TranslateAnimation(0, SettingStore.getScreenWidth(), 0, 0);
        rightToLeft.setDuration(700);
        shopListContainer.setAnimation(rightToLeft);
        shopListContainer.setVisibility(View.GONE);
    }

    /**
     * 切换page页
     */
    public void setCurrentPage(int i) {
        viewPager.setCurrentItem(i);
    }

    // 加载搜索数据用SearchMenuAdapter
    SearchMenuAdapter proAdapter = null;

    /**
     * 直接正常加载，不用进度条
     */
    public void  loadProducts (int cid, int pageSize) {
        // HomeMenuSearchCallBack handles the response, and no wait dialog is shown here, unlike in
        // loadProductsWithLoading.
        ApiClient.getInstance().getItemsByCategory (cid, pageSize, new HomeMenuSearchCallBack( this));
    }

    /**
     * 显示进度条的加载
     */
    public void loadProductsWithLoading(int cid, int pageSize) {
        // Shows the wait dialog; HomePageDataCallBack then handles the same category request.
        WaitDialog.show(this);
        ApiClient.getInstance().getItemsByCategory(cid, pageSize,
                new HomePageDataCallBack(this));
    }

    List<HomePageProEntity> proList = null;

    // 加载首页数据
    public void loadHomeData() {
        WaitDialog.show(this);
        ApiClient.getInstance().getPreferentials(new CodeMainPreferentialCallBack(this));
    }

    // 统计用
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is delegated to handleKeyDown from BaseActivity, with this activity passed
        // in.
        return handleKeyDown(keyCode, event, this);
    }
}// end of main class
