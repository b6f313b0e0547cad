/*
 * Shows the current lottery activity at a participation price of 0, counts down to its draw, and
 * sends the join button to a confirm, address or progress screen. onCreate sets up the views and
 * the handler, then loadDetail shows a wait dialog and asks ApiClient for the activity item
 * through a ChouJiangInfoCallBack that holds this activity. bindData reads both entity and detail,
 * so both must be set before it runs. Each resume posts message 1 once entity exists, and
 * startCountdown posts message 2; ChouJiangHandler and the timer runnable do the ticking.
 * onDestroy clears queued messages, lowers both flags and interrupts any timer thread.
 */
package com.garnelio.code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.code.detail.CodeDetailEndtity;
import com.garnelio.code.order.AddressEntity;
import com.garnelio.code.order.CodeAdressActivity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DateUtils;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 抽奖
 */
public class ChouJiangActivity extends SwipeBaseActivity implements android.view.View.OnClickListener{
	
	/**
	 * Uses the same placeholder for loading, an empty URI and failure, stores pixels in RGB_565,
	 * and caches images in memory and on disk.
	 */
	DisplayImageOptions imageOptions3;
	
		Button joinButton;  //参与按钮
		private TextView listNameView;//查看中奖名单按钮
		private TextView priceView;//参与价
		private TextView countView;//限量
		private TextView oldPriceView;//价格
		private TextView joinCountView;//参与人数
		private TextView descView;  //描述
		private TextView descTimeView;//开奖日期
		TextView timingView;//倒计时
		private TextView activityCalendarView;//活动日历
		private TextView awardCalendarView;//开奖日历
		private TextView publicView;//公示
		private TextView publicEndView;//公示细则
		private ImageView imageView;
		
		/**
		 * bindData reads both entity and detail, and the join branch sends fields from both to the
		 * next screen.
		 */
		ChouJiangEntity entity;
		CodeDetailEndtity detail;
		
		Handler handler;
		
		/**
		 * Holds the DateUtils countdown text first, and then the same text prefixed with today's
		 * date before it is parsed.
		 */
		private String countdownText = ""; //倒计时
		private Date countdownDate = null;
		/**
		 * The moment today's date plus the countdown clock text stands for, in milliseconds. It
		 * stays at its previous value when parsing fails.
		 */
		long countdownMillis = 0;
		/**
		 * Cleared in onDestroy together with displayEnabled.
		 */
		boolean active = true;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		/**
		 * Passed to startActivityForResult when the login screen is opened.
		 */
		private int loginRequestCode = 101;
		
		Thread timerThread = null;
		
		/**
		 * Once onDestroy sets this false, bindData skips the countdown and the rules section.
		 */
		boolean displayEnabled = true;
		
		/**
		 * Chooses the join target: false leads to the confirm or address screen, and true leads to
		 * the progress screen.
		 */
		boolean hasJoined = false;
		
