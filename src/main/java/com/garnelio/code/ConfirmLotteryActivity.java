/*
 * Shows a confirmation screen for joining a free lottery item. onCreate sets up the image options
 * and views, reads the item fields from the "lottery" bundle and creates the handler. Each
 * onResume reloads the saved address and rebinds every view, which also restarts the countdown
 * through a handler message that LotteryHandlerCallback handles. Tapping the address row opens the
 * address screen, and tapping the join button sends the item id and address to
 * ApiClient.addLotteryRecord. onDestroy clears the handler's messages, sets finished and
 * interrupts countdownThread.
 */
package com.garnelio.code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.order.AddressEntity;
import com.garnelio.code.order.CodeAdressActivity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DateUtils;
import com.garnelio.tools.util.SettingStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfirmLotteryActivity extends SwipeBaseActivity implements View.OnClickListener {
	private int activityId ;
	private ImageView iconView;
	private TextView titleView;
	private TextView priceView;
	private TextView oldPriceView;
	private TextView countView;
	private TextView timeView;
	private TextView peopleView;
	
	private RelativeLayout addressLayout;
	
	private TextView nameView;
	private TextView cityView;
	private TextView addressView;
	TextView countdownView;
	
	private Button joinButton;
	Bundle extras;
	
	private String iconUrl = "";
	private String titleStr = "";
	private String priceStr = "";
	private String oldPriceStr = "";
	private String countStr = "";
	private String timeStr = "";
	private String peopleStr = "";
	/**
	 * The pattern used to parse the rebuilt end time in startCountdown.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmlotterylayout);
		// Item images use the same placeholder for loading, an empty URI and failure; they are
		// cached in memory and on disk and fade in over 300 ms.
		imageOptions4 = new DisplayImageOptions.Builder()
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
		initViews();
		extras = getIntent().getBundleExtra("lottery");
		// Without the bundle, activityId stays 0 and every text field keeps its empty default.
		if(extras!=null)
		{
			activityId = extras.getInt("actid");
			iconUrl = extras.getString("iconurl");
			titleStr = extras.getString("titlestr");
			priceStr = extras.getString("pricestr");
			oldPriceStr = extras.getString("oldpricestr");
			countStr = extras.getString("countstr");
			timeStr = extras.getString("timestr");
			peopleStr = extras.getString("peoplestr");
		}
		
		// Created in onCreate, which runs before onResume, so the handler exists when bindData
		// sends the first countdown message.
		handler = new Handler(new LotteryHandlerCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so an address saved to the store while another screen was in
		// front appears when this screen returns.
		address  = SettingStore.getAddress();
		bindData();
	}
	
	@Override
	protected void onDestroy() {
		// Pending messages are cleared first so no further countdown step runs on the destroyed
		// screen; finished and the interrupt are for code that checks them.
		handler.removeCallbacksAndMessages(null);
		finished = true;
		if(countdownThread!=null)
		{
			countdownThread.interrupt();
		}
		super.onDestroy();
	}
	
	void initViews()
	{
		findViewById(R.id.backbtn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.backtitle).setOnClickListener(new CloseClickListener(this));
		
		addressLayout = (RelativeLayout) findViewById(R.id.address_desclayout);
		addressLayout.setOnClickListener(this);
		
		iconView = (ImageView) findViewById(R.id.confirm_icon);
		titleView = (TextView) findViewById(R.id.confirm_title);
		priceView = (TextView) findViewById(R.id.confirm_price);
		oldPriceView = (TextView) findViewById(R.id.confirm_oldprice);
		countView = (TextView) findViewById(R.id.confirm_count);
		timeView = (TextView) findViewById(R.id.confirm_lotterytime);
		peopleView = (TextView) findViewById(R.id.confirm_people);
		nameView = (TextView) findViewById(R.id.address_name);
		cityView = (TextView) findViewById(R.id.address_city);
		addressView = (TextView) findViewById(R.id.address_desc);
		countdownView = (TextView)findViewById(R.id.lastimingtv);
		joinButton = (Button) findViewById(R.id.confirm_joinbtn);
		
		joinButton.setOnClickListener(this);
		
	}
	
	DisplayImageOptions imageOptions4;
	
	void bindData()
	{
		String iconPath = ImageFileUtils.getCachedAppPath(iconUrl, "/.garnelio/index/");
		App.imageLoader.displayImage(iconPath, iconView, imageOptions4, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
		titleView.setText(titleStr);
		// The price is always shown as zero, and the received price is shown as the old price.
		priceView.setText("￥" + 0);
		oldPriceView.setText("￥"+priceStr);
		countView.setText("限量"+countStr+"件");
		timeView.setText(timeStr+"开奖");
		peopleView.setText("已有"+peopleStr+"人参与");
		startCountdown(timeStr);
		
		// Concatenating with an empty string makes a null field show as the text "null" instead of
		// throwing.
		nameView.setText(""+address.getName());
		cityView.setText(""+address.getCity());
		addressView.setText(""+address.getAddressDetail());
	}
	
	private AddressEntity address;
	Handler handler;
	Thread countdownThread = null;
	boolean finished = false;
	long endTime = 0;
	boolean running = true;
	private String remaining = "";
	/**
	 * There are three outcomes: text containing "天" or "开奖中" is shown as it is, exactly "24:00:00"
	 * shows "开奖中...", and anything else is treated as a time of day and starts the ticking.
	 */
	private void startCountdown(final String timeText)
	{
		
		remaining = DateUtils.getCountdown(timeText);
		// The view is reset first so it never keeps the previous value while the case is chosen.
		countdownView.setText("00:00:00");
		if(remaining.contains("天")||remaining.contains("开奖中"))
		{
			countdownView.setText(remaining);
		}else if(!remaining.equals("24:00:00"))
		{
		// The time needs a date to match dateFormat; for "05:30:00" the parsed string becomes
		// "2014-09-05 05:30:00" and endTime gets its milliseconds. If parsing fails, endTime keeps
		// its earlier value and the message is still sent.
		remaining  = "2014-09-05 "+ remaining;
		try {
			endDate  =dateFormat.parse(remaining);
			endTime = endDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A message with what 2 and both args 0, handled by LotteryHandlerCallback.
		Message msg = Message.obtain(handler,2,0,0);
		handler.sendMessage(msg);
		}else{
			countdownView.setText("开奖中...");
		}
	}
	
	private Date endDate = null;
	/**
	 * Built with this activity when the activity object is constructed.
	 */
	Runnable countdownTask = new ConfirmLotteryCountdownRunnable(this);

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.address_desclayout:
			intent = new Intent(this,CodeAdressActivity.class);
			startActivity(intent);
			// Slide-in enter animation, with no exit animation.
			overridePendingTransition(R.anim.slide_right_in, 0);
			break;
		case R.id.confirm_joinbtn:
			// The city text must hold at least two space-separated parts: "A B" sends "A" and "B"
			// as separate fields, while text with no space throws ArrayIndexOutOfBoundsException
			// on citys[1].
			String [] citys = address.getCity().split(" ");
			// LotteryConfirmCallback, which gets this activity, handles the result.
			ApiClient.getInstance().addLotteryRecord(activityId+"", address.getName(), address.getMoblie(), citys[0], citys[1], address.getAddressDetail(), new LotteryConfirmCallback(this));
			break;

		default:
			break;
		}
	}
}
