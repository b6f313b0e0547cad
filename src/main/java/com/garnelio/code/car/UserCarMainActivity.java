/*
 * Shopping cart screen. onCreate reads the launch flag and a comma-separated promotion setting.
 * Each onResume rebuilds the views and calls refreshCart, which loads items from CarDao, sends
 * them to the server for checking, marks every position not in UserCarAdapter.checkedPositions as
 * checked, and shows the total after any full-reduction discount. The adapter's checkedItems map,
 * from list position to item id, is the selection state that recalcTotal, deleteSelected and
 * validateSelection read. An empty cart instead shows up to three recommended products from a
 * static list, which is fetched only while that list is empty.
 */
package com.garnelio.code.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.cache.CarDao;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.order.CodeConfirmOderActivity;
import com.garnelio.main.App;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DecimalUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车的activity
 */
@SuppressLint("UseSparseArrays")
public class UserCarMainActivity extends BaseActivity implements View.OnClickListener
{    
  
	/**
	 * Stays -1 when the intent has no extras, and becomes 0 when extras exist without a "flag"
	 * key; only 1 selects the default back-key handling in onKeyDown.
	 */
	private int flag = -1;//为 1 时按返回键走系统默认处理
    private ListView cartListView = null;//购物车listview
    UserCarAdapter cartAdapter;//购物车adapter
    private RelativeLayout backButton = null;//返回按钮
    private RelativeLayout deleteButton = null;//删除按钮
    private TextView allPriceText;//购物车中选中的商品总价
    private Button submitButton;//确认下单
    CheckBox selectAllBox;//全选按钮
    /**
     * Replaced in initViews by the "pos" extra, which may be null; only the exact text "-1" hides
     * the back button.
     */
    private String position = "0";//为-1时不显示返回按钮
    /**
     * Static, so a fetched list outlives this activity instance, and later empty-cart views reuse
     * it without another request.
     */
    static List<HomePageProEntity> recommendProducts = new ArrayList<HomePageProEntity>();
    private LinearLayout recommendLayout;
    private TextView recommendText;
    private ImageView recommendImageOne;
    private ImageView recommendImageTwo;
    private ImageView recommendImageThree;
    private TextView recommendNameOne;
    private TextView recommendNameTwo;
    private TextView recommendNameThree;
    RelativeLayout textLayout;
    TextView descText;
    private DisplayImageOptions imageOptions;
    private TextView contentText;
    TextView subPriceText;
    private LinearLayout noDataLayout;
    
    /**
     * 满减配置: 国庆满199立减20
     */
    int  fullReduceThreshold = 199;
    /**
     * Defaults of the full-reduction promotion; onCreate replaces the name, threshold and
     * reduction together when the setting has exactly three parts.
     */
    private int reduceAmount = 20;
    private String promoName = "国庆";
    /**
     * Set by refreshCart and recalcTotal to whether the last summed total reached
     * fullReduceThreshold.
     */
    boolean discountApplied = false;
    double totalPrice = 0;
    
    /**
     * Filled by validateSelection and sent as JSON to the order confirmation screen.
     */
    List<UserCarEntity> selectedItems = null;
    
    /**
     * 入口，flag 置为 1
     * @param cont
     */
    public static void launch(Activity cont) {
	// A flag extra of 1 makes the back key use the default handling in onKeyDown.
	Intent it = new Intent(cont, UserCarMainActivity.class);
	it.putExtra("flag", 1);
	cont.startActivity(it);
	cont.overridePendingTransition(R.anim.slide_right_in, 0);
    }
    /**
     * 其他入口
     * @param cont
     * @param product
     */
    public static void launch(Activity cont,UserCarEntity product) {
	// Starts the screen without extras, so flag stays -1 and the back key goes through
	// handleKeyDown.
	Intent it = new Intent(cont, UserCarMainActivity.class);
	cont.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.usercar_activity);
	
	// getExtras() is null when no extras were put, which leaves flag at -1.
	if (getIntent().getExtras() != null) {
	    flag = getIntent().getExtras().getInt("flag");
	}
	
