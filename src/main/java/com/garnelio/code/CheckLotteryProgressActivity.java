/*
 * Shows the user's entry in one lottery activity: a product summary taken from the "lottery"
 * bundle, plus either the winners list or the delivery address, depending on whether the draw time
 * has passed. onCreate copies the bundle into string fields and parses timestr with the yyyy-MM-dd
 * HH:mm:ss format. If the current time is later, it requests winner names and phones through
 * ApiClient with callbacks that hold this activity; otherwise it shows the address panel. onResume
 * then writes the stored strings and the SettingStore address into the views, so bindData depends
 * on onCreate having run. LotteryNameAdapter renders the parallel names and phones lists with
 * parts masked.
 */
package com.garnelio.code;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.order.AddressEntity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.NestListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CheckLotteryProgressActivity extends SwipeBaseActivity{
	
	/**
	 * 抽奖结果层
	 */
	private RelativeLayout listNameLayout;
	/**
	 * 配送地址
	 */
	private RelativeLayout addressLayout;
	
	/**
	 * 中奖用户列表
	 */
	NestListView nameListView;
	
	/**
	 * Sent as a string to both result requests; it stays 0 when no "lottery" bundle was passed.
	 */
	private int actId;
	
	private ImageView confirmIcon;
	private TextView confirmTitle;
	private TextView confirmPrice;
	private TextView confirmOldPrice;
	private TextView confirmCount;
	private TextView confirmTime;
	private TextView confirmPeople;
	private TextView addressName;
	private TextView addressCity;
	private TextView addressDesc;
	
	TextView lotteryDesc;
	TextView lotteryTime;
	
	private Bundle lotteryBundle;
	
	private AddressEntity address;
	
	Handler handler;
	
	DisplayImageOptions imageOptions2;
	
	/**
	 * These start empty so bindData has text to show when no bundle arrives; once a bundle exists,
	 * they take whatever its getString calls return.
	 */
	private String iconUrl = "";
	private String titleStr = "";
	private String priceStr = "";
	private String oldPriceStr = "";
	private String countStr = "";
	String timeStr = "";
	private String peopleStr = "";
	
	/**
	 * The caller's timestr must match this pattern. On a parse failure, neither panel's visibility
	 * is changed.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * LotteryNameAdapter reads both lists at the same position, so they must be kept in the same
	 * order and length.
	 */
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<String> phones = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same placeholder image while loading, for an empty URI and on failure. RGB_565
		// stores pixels in 2 bytes instead of 4, and images are cached in memory and on disk and
		// fade in over 300 ms.
		imageOptions2 = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.cod_home_ad)
		.showImageForEmptyUri(R.drawable.cod_home_ad )
		.showImageOnFail(R.drawable.cod_home_ad )
		.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
		setContentView(R.layout.check_progresslayout);
		// The views must be looked up before the branch below changes their text and visibility.
		initViews();
		
		lotteryBundle = getIntent().getBundleExtra("lottery");
		
		if(lotteryBundle != null) {
			actId = lotteryBundle.getInt("actid");
			iconUrl = lotteryBundle.getString("iconurl");
			titleStr = lotteryBundle.getString("titlestr");
			priceStr = lotteryBundle.getString("pricestr");
			oldPriceStr = lotteryBundle.getString("oldpricestr");
			countStr = lotteryBundle.getString("countstr");
			timeStr = lotteryBundle.getString("timestr");
			peopleStr = lotteryBundle.getString("peoplestr");
			
			Calendar calendar = Calendar.getInstance();
			
			try {
				// Calendar.getInstance and SimpleDateFormat both use the default time zone, so the
				// comparison is between like values.
				Date date = dateFormat.parse(timeStr);
				// The draw is over: results are requested and the winners panel replaces the
				// address panel. Otherwise the user is told they have joined and sees the address
				// they gave.
				if(calendar.getTime().after(date)) {
					loadWinnerNames();
					loadWinnerPhones();
					addressLayout.setVisibility(View.GONE);
					listNameLayout.setVisibility(View.VISIBLE);
					lotteryTime.setText("抽奖时间:" + timeStr);
				} else {
					lotteryDesc.setText("已参与抽奖");
					lotteryTime.setText("抽奖时间:" + timeStr);
					addressLayout.setVisibility(View.VISIBLE);
					listNameLayout.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// The address is read once here, and every later bindData shows this same object.
		address = SettingStore.getAddress();
		
		handler = new Handler(new LotteryResultHandler(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds on every resume, so the summary and the address are written again after
		// returning from another screen.
		bindData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initViews() {
		// The back button and the title each get their own listener class bound to this activity.
		findViewById(R.id.backbtn).setOnClickListener(new LotteryProgressBackListener(this));
		findViewById(R.id.backtitle).setOnClickListener(new CheckLotteryCloseListener(this));
		
		listNameLayout = (RelativeLayout) findViewById(R.id.listnamelayout);
		addressLayout = (RelativeLayout) findViewById(R.id.addresslayout);
		
		nameListView =(NestListView) findViewById(R.id.listname);
		
		confirmIcon = (ImageView) findViewById(R.id.confirm_icon);
		confirmTitle = (TextView) findViewById(R.id.confirm_title);
		confirmPrice = (TextView) findViewById(R.id.confirm_price);
		confirmOldPrice = (TextView) findViewById(R.id.confirm_oldprice);
		confirmCount = (TextView) findViewById(R.id.confirm_count);
		confirmTime = (TextView) findViewById(R.id.confirm_lotterytime);
		confirmPeople = (TextView) findViewById(R.id.confirm_people);
		
		lotteryDesc = (TextView) findViewById(R.id.lotterydesc);
		lotteryTime = (TextView) findViewById(R.id.lotterytime);
		
		addressName = (TextView) findViewById(R.id.address_name);
		addressCity = (TextView) findViewById(R.id.address_city);
		addressDesc = (TextView) findViewById(R.id.address_desc);
	}
	
	private void bindData() {
		
		// The loader is given the path that ImageFileUtils builds from iconUrl and the index
		// subfolder, with the options defined in onCreate.
		String imagePath = ImageFileUtils.getCachedAppPath(iconUrl, "/.garnelio/index/");
		App.imageLoader.displayImage(imagePath, confirmIcon, imageOptions2, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
		
		confirmTitle.setText(titleStr);
		// The displayed price is always 0. The struck price shows priceStr, which
		// ChouJiangActivity fills with the sale price.
		confirmPrice.setText("￥" + 0);
		confirmOldPrice.setText("￥" + priceStr);
		confirmCount.setText("限量" + countStr+"件");
		confirmTime.setText(timeStr+"开奖");
		confirmPeople.setText("已有" + peopleStr + "人参与");
		
		// Concatenating with "" turns a null field into the text "null" instead of passing null to
		// setText.
		addressName.setText("" + address.getName());
		addressCity.setText("" + address.getCity());
		addressDesc.setText("" + address.getAddressDetail());
		
	}
	
	/**
	 * Each of these two requests is sent separately with the same activity id, and each answer
	 * comes back through its own callback class.
	 */
	private void loadWinnerNames(){
		ApiClient.getInstance().seeResult(String.valueOf(actId), new LotteryProgressCallback(this));
	}
	
	private void loadWinnerPhones() {
		ApiClient.getInstance().getWinners(String.valueOf(actId), new ContactsCallBack(this));
	}
	
	/**
	 * The row count comes from names alone, and each row reads phones at the same index.
	 */
	class LotteryNameAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Recycles row views. A new row is inflated and its holder is stored as the tag, while
			// a reused row gets its holder back from the tag.
			NameViewHolder holder = null;
			
			if(v == null) {
				v = LayoutInflater.from(CheckLotteryProgressActivity.this).inflate(R.layout.listname_item, null);
				holder = new NameViewHolder();
				holder.nameView = (TextView) v.findViewById(R.id.item_name);
				holder.phoneView = (TextView) v.findViewById(R.id.item_phone);
				v.setTag(holder);
			} else {
				holder = (NameViewHolder) v.getTag();
			}
			
			String name = names.get(position);
			String phone = phones.get(position);
			
			String newName = "";
			String newPhone = "";
			
			// Replaces the second character with a star, so "ABC" becomes "A*C" and "AB" becomes
			// "A*". A single character is shown unchanged.
			if(name.length() > 1) {
				newName = name.substring(0, 1) + "*" + name.substring(2, name.length());
			} else {
				newName = name;
			}
			
			// Keeps the first 3 and the last characters from index 7 on, so "12345678901" becomes
			// "123****8901". Values of 7 characters or fewer are shown as they are.
			if(phone.length() > 7) {
				newPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
			} else {
				newPhone = phone;
			}
			holder.nameView.setText(newName);
			holder.phoneView.setText(newPhone);
			return v;
		}
		
		/**
		 * Caches the two text views of a row so recycled rows skip findViewById.
		 */
		class NameViewHolder {
			TextView nameView;
			TextView phoneView;
		}
	}
}
