/*
 * Shows the user's lottery entries in a ListView. onCreate builds the image options, inflates the
 * layout, attaches a LotteryAdapter and a click listener, then requests page 1 of 10 entries
 * behind a wait dialog. LotteryListCallback, which receives this activity, gets the result, and
 * the adapter draws its rows from the items list. Each row shows the icon, title, a zero price,
 * the old price and the limit, plus either the participant count or a drawn label, chosen by
 * comparing the current time with the entry's start and end.
 */
package com.garnelio.code;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.weight.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LotteryListActivity extends SwipeBaseActivity {

	private ListView listView;
	 LotteryAdapter adapter;
	/**
	 * page and pageSize are passed unchanged to getLotteryByUserId.
	 */
	int page = 1;
	int pageSize = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageOptions5 = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.cod_home_ad)
		.showImageForEmptyUri(R.drawable.cod_home_ad)
		.showImageOnFail(R.drawable.cod_home_ad)
		// 解码类型是565
		.bitmapConfig(Bitmap.Config.RGB_565)
		// 原样解码，不进行放缩
		.imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
		setContentView(R.layout.lotterylistlayout);
		initViews();
		loadList();
	}
	DisplayImageOptions imageOptions5;
	
	/**
	 * A package-private list that the adapter reads for its count, items and rows; it starts
	 * empty, so the list shows nothing until it is filled.
	 */
	ArrayList<LotteryItem> items = new ArrayList<LotteryItem>();
	/**
	 * Parses the startTime and endTime of each row.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	void initViews()
	{
		findViewById(R.id.backbtn).setOnClickListener(new LotteryListBackListener(this));
		findViewById(R.id.backtitle).setOnClickListener(new LotteryListCloseListener(this));
		
		listView = (ListView) findViewById(R.id.lotterylist);
		initAdapter();
	}
	
	
	void initAdapter()
	{
		adapter = new LotteryAdapter();
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new LotteryItemClickListener(this));
	}
	
	private void loadList()
	{
		WaitDialog.show(this);
		ApiClient.getInstance().getLotteryByUserId(page, pageSize, new LotteryListCallback(this));
	}
	
	/**
	 * One row's data; every field has a non-null default, so an unset string is empty and actId is
	 * 0.
	 */
	class LotteryItem
	{
		int actId = 0;
		String iconUrl = "";
		String title = "";
		String oldPrice = "";
		String count = "";
		String peopleCount = "";
		String endTime = "";
		String startTime = "";
	}
	
	class LotteryAdapter extends BaseAdapter
	{
		/**
		 * Private, so only LotteryListActivity creates the adapter.
		 */
		private LotteryAdapter() {}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are list positions, not actId.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row is inflated and its views are cached in a ViewHolder tag; a recycled row
			// reuses that holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(LotteryListActivity.this)
						.inflate(R.layout.lotterylistitem, null);
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.item_icon);
				viewHolder.titleView= (TextView) convertView
						.findViewById(R.id.item_title);
				viewHolder.priceView = (TextView) convertView
						.findViewById(R.id.item_price);
				viewHolder.countView =(TextView) convertView
						.findViewById(R.id.item_count);
				viewHolder.oldPriceView = (TextView) convertView
						.findViewById(R.id.item_oldprice);
				viewHolder.peopleView = (TextView) convertView
						.findViewById(R.id.item_people);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			LotteryItem item = items.get(position);
			String iconPath = ImageFileUtils.getCachedAppPath(item.iconUrl, "/.garnelio/index/");
			App.imageLoader.displayImage(iconPath, viewHolder.icon, imageOptions5, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
			viewHolder.titleView.setText(item.title);
			viewHolder.priceView.setText("￥0");
			viewHolder.countView.setText("限量"+item.count+"件");
			viewHolder.oldPriceView.setText("￥"+item.oldPrice);
			// Times must match "yyyy-MM-dd HH:mm:ss". With a start of 10:00 and an end of 12:00 on
			// the same day, 11:00 shows the participant count and 13:00 shows "已开奖". Both bounds
			// are exclusive, so exactly 10:00 also shows "已开奖".
			try {
				Date start = dateFormat.parse(item.startTime);
				Date endTime = dateFormat.parse(item.endTime);
				Date now = Calendar.getInstance().getTime();
				if(now.after(start)&&now.before(endTime))
				{
					viewHolder.peopleView.setText("已有"+item.peopleCount+"人参与");
				}else{
					viewHolder.peopleView.setText("已开奖");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		class ViewHolder {
			ImageView icon;
			TextView titleView;
			TextView priceView;
			TextView countView;
			TextView oldPriceView;
			TextView peopleView;
		}
	}
	
}