	// The same placeholder drawable is shown while loading, for an empty URI and on failure.
	// Images are cached in memory and on disk and fade in over 100 ms.
	imageOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.gridview_item_bg)
	.showImageForEmptyUri(R.drawable.gridview_item_bg)
	.showImageOnFail(R.drawable.gridview_item_bg)
	.imageScaleType(ImageScaleType.NONE)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
	.build();
	
	
	
	// Expected as "name,threshold,reduction": for example "X,299,30" gives a threshold of 299 and
	// a reduction of 30. Any other part count keeps the defaults, and the last two parts must
	// parse as integers.
	String promoConfig = SettingStore.getSettingOrEmpty("choujiangContent");
        if(promoConfig != null && !promoConfig.equals("")) {
            String cArr[] = promoConfig.split(",");
            if (cArr.length == 3) {
        	promoName = cArr[0];
        	fullReduceThreshold = Integer.parseInt(cArr[1]);
        	reduceAmount = Integer.parseInt(cArr[2]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.startTime = System.currentTimeMillis();
        // Runs on every resume and creates a new UserCarAdapter each time, so selection held in
        // the old adapter instance is dropped; the static UserCarAdapter.checkedPositions carries
        // over.
        initViews();
        refreshCart();
    }
    
    @Override
    protected void onDestroy() {
	super.onDestroy();
    }
    
    /**
     * 初始化
     */
    private void initViews(){
	cartListView = (ListView) findViewById(R.id.lv);
	cartAdapter = new UserCarAdapter(this,cartListView);
	cartListView.setAdapter(cartAdapter);
	backButton = (RelativeLayout) findViewById(R.id.backBt);
	position = getIntent().getStringExtra("pos");
	// INVISIBLE hides the back button but keeps its space in the layout.
	if (position != null && position.equals("-1")) {
	    backButton.setVisibility(View.INVISIBLE);
	}
	recommendLayout = (LinearLayout) findViewById(R.id.recommendlayout);
	recommendText = (TextView) findViewById(R.id.recommendtv);
	recommendImageOne = (ImageView) findViewById(R.id.img_one);
	recommendImageTwo = (ImageView) findViewById(R.id.img_two);
	recommendImageThree = (ImageView) findViewById(R.id.img_three);
	recommendNameOne = (TextView) findViewById(R.id.text_one);
	recommendNameTwo = (TextView) findViewById(R.id.text_two);
	recommendNameThree = (TextView) findViewById(R.id.text_three);
	textLayout = (RelativeLayout) findViewById(R.id.text_rlayout);
	descText = (TextView) findViewById(R.id.text_desc);
	contentText = (TextView) findViewById(R.id.text_content);
	
	// With the defaults, the text after the resource string reads "国庆全场满199立减20".
	contentText.setText(getResources().getString(R.string.subprice_desc3) + promoName + "全场满" + fullReduceThreshold + "立减" + reduceAmount);
	
	subPriceText = (TextView) findViewById(R.id.subPrice);
	subPriceText.setText("(已优惠" + reduceAmount + "元)");
	deleteButton = (RelativeLayout) findViewById(R.id.delBt);
	backButton.setOnClickListener(this);
	deleteButton.setOnClickListener(this);
	
	noDataLayout = (LinearLayout) findViewById(R.id.cod_shopcar_nodata_lin);
    
	// When the stored screen height is 900 or less, the empty-cart layout gets a 20 dp top margin.
	if (SettingStore.getScreenHeight() <=900) {
	    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) noDataLayout.getLayoutParams();
	    lp.topMargin = DensityUtil.dpToPx(this, 20);
	    noDataLayout.setLayoutParams(lp);
	}
	
	submitButton = (Button) findViewById(R.id.subBt);
	allPriceText = (TextView) findViewById(R.id.allPrice);
	// A nonzero reduction gives the list a 118 dp bottom margin instead of 50 dp, and attaches the
	// watcher that updates the promotion hint from the total text. With a reduction of 0, no
	// watcher is attached.
	if (reduceAmount != 0) {
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    lp.bottomMargin = DensityUtil.dpToPx(this, 118);
	    cartListView.setLayoutParams(lp);
	    allPriceText.addTextChangedListener(new AmountTextWatcher(this));
	}else {
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    lp.bottomMargin = DensityUtil.dpToPx(this, 50);
	    cartListView.setLayoutParams(lp);
	}
	
	selectAllBox = (CheckBox) findViewById(R.id.cod_shopcar_all_rb);
	
	submitButton.setOnClickListener(this);
	
	// Called on each resume; setOnCheckedChangeListener replaces the listener set by the previous
	// call.
	selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));
    }
    
    
    
    /**
     * 刷新购物车数据
     */
    public void refreshCart(){
	// Must run after initViews, because it uses cartAdapter, allPriceText and the other views
	// found there.
	totalPrice = 0;
	List<UserCarEntity> entities = CarDao.getCarItems(this);
	Gson bookGson = new Gson();
	Logger.debug("数据：ddd"+bookGson.toJson(entities));
	// The server's reply is handled by its callback and can replace the items added below.
	submitCart(bookGson.toJson(entities));
	cartAdapter.clearEntities();
	cartAdapter.addEntities(entities);
	int pos = 0;
	// Positions listed in UserCarAdapter.checkedPositions are skipped. Every other position goes
	// into checkedItems with its item id and counts toward the total.
	for(UserCarEntity entity:entities) {
	    if(!UserCarAdapter.checkedPositions.contains(pos)) {
		cartAdapter.checkedItems.put(pos,entity.getId());
		
		// For example, a sale price of 59.9 and an amount of 2 give a line value of 119.8, which
		// is added to the running total.
		double a = DecimalUtils.multiply2(entity.getSalePrice(), entity.getAmount());
		//计算购物车中选中商品的总额
		totalPrice = DecimalUtils.add2(totalPrice,a);
	    }
	    pos++;
	}
	// The comparison uses the sum before reduction. With defaults, 219.8 reaches 199 and becomes
	// 199.8, while 198.0 stays as it is.
	if (totalPrice >= fullReduceThreshold) {
	    totalPrice = DecimalUtils.subtract2(totalPrice, reduceAmount);
	    discountApplied = true;
	  }else {
	      discountApplied = false;
	    }
	// Shown in the double's string form, such as "199.8" or "0.0".
	allPriceText.setText(totalPrice+"");
	cartAdapter.notifyDataSetChanged();
	// An empty cart shows the empty layout and the recommendations; otherwise both recommendation
	// views are hidden.
	if (cartAdapter.entities.size()==0) {
	    noDataLayout.setVisibility(View.VISIBLE);
	    loadRecommend();
	}
	else {
	    recommendLayout.setVisibility(View.GONE);
	    recommendText.setVisibility(View.GONE);
	    noDataLayout.setVisibility(View.GONE);
	}
	
    }
    
    /**
     * 重新计算价格
     */
    public void recalcTotal(){
	totalPrice = 0;
	// Keys are list positions, so each must be a valid index into cartAdapter.entities; the item
	// ids stored as values are not used here.
	Set<Integer> keySet = cartAdapter.checkedItems.keySet();
	for (Integer id : keySet) {
	    UserCarEntity entity = cartAdapter.entities.get(id);
	    Logger.debug("编号:"+entity.getTitle());
	    double a = DecimalUtils.multiply2(entity.getSalePrice(), entity.getAmount());
	    //计算购物车中选中商品的总额
	    totalPrice = DecimalUtils.add2(totalPrice,a);
	}
	// Same reduction rule as in refreshCart.
	if (totalPrice >= fullReduceThreshold) {
	    totalPrice = DecimalUtils.subtract2(totalPrice, reduceAmount);
	    discountApplied = true;
	}else {
	    discountApplied = false;
	}
	allPriceText.setText(totalPrice+"");
	
    }

    @SuppressLint("UseSparseArrays")
    public void deleteSelected() 
    {
	totalPrice = 0;
	// Keys are positions and values are item ids; CarDao removal goes by the id.
	Map<Integer, Integer> selectItems = cartAdapter.checkedItems;
	int size = selectItems.size();
	if (size > 0) 
	{
	    Set<Integer> keySet = selectItems.keySet();
	    for (Object aKeySet : keySet) 
	    {
		int pos =(Integer) aKeySet;
		int id = selectItems.get(pos);
		CarDao.removeCarItem(this, id);
	    }
	    // The total text is reset to "0.0" and the list is reloaded from CarDao. Unlike
	    // refreshCart, this reload sends nothing to the server and leaves no item checked.
	    allPriceText.setText("0.0");
	    cartAdapter.checkedItems = new HashMap<Integer, Integer>();
	    cartAdapter.clearEntities();
	    cartAdapter.notifyDataSetChanged();
	    List<UserCarEntity> entities = CarDao.getCarItems(this);
	    cartAdapter.addEntities(entities);
	    cartAdapter.notifyDataSetChanged();
	    // Removing the last item switches to the empty layout and loads the recommendations.
	    if (cartAdapter.entities.size()==0) {
		noDataLayout.setVisibility(View.VISIBLE);
		loadRecommend();
	    }
	    else {
		noDataLayout.setVisibility(View.GONE);
	    }
	}
	else {
	    // With nothing selected, nothing is deleted.
	    ToastUtil.showToast("购物车中没有选中的商品");
	}
    }
    
    
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.delBt:
	    // Cancel only dismisses the dialog; the positive button runs DialogClickListener with this
	    // activity.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("你要移除购物车选中的商品吗？");
	    builder.setTitle("提示");
	    builder.setNegativeButton("取消", null);
	    builder.setPositiveButton("确认", new DialogClickListener(this));

	    builder.create().show();
	    break;
	case R.id.backBt:
	    finish();
	    // Plays the slide-out animation as the screen closes.
	    this.overridePendingTransition(0, R.anim.slide_right_out);
	    break;
	case R.id.subBt:
	    // The order screen, started from MainActivity.instance, gets the displayed total text,
	    // which already includes any reduction, and the selected items as JSON.
	    if (validateSelection()) {
		Gson bookGson = new Gson();
		CodeConfirmOderActivity.launch(MainActivity.instance, allPriceText.getText().toString().trim(),
			bookGson.toJson(selectedItems));
			
		}
	    break;

	default:
	    break;
	}
    }
    
    
    public boolean validateSelection(){
	// Rebuilt on each call from checkedItems, so the item order follows the HashMap's iteration
	// order.
	selectedItems = new ArrayList<UserCarEntity>();
	Set<Integer> keySet = cartAdapter.checkedItems.keySet();
	for (Integer id : keySet) {
	    UserCarEntity entity = cartAdapter.entities.get(id);
	    // Stops at the first item whose getIsNull() is below 1 and returns false, leaving
	    // selectedItems only partly filled.
	    if(entity.getIsNull() <1){
		ToastUtil.showToast("你选择了已经卖光的商品");
		return false;
	    }
	    selectedItems.add(entity);
	}
	// With nothing checked, the list stays empty and submission is refused.
	if(selectedItems.size()==0){
	    ToastUtil.showToast("购物车中没有选中的商品");
	    return false;
	}
	return true;
    }
    
    /**
     * 校验购物车信息
     * @param json
     */
    public void submitCart(String json){
	// Sends the cart items as JSON to ApiClient.checkItemSku; CartListCallBack receives the reply.
	ApiClient.getInstance().checkItemSku(json, new CartListCallBack(this));
    }
    
    
    
    /**
     * 加载推荐商品
     */
    public void loadRecommend(){
	
	// A null or empty static list triggers a request for recommendations; otherwise the cached
	// list is shown at once.
	if (recommendProducts == null || recommendProducts.size() == 0) {
    	    ApiClient.getInstance().getHomeRecommendTop(147, 3, new UserCarMainRecommendCallBack(this));
            }else {
              showRecommendItems();
            }
    }
    
    
    /**
     * Binds at most the first three products, and entries past index 2 fall to the default case.
     * With fewer than three, the remaining slots are left as they were.
     */
    final void showRecommendItems(){
	recommendLayout.setVisibility(View.VISIBLE);
	recommendText.setVisibility(View.VISIBLE);
	final int shopCount = recommendProducts.size();
	
	for (int i = 0; i < shopCount; i++) {
	    final HomePageProEntity product = recommendProducts.get(i);
	    
		switch (i) {

		case 0:
		    final String  imageUrl = ImageFileUtils.getCachedAppPath(product.getImage(), "/.garnelio/index/");
		    // The image_hadshow tag loads each image only once per view. Later calls, such as on
		    // the next resume, keep the first image but still update the name and click target.
		    if (recommendImageOne.getTag(R.id.image_hadshow) == null) {
			App.imageLoader.displayImage(imageUrl, recommendImageOne,imageOptions);
			recommendImageOne.setTag(R.id.image_hadshow, true);
		    }
		    recommendNameOne.setText(product.getName()+"");
		    recommendImageOne.setOnClickListener(new RecommendImageOneClickListener(this, product));
		    break;
		    
		    
		case 1:
		    final String  imageUrl2 = ImageFileUtils.getCachedAppPath(product.getImage(), "/.garnelio/index/");
		    if (recommendImageTwo.getTag(R.id.image_hadshow) == null) {
			App.imageLoader.displayImage(imageUrl2, recommendImageTwo, imageOptions);
			recommendImageTwo.setTag(R.id.image_hadshow, true);
		    }
		    recommendNameTwo.setText(product.getName()+"");
		    recommendImageTwo.setOnClickListener(new RecommendImageTwoClickListener(this, product));
		    break;
		    
		case 2:
		    final String  imageUrl3 = ImageFileUtils.getCachedAppPath(product.getImage(), "/.garnelio/index/");
		    if (recommendImageThree.getTag(R.id.image_hadshow) == null) {
			App.imageLoader.displayImage(imageUrl3, recommendImageThree, imageOptions);
			recommendImageThree.setTag(R.id.image_hadshow, true);
		    }
		    recommendNameThree.setText(product.getName()+"");
		    recommendImageThree.setOnClickListener(new RecommendImageThreeClickListener(this, product));
		    break;
		    
		default:
		    break;
		    }
	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// A flag of -1 or 0 sends the key through BaseActivity.handleKeyDown; only 1 uses the default
	// handling.
	if (flag != 1) {
	    return super.handleKeyDown(keyCode, event, this);
	} else {
	    return super.onKeyDown(keyCode, event);
	}
    }

}