		/**
		 * Built with this activity, so the runnable can reach its fields.
		 */
		Runnable timerTask = new ChouJiangCountdownRunnable(this);
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.lingyuanchoujiang);
			imageOptions3 = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.cod_home_ad)
			.showImageForEmptyUri(R.drawable.cod_home_ad )
			.showImageOnFail(R.drawable.cod_home_ad )
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
			initViews();
			
			// Views and the handler exist before the request starts, because bindData writes into
			// those views.
			loadDetail();
		}
		
		private void initViews(){
			findViewById(R.id.backbtn).setOnClickListener(this);							//返回
			findViewById(R.id.backtitle).setOnClickListener(this);							//返回
			joinButton = (Button) findViewById(R.id.lyc_joinbtn);								//参与
			joinButton.setOnClickListener(this);
			listNameView = (TextView) findViewById(R.id.lyc_listname);								//查看中奖名单
			listNameView.setOnClickListener(this);
			priceView = (TextView) findViewById(R.id.lyc_price);								//参与价
			countView = (TextView) findViewById(R.id.lyc_count);								//限量
			oldPriceView = (TextView) findViewById(R.id.lyc_oldprice);							//价格
			joinCountView = (TextView) findViewById(R.id.lyc_joincount);						//参与人数
			descView = (TextView) findViewById(R.id.lyc_desc);								//描述
			descTimeView = (TextView) findViewById(R.id.lyc_desctime);							//开奖日期
			timingView = (TextView) findViewById(R.id.lyc_timing);								//倒计时
			activityCalendarView = (TextView) findViewById(R.id.lyc_activitycalendar);			//活动日历
			awardCalendarView = (TextView) findViewById(R.id.lyc_awardcalendar);				//开奖日历
			publicView = (TextView) findViewById(R.id.lyc_public);								//公示
			publicEndView = (TextView) findViewById(R.id.lyc_pulblicend);						//公示细则
			imageView = (ImageView) findViewById(R.id.lyc_image);								//图片
			
			// All messages go through ChouJiangHandler, which is built with this activity.
			handler = new Handler(new ChouJiangHandler(this)); 
			
		}
		
		final void bindData() {
			String imagePath = ImageFileUtils.getCachedAppPath(detail.getMainImg(), "/.garnelio/index/");
			App.imageLoader.displayImage(imagePath, imageView, imageOptions3, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
			priceView.setText("￥" + 0);
			countView.setText("共" + entity.getPrizeNumber() + "件");
			oldPriceView.setText("￥"+detail.getSalePrice());
			joinCountView.setText(entity.getPeopleNumber()+"人参与");
			// The HTML puts an inline image named lyc_icon before the title, and
			// DrawableImageGetter supplies its drawable.
			Html.ImageGetter imgGetter = new DrawableImageGetter(this);
			Spanned spanned = Html.fromHtml("<img src='lyc_icon'/>"+"   "+detail.getTitle(), imgGetter, null);
			descView.setText(spanned);
			// LinkMovementMethod makes any links in the spanned title respond to taps.
			descView.setMovementMethod(LinkMovementMethod.getInstance());
			descTimeView.setText(entity.getEndTime()+"开奖     共"+entity.getPrizeNumber()+"件");
			
			
			if(displayEnabled) {
				try {
					Date date = dateFormat.parse(entity.getStartTime());
				
					// The countdown starts when the current time is equal to or after the start
					// time. Before the start, the countdown label is hidden and a not-started text
					// is shown.
					if(!new Date().before(date)) {
						startCountdown(entity.getEndTime());
					} else {
						findViewById(R.id.timingdesc).setVisibility(View.GONE);
						timingView.setText("活动未开始");
						
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				fillRules(entity.getContent());
			}
		}
		
		//按名称查找图片资源id
		public int getDrawableResId(String resName) {
			// Reads the public static int field of R.drawable with the given name through
			// reflection. field.get(null) returns the boxed value, which is turned into text and
			// parsed back. Any failure, such as an unknown name, returns 0.
			try {
				Field field = R.drawable.class.getField(resName);
				return Integer.parseInt(field.get(null).toString());
			} catch (Exception e) {
				e.printStackTrace();
			    return 0;
			}
		}
		
		//将内容填入各内容区
		private void fillRules(String content) {
			String[] contents = content.split("\r\n");
			
			activityCalendarView.setText(contents[1]);
			awardCalendarView.setText(contents[3]);
			String eString = content.substring(content.indexOf("开奖公示"), content.length());
			eString = eString.substring(eString.indexOf("\r\n")+2, eString.length());
			int last = eString.lastIndexOf("\r\n");
			String eString2 = eString.substring(0, last);
			String eString3 = eString.substring(last+2, eString.length());
			publicView.setText(eString2);
			publicEndView.setText(eString3);
		}
		
		/**
		 * There are three outcomes. Text containing 天 or 已开奖 is shown as it is, and "24:00:00" is
		 * treated as drawn. Any other text is read as an HH:mm:ss clock value for today: for
		 * example, "05:30:10" becomes today's date plus 05:30:10, and its millis go into
		 * countdownMillis before message 2 is posted.
		 */
		private void startCountdown(String endTime) {
			countdownText = DateUtils.getCountdown(endTime);
			
			// This placeholder stays when the countdown text is a clock value, until the handler
			// updates the view.
			timingView.setText("00:00:00");
			if(countdownText.contains("天") || countdownText.contains("已开奖")) {
				timingView.setText(countdownText);
				if(countdownText.contains("已开奖")) {
					findViewById(R.id.timingdesc).setVisibility(View.GONE);
				}
			} else {
				if(!countdownText.equals("24:00:00")) {
					SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd");
					String today = sdfFormat.format(new Date());
					countdownText = today + " " + countdownText;
					
					try {
						countdownDate = dateFormat.parse(countdownText);
						countdownMillis = countdownDate.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// Sends what=2 with both args at 0, so the handler reads the target time from
					// countdownMillis.
					Message message = Message.obtain(handler, 2, 0,0);
					handler.sendMessage(message);
				} else {
					findViewById(R.id.timingdesc).setVisibility(View.GONE);
					timingView.setText("已开奖...");
				}
				
			}
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			if(entity != null) {
				// Restarts the handler's work with what=1 on each resume, but only after entity
				// has been loaded.
				Message message = Message.obtain(handler, 1);
				handler.sendMessage(message);
			}
		}
		
		@Override
		protected void onDestroy() {
			// Passing null removes every pending message and callback of this handler, so nothing
			// runs after the activity is gone.
			handler.removeCallbacksAndMessages(null);
			displayEnabled = false;
			active = false;
			if(timerThread != null) {
				timerThread.interrupt();
			}
			super.onDestroy();
		}
		
		private void loadDetail() {
			WaitDialog.show(this);
			ApiClient.getInstance().getActivitieItem(new ChouJiangInfoCallBack(this)); 
		}


		@Override
		public void onClick(View v){
			
			switch (v.getId()) {
			case R.id.backbtn:
			case R.id.backtitle: {
				// Both back controls finish the activity with a slide-out-to-the-right exit.
				this.finish();
				overridePendingTransition(0, R.anim.slide_right_out);
			}	break;
			case R.id.lyc_listname: {
				// checkLogin has already opened the login screen when it returns false, so the
				// list opens only for logged-in users.
				if(checkLogin()) {
					Intent lotlistIntent = new Intent(this, LotteryListActivity.class);
					startActivity(lotlistIntent);
					this.overridePendingTransition(R.anim.slide_right_in, 0);
				}
			} break;
			case R.id.lyc_joinbtn:  {
				if(checkLogin()) {
					if(entity != null) {
						
						// An activity id of 0 makes the join button do nothing.
						if(entity.getActID() != 0) {
							if(!hasJoined) {
								// A saved address with a non-empty city goes straight to
								// confirmation; otherwise the user is sent to enter an address
								// first. Each target gets the same "lottery" bundle with the keys
								// that CheckLotteryProgressActivity reads.
								AddressEntity addressEntity = SettingStore.getAddress();
								if(addressEntity != null && addressEntity.getCity() != null && !addressEntity.getCity().equals("")) {
									Bundle bundle = new Bundle();
									
									Intent addressIntent = new Intent(ChouJiangActivity.this, ConfirmLotteryActivity.class);
									
									bundle.putInt("actid", entity.getActID());
									bundle.putString("iconurl", "" + detail.getMainImg());
									bundle.putString("titlestr", detail.getTitle());
									// pricestr carries the sale price and oldpricestr carries the
									// old price.
									bundle.putString("pricestr", "" + detail.getSalePrice());
									bundle.putString("oldpricestr", "" + detail.getOldPrice());
									bundle.putString("countstr", ""+entity.getPrizeNumber());
									bundle.putString("timestr", entity.getEndTime());
									bundle.putString("peoplestr", ""+entity.getPeopleNumber());
									
									addressIntent.putExtra("lottery", bundle);
									startActivity(addressIntent);
									
									this.overridePendingTransition(R.anim.slide_right_in, 0);
								} else {
									Bundle bundle = new Bundle();
									
									Intent addressIntent = new Intent(ChouJiangActivity.this, CodeAdressActivity.class);
									
									bundle.putInt("actid", entity.getActID());
									bundle.putString("iconurl", "" + detail.getMainImg());
									bundle.putString("titlestr", detail.getTitle());
									bundle.putString("pricestr", "" + detail.getSalePrice());
									bundle.putString("oldpricestr", "" + detail.getOldPrice());
									bundle.putString("countstr", ""+entity.getPrizeNumber());
									bundle.putString("timestr", entity.getEndTime());
									bundle.putString("peoplestr", ""+entity.getPeopleNumber());
									
									addressIntent.putExtra("lottery", bundle);
									startActivity(addressIntent);
									
									this.overridePendingTransition(R.anim.slide_right_in, 0);
								}
							} else {
								// A user who has already joined gets the progress screen with the
								// same bundle keys.
								Bundle bundle = new Bundle();
								
								Intent addressIntent = new Intent(ChouJiangActivity.this, CheckLotteryProgressActivity.class);
								
								bundle.putInt("actid", entity.getActID());
								bundle.putString("iconurl", "" + detail.getMainImg());
								bundle.putString("titlestr", detail.getTitle());
								bundle.putString("pricestr", "" + detail.getSalePrice());
								bundle.putString("oldpricestr", "" + detail.getOldPrice());
								bundle.putString("countstr", ""+entity.getPrizeNumber());
								bundle.putString("timestr", entity.getEndTime());
								bundle.putString("peoplestr", ""+entity.getPeopleNumber());
								
								addressIntent.putExtra("lottery", bundle);
								startActivity(addressIntent);
								
								this.overridePendingTransition(R.anim.slide_right_in, 0);
							}
						}
						
					}
				}
			} break;
		}
			
			
		}
		private boolean checkLogin() {
			// A user id of -1 means no session. The method then shows a toast, opens the login
			// screen with a flag naming this activity and request code 101, and returns false.
			int userid = UserSession.getInstance().getUserId();
			boolean isLogined = false;
			if (userid==-1) {
				ToastUtil.showToast("请先登录");
				Intent intent = new Intent(this,
						UserLoginRegisterActivity.class);
				intent.putExtra("flag",
						"ChouJiangActivity");
				startActivityForResult(intent, loginRequestCode);
				overridePendingTransition(R.anim.slide_right_in, 0);
			}else {
				isLogined = true;
			}
			
			return isLogined;
		}
	}
