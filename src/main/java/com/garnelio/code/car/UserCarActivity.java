/*
 * Shows the shopping cart: each resume reloads the stored items, sends them to the server for a
 * check, checks every item not listed in UserCarAdapter.checkedPositions, and prices the checked
 * ones, taking a fixed discount off once the total reaches the threshold. The adapter's
 * checkedItems map, from list position to local id, is the selection state that pricing, deletion
 * and submission all read. Deletion removes checked items from local storage after a confirmation
 * dialog. Submission sends the displayed total and the checked items as JSON to the order
 * confirmation screen, and is refused if any item is sold out. An empty cart shows up to three
 * recommended products kept in a static list.
 */
package com.garnelio.code.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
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

/**
 * 购物车界面
 */
@SuppressLint("UseSparseArrays")
public class UserCarActivity extends SwipeBaseActivity implements
		View.OnClickListener {

	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy, so it is null
	 * while no cart screen exists.
	 */
	public static UserCarActivity instance = null;

	/**
	 * Taken from the "flag" extra; start passes 1, otherwise it keeps -1.
	 */
	private int flag = -1; // 跳转界面标识
	private ListView listView = null; // 列表
	UserCarAdapter adapter; // 适配器
	private RelativeLayout backLayout = null;// 后退
	private RelativeLayout deleteLayout = null;// 删除
	/**
	 * Read from the "pos" string extra in initViews; the value "-1" hides the back button.
	 */
	private String pos = "0";// 位置

	RelativeLayout textLayout;
	TextView descText;
	private TextView contentText;
	TextView subPriceText;

	private Button submitBtn;
	private TextView allPriceText;
	CheckBox selectAllBox;
	// 无数据布局
	private LinearLayout noDataLayout;

	private LinearLayout recommendLayout;

	private TextView recommendTitle;

	private ImageView imgOne;
	private ImageView imgTwo;
	private ImageView imgThree;

	private TextView textOne;
	private TextView textTwo;
	private TextView textThree;

	// 商品集合
	static List<HomePageProEntity> homeProducts = new ArrayList<HomePageProEntity>();

	/** 商品图片显示选项 */
	private DisplayImageOptions imageOptions6;

	// 购物车满减设置
	// 满减门槛
	int threshold = 199;
	/**
	 * Yuan taken off once the total reaches threshold; onCreate can replace it, threshold and
	 * discountName from settings.
	 */
	private int discount = 20;

	// 活动名称
	private String discountName = "国庆";

	// 是否应用了优惠
	boolean isDiscountApplied = false;

	// 总价
	double totalPrice = 0;

	/**
	 * Filled by validateSelection with the checked items in the map's iteration order, then
	 * serialised for the order screen.
	 */
	List<UserCarEntity> selectedItems = null;

	/**
	 * 购物车界面跳转
	 * 
	 * @param context
	 *            上下文
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, UserCarActivity.class);
		intent.putExtra("flag", 1);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * Puts no extras, so the new screen keeps flag -1 and reads a null pos.
	 */
	public static void startWithEntity(Activity context, UserCarEntity goods) {
		Intent intent = new Intent(context, UserCarActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercar_activity);
		instance = this;
		// getExtras is null when no extra was put; flag then stays -1.
		if (getIntent().getExtras() != null) {
			flag = getIntent().getExtras().getInt("flag");
		}

		// Loading, empty and failed images all show the same placeholder; images are cached in
		// memory and on disk and fade in over 100 ms.
		imageOptions6 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.gridview_item_bg)
				.showImageForEmptyUri(R.drawable.gridview_item_bg)
				.showImageOnFail(R.drawable.gridview_item_bg)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();

		// 读取满减活动配置：名称,门槛,优惠
		String choujiangStr = SettingStore.getSettingOrEmpty("choujiangContent");
		// The setting must hold exactly three comma-separated fields, name,threshold,discount,
		// e.g. "X,299,30" gives threshold 299 and discount 30. Any other field count keeps the
		// defaults, and a non-numeric number makes parseInt throw.
		if (choujiangStr != null && !choujiangStr.equals("")) {
			String[] strs = choujiangStr.split(",");
			if (strs.length == 3) {
				discountName = strs[0];
				threshold = Integer.parseInt(strs[1]);
				discount = Integer.parseInt(strs[2]);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		App.startTime = System.currentTimeMillis();
		// A fresh adapter is created on every resume, before refreshCart reloads the cart into it.
		initViews();
		refreshCart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * 初始化控件数据
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv);
		adapter = new UserCarAdapter(UserCarActivity.this, listView);
		listView.setAdapter(adapter);

		backLayout = (RelativeLayout) findViewById(R.id.backBt);
		pos = getIntent().getStringExtra("pos");
		if (pos != null && pos.equals("-1")) {
			// 4 is View.INVISIBLE, so the hidden button still keeps its space.
			backLayout.setVisibility(4);// 隐藏
		}

		recommendLayout = (LinearLayout) findViewById(R.id.recommendlayout);
		recommendTitle = (TextView) findViewById(R.id.recommendtv);

		imgOne = (ImageView) findViewById(R.id.img_one);
		imgTwo = (ImageView) findViewById(R.id.img_two);
		imgThree = (ImageView) findViewById(R.id.img_three);

		textOne = (TextView) findViewById(R.id.text_one);
		textTwo = (TextView) findViewById(R.id.text_two);
		textThree = (TextView) findViewById(R.id.text_three);

		textLayout = (RelativeLayout) findViewById(R.id.text_rlayout);
		descText = (TextView) findViewById(R.id.text_desc);
		contentText = (TextView) findViewById(R.id.text_content);
		contentText.setText(getResources().getString(R.string.subprice_desc3)
				+ discountName + "全场满" + threshold + "立减" + discount);

		subPriceText = (TextView) findViewById(R.id.subPrice);
		subPriceText.setText("(已优惠" + discount + "元)");

		deleteLayout = (RelativeLayout) findViewById(R.id.delBt);

		backLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);

		noDataLayout = (LinearLayout) findViewById(R.id.cod_shopcar_nodata_lin);

		int screenH = SettingStore.getScreenHeight();
		// On screens at most 900 tall, the empty-cart block gets a 20 dp top margin.
		if (screenH <= 900) {
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) noDataLayout
					.getLayoutParams();
			layoutParams1.topMargin = DensityUtil.dpToPx(this, 20);
			noDataLayout.setLayoutParams(layoutParams1);
		}

		submitBtn = (Button) findViewById(R.id.subBt);
		allPriceText = (TextView) findViewById(R.id.allPrice);

		RelativeLayout.LayoutParams layoutParams;
		// With discount 0, the list leaves 50 dp free at the bottom and no price watcher is
		// attached; any other discount reserves 118 dp and attaches one.
		if (discount == 0) {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.bottomMargin = DensityUtil.dpToPx(this, 50);
			listView.setLayoutParams(layoutParams);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.bottomMargin = DensityUtil.dpToPx(this, 118);
			listView.setLayoutParams(layoutParams);

			// 监听textview文本来改变提示文本
			allPriceText.addTextChangedListener(new PriceTextWatcher(this));
		}

		selectAllBox = (CheckBox) findViewById(R.id.cod_shopcar_all_rb);

		submitBtn.setOnClickListener(this);
		selectAllBox.setOnCheckedChangeListener(new CartCheckedListener(this));
	}

	/**
	 * 刷新购物车
	 */
	public void refreshCart() {
		// Reset because the loop below accumulates into it.
		totalPrice = 0;
		// 获得购物车商品

		List<UserCarEntity> entities = CarDao.getCarItems(this);

		Gson gson = new Gson();
		Logger.debug("数据：ddd" + gson.toJson(entities));
		// The whole cart is sent as JSON for checking, and CartVerifyCallBack handles the reply;
		// the prices below use the stored values.
		syncCart(gson.toJson(entities));

		adapter.clearEntities();
		adapter.addEntities(entities);

		int position = 0;
		// Each item whose position is absent from the static checkedPositions is checked by
		// mapping its position to its local id, and its line total is added, e.g. 10.5 x 2 plus 30
		// x 1 gives 51.0.
		for (UserCarEntity item : entities) {
			// 没有在这里，这个是选中的
			if (!UserCarAdapter.checkedPositions.contains(position)) {
				adapter.checkedItems.put(position, item.getId());
				double subPrice = DecimalUtils.multiply2(item.getSalePrice(),
						item.getAmount());
				totalPrice = DecimalUtils.add2(totalPrice,subPrice);
			}
			position++;
		}

		// Yuan throughout: with the defaults, 199.0 becomes 179.0, while 198.9 stays unchanged and
		// clears isDiscountApplied.
		if (totalPrice >= threshold) {
			// 单位为元
			totalPrice = DecimalUtils.subtract2(totalPrice,discount);
			isDiscountApplied = true;
		} else {
			isDiscountApplied = false;
		}

		// Shown in Java's default double form, e.g. 179.0; submission later reads this same text
		// as the order total.
		allPriceText.setText(totalPrice + "");
		adapter.notifyDataSetChanged();

		// An empty cart shows the no-data block and requests recommendations; otherwise the
		// recommendation area and title are hidden.
		if (adapter.entities.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);

			loadRecommendations();

		} else {
			recommendLayout.setVisibility(View.GONE);
			recommendTitle.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 重新计算选中的价格
	 */
	public void recalculatePrice() {
		// Sums only items keyed in checkedItems, so every key must be a valid position in
		// adapter.entities or get throws; the same threshold rule then applies.
		totalPrice = 0;
		for (Integer index : adapter.checkedItems.keySet()) {
			UserCarEntity item = adapter.entities.get(index);
			Logger.debug("编号:" + item.getTitle());

			double subPrice = DecimalUtils.multiply2(item.getSalePrice(),
					item.getAmount());
			totalPrice = DecimalUtils.add2(totalPrice,subPrice);

		}
		if (totalPrice >= threshold) {
			totalPrice = DecimalUtils.subtract2(totalPrice ,discount);
			isDiscountApplied = true;
		} else {
			isDiscountApplied = false;
		}
		allPriceText.setText(totalPrice + "");
	}

	/**
	 * 移除选中的项目
	 */
	@SuppressLint("UseSparseArrays")
	public void deleteSelected() {
		// Rows are removed by the local id stored as each map value, not by list position.
		totalPrice = 0;
		Map<Integer, Integer> checkedItems = adapter.checkedItems;

		if (checkedItems.size() >= 1) {
			for (Integer index : checkedItems.keySet()) {
				CarDao.removeCarItem(this, checkedItems.get(index));
			}

			// The total shows 0.0 because the selection is replaced by an empty map next, leaving
			// nothing checked.
			allPriceText.setText("0.0");

			adapter.checkedItems = new HashMap<Integer, Integer>();
			// 清空数据，否则添加到末尾
			adapter.clearEntities();
			adapter.notifyDataSetChanged();

			List<UserCarEntity> itemsInCart = CarDao.getCarItems(this);

			adapter.addEntities(itemsInCart);
			adapter.notifyDataSetChanged();

			if (adapter.entities.size() == 0) {
				noDataLayout.setVisibility(View.VISIBLE);

				loadRecommendations();

			} else {
				noDataLayout.setVisibility(View.GONE);
			}

		} else {
			ToastUtil.showToast("购物车中没有选中的商品");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.delBt:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("你要移除购物车选中的商品吗？");
			builder.setTitle("提示");
			builder.setNegativeButton("取消", null);
			// Only the confirm button has a listener; cancel passes null and just dismisses the
			// dialog.
			builder.setPositiveButton("确认", new DeleteConfirmListener(this));
			builder.create().show();

			break;
		case R.id.subBt:

			// validateSelection fills selectedItems, which goes out as JSON with the displayed
			// total string, discount already deducted.
			if (validateSelection()) {
				Gson gson = new Gson();
				CodeConfirmOderActivity.launch(UserCarActivity.this,
						allPriceText.getText().toString().trim(),
						gson.toJson(selectedItems));
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Stops at the first checked item whose IsNull is below 1, so one sold-out item blocks the
	 * whole order; an empty selection is also rejected.
	 */
	public boolean validateSelection() {
		selectedItems = new ArrayList<UserCarEntity>();
		for (Integer index : adapter.checkedItems.keySet()) {
			UserCarEntity item = adapter.entities.get(index);

			if (item.getIsNull() < 1) {
				ToastUtil.showToast("你选择了已经卖光的商品");
				return false;
			}
			selectedItems.add(item);
		}
		if (selectedItems.size() == 0) {
			ToastUtil.showToast("购物车中没有选中的商品");
			return false;
		}
		return true;
	}

	public void syncCart(String data) {
		ApiClient.getInstance().checkItemSku(data, new CartVerifyCallBack(this));
	}

	public void loadRecommendations() {

		// The server is asked only while the static list is null or empty; once it is filled,
		// later empty carts reuse it without a new request.
		if (homeProducts == null || homeProducts.size() == 0) {
			ApiClient.getInstance().getHomeRecommendTop(147, 3,
					new UserCarRecommendCallBack(this));
		} else {
			showRecommendItems();
		}
	}

	final void showRecommendItems() {
		recommendLayout.setVisibility(View.VISIBLE);
		recommendTitle.setVisibility(View.VISIBLE);

		// Only the first three products are shown, one per fixed image and text slot. Further
		// entries are ignored, and with fewer products the remaining slots are left as they were.
		for (int i = 0; i < homeProducts.size(); ++i) {
			final HomePageProEntity product = homeProducts.get(i);

			switch (i) {
			case 0:
				String image1 = product.getImage();

				// Each image address goes through getCachedAppPath with the "/.garnelio/index/"
				// directory before loading.
				image1 = ImageFileUtils
						.getCachedAppPath(image1, "/.garnelio/index/");

				App.imageLoader.displayImage(image1,
						imgOne, imageOptions6);
				// Concatenating with an empty string shows "null" for a missing name.
				textOne.setText(product.getName() + "");

				imgOne.setOnClickListener(new FirstRecommendClickListener(this,
						product));

				break;
			case 1:
				String image2 = product.getImage();

				image2 = ImageFileUtils
						.getCachedAppPath(image2, "/.garnelio/index/");

				App.imageLoader.displayImage(image2,
						imgTwo, imageOptions6);
				textTwo.setText(product.getName() + "");

				imgTwo.setOnClickListener(new SecondRecommendClickListener(
						this, product));

				break;
			case 2:
				String image3 = product.getImage();
				image3 = ImageFileUtils
						.getCachedAppPath(image3, "/.garnelio/index/");

				App.imageLoader.displayImage(image3,
						imgThree, imageOptions6);
				textThree.setText(product.getName() + "");

				imgThree.setOnClickListener(new ThirdRecommendClickListener(
						this, product));

				break;
			}
		}
	}
}
