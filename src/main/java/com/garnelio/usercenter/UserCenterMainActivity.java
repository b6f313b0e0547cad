/*
 * Builds the user-centre screen and rebuilds its header and listeners from stored settings and the
 * current session each time it resumes. onCreate inflates the layout, prepares rounded avatar
 * display options, stores the activity in the static instance field and finds every view. onResume
 * then runs refreshUserState, which picks a guest or a logged-in layout, and getLoveCoin, so the
 * red-packet and balance requests go out on each resume. Network replies arrive later through
 * callback objects that are given this activity. All taps go through one onClick switch that logs
 * the tap and mostly opens another screen from MainActivity.instance.
 */
package com.garnelio.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.order.CodeAdressActivity;
import com.garnelio.letter.UserMyPriMsgActivity;
import com.garnelio.main.App;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.setting.SettingActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.weight.HotlineDialog;
import com.garnelio.weight.PullScrollView;
import com.garnelio.weight.SwitchButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class UserCenterMainActivity extends BaseActivity implements
		View.OnClickListener, PullScrollView.OnTurnListener {

	/**
	 * Assigned in onCreate to the activity being created, before its views are found; a later
	 * onCreate replaces it.
	 */
	public static UserCenterMainActivity instance = null;

	ImageView letterBg;
	TextView letterNumber;

	ImageView userAvatar;
	/**
	 * Built once in onCreate and reused by every avatar load in refreshUserState.
	 */
	DisplayImageOptions avatarOptions;

	private PullScrollView pullScrollView;
	private RelativeLayout settingButton;
	private TextView userId, userNick;
	private RelativeLayout userLetter;
	private TextView loginRegister;

	private LinearLayout myOrder, myCollection, loveCoinLayout;
	private RelativeLayout privacyLayout, feedbackLayout, hotlineLayout,
			myForumLayout, myAttentionLayout, myLoveCoinLayout,addressLayout;

	private SwitchButton switchButton;

	private ImageView topImg, userCenterImage;

	private ImageView userRedpack;
	ImageView redpackBg;
	TextView redpackNumber;
	private TextView tempUserId;
	
	TextView loveCoinText;

	/**
	 * Only sets up views and options; data loading is left to onResume, which always follows
	 * onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_main);

		// One placeholder icon covers loading, empty URI and failure, so the avatar slot always
		// shows something. The image is cached in memory and on disk and drawn with a corner
		// radius of 90.
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.forum_list_user_icon)
				.showImageForEmptyUri(R.drawable.forum_list_user_icon)
				.showImageOnFail(R.drawable.forum_list_user_icon).imageScaleType(ImageScaleType.NONE)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		instance = this;
		initViews();
	}

	private void initViews() {
		settingButton = (RelativeLayout) findViewById(R.id.setBt);
		topImg = (ImageView) findViewById(R.id.topimg);
		userAvatar = (ImageView) findViewById(R.id.useravatar);
		userNick = (TextView) findViewById(R.id.usernick);
		tempUserId = (TextView) findViewById(R.id.temp_userid);
		userId = (TextView) findViewById(R.id.userid);
		userRedpack = (ImageView) findViewById(R.id.user_redpack);
		redpackBg = (ImageView) findViewById(R.id.redpack_bg);
		redpackNumber = (TextView) findViewById(R.id.redpack_number);
		userLetter = (RelativeLayout) findViewById(R.id.userletter);
		userCenterImage = (ImageView) findViewById(R.id.usercenterimage);
		loginRegister = (TextView) findViewById(R.id.loginregister);
		loveCoinText = (TextView) findViewById(R.id.mylovecointv);
		pullScrollView = (PullScrollView) findViewById(R.id.pullScrollView);
		myOrder = (LinearLayout) findViewById(R.id.lay_usercenter_myorder);
		myCollection = (LinearLayout) findViewById(R.id.lay_usercenter_mycollection);
		loveCoinLayout = (LinearLayout) findViewById(R.id.lay_usercenter_lovecoin);
		privacyLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_privacy);
		// The privacy row gets its listener here and again on every refresh.
		privacyLayout.setOnClickListener(this);
		switchButton = (SwitchButton) findViewById(R.id.switchbtn);
		switchButton.setOnCheckedChangeListener(new PasswordSwitchListener(this));
		// When the stored "Tel" setting is empty, the hotline label falls back to the fixed
		// number; otherwise it shows the stored value.
		if (!SettingStore.getSettingOrEmpty("Tel").equals("")) {
			((TextView) findViewById(R.id.tel_tv)).setText(SettingStore
					.getSettingOrEmpty("Tel"));
		} else {
			((TextView) findViewById(R.id.tel_tv)).setText("400-000-0000");
		}
		feedbackLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_feedback);
		hotlineLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_hotline);
		myForumLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_myforum);
		myAttentionLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_myattention);
		myLoveCoinLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_mylovecoin);
		addressLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_address);
		letterBg = (ImageView) findViewById(R.id.letter_bg);
		letterNumber = (TextView) findViewById(R.id.letter_number);

		// topImg becomes the header that the scroll view pulls; onTurn is empty, so a turn has no
		// effect here.
		pullScrollView.setHeader(topImg);
		pullScrollView.setOnTurnListener(this);
	}

	/**
	 * Runs on every onResume and rebuilds the header from storage and the session, so a login,
	 * logout or password change made on another screen shows when the user comes back.
	 */
	private void refreshUserState() {
		String password = SettingStore.getPassword();
		// ready is false while the switch is set from code and the stats request goes out, and
		// true after that.
		ready = false;
		// The switch is checked exactly when a non-empty password is stored.
		if (!password.equals("")) {
			switchButton.setChecked(true);
		} else {
			switchButton.setChecked(false);
		}
		
		userRedpack.setOnClickListener(this);
		// Math.abs drops the sign of the temporary id, so an id of -123 is shown as 游客ID123.
		String temoTemp = Math.abs(SettingStore.getTemporaryUserId())+"";
		tempUserId.setText("游客ID"+ temoTemp);
		// Runs for guests and logged-in users alike, always with the temporary id.
		loadUserStats();
		ready = true;
		// Both a user object and an id other than -1 are needed for the logged-in layout; if
		// either check fails, the guest layout is used.
		if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUserId()!=-1) {
			tempUserId.setVisibility(View.GONE);
			userAvatar.setVisibility(View.VISIBLE);
			userNick.setVisibility(View.VISIBLE);
			userId.setVisibility(View.VISIBLE);
			userLetter.setVisibility(View.VISIBLE);
			loginRegister.setVisibility(View.GONE);
			myForumLayout.setVisibility(View.VISIBLE);
			myAttentionLayout.setVisibility(View.VISIBLE);
			myLoveCoinLayout.setVisibility(View.VISIBLE);
			myForumLayout.setOnClickListener(this);
			myAttentionLayout.setOnClickListener(this);
			myLoveCoinLayout.setOnClickListener(this);

			userLetter.setOnClickListener(this);
			// Schedules CoinBadgeRunnable 800 ms later; this happens only for logged-in users.
			delayedRefresh();
			// 登录后的个人信息
			userNick
					.setText(UserSession.getInstance().getUser().getUserNick());
			userId.setText("ID"
					+ UserSession.getInstance().getUserId());

			// 如果用户头像为空，重新加载数据
			if (SettingStore.getSetting("userimg").equals("")) {
				fetchUserProfile();
			} else {
				userAvatar.setTag(SettingStore.getSetting("userimg"));
				String avatarUrl = ImageFileUtils.getCachedPath(
						SettingStore.getSetting("userimg"), "/.garnelio/");
				App.imageLoader.displayImage(avatarUrl, userAvatar,
						avatarOptions, imageListener);

			}
		} else {
			tempUserId.setVisibility(View.VISIBLE);
			userAvatar.setVisibility(View.GONE);
			userNick.setVisibility(View.GONE);
			userId.setVisibility(View.GONE);
			userLetter.setVisibility(View.GONE);
			loginRegister.setVisibility(View.VISIBLE);
			myForumLayout.setVisibility(View.GONE);
			myAttentionLayout.setVisibility(View.GONE);
			myLoveCoinLayout.setVisibility(View.GONE);
			loginRegister.setOnClickListener(this);
		}

		// These listeners are set in both branches, so a guest can still reach settings, orders,
		// collection, love coin, privacy, feedback, hotline and address.
		settingButton.setOnClickListener(this);
		myOrder.setOnClickListener(this);
		myCollection.setOnClickListener(this);
		loveCoinLayout.setOnClickListener(this);
		privacyLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	/**
	 * Asks for red-packet info for the temporary id, sent as a string, with the fixed arguments 1,
	 * 1 and 10; RedPackCountCallBack receives the reply.
	 */
	private void loadUserStats(){
		ApiClient
		.getInstance()
		.getUserRedPackageInfo(
				new RedPackCountCallBack(UserCenterMainActivity.this),String.valueOf(SettingStore.getTemporaryUserId()),1,1,10);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// refreshUserState runs first and sets up the layout; the balance returned by getLoveCoin
		// is discarded, so this call only sends the request.
		refreshUserState();
		getLoveCoin(UserSession.getInstance().getUserId());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.user_redpack:
			RedPackActivity.launch(MainActivity.instance);
			logOperation("UserCenterMainActivity", "OnClickListener", "setBt",
			"红包");
			break;
		case R.id.setBt:
			SettingActivity.launch(MainActivity.instance);
			logOperation("UserCenterMainActivity", "OnClickListener", "setBt",
					"设置");
			break;
		case R.id.lay_usercenter_myforum:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_myforum", "我的帖子");
			UserMyMsgActivity.start(MainActivity.instance);
			break;
		case R.id.lay_usercenter_lovecoin:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_lovecoin", "赚爱心币");
			// LoveCoinActivity receives the balance cached at the moment of the tap, which is 0 if
			// nothing has been stored yet; the new request it triggers does not change the value
			// passed.
			LoveCoinActivity.start(MainActivity.instance,getLoveCoin(UserSession.getInstance().getUserId()));
			break;
		case R.id.lay_usercenter_myorder:
			UserOrderActivity.start(MainActivity.instance, "0");
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_myorder", "我的订单");
			break;
		case R.id.loginregister:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"loginregister", "登陆注册");
			intent = new Intent(UserCenterMainActivity.this,
					UserLoginRegisterActivity.class);
			startActivity(intent);
			MainActivity.instance.overridePendingTransition(
					R.anim.slide_right_in, 0);
			break;
		case R.id.lay_usercenter_mycollection:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"usercenter_mycollection", "我的收藏");
			MyCollectionActivity.start(MainActivity.instance);
			break;
		case R.id.lay_usercenter_privacy:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_privacy", "隐私保护");
			// This tap only turns the switch on; if it is already checked, its state stays the
			// same.
			switchButton.setChecked(true);
			break;
		case R.id.lay_usercenter_feedback:
			UserFeedBackActivity.start(MainActivity.instance);
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_feedback", "意见反馈");
			break;
		case R.id.lay_usercenter_hotline:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_hotline", "热线");
			HotlineDialog.showHotlineDialog(UserCenterMainActivity.this);
			break;
		case R.id.userletter:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"img_usercenter_mymsg", "我的私信");
			UserMyPriMsgActivity.start(MainActivity.instance);
			break;
		case R.id.lay_usercenter_myattention:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_mygz", "我的关注");
			UserMyGzActivity.start(MainActivity.instance);
			break;
		case R.id.lay_usercenter_mylovecoin:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_lovecoinrecharge", "爱心币充值");
			LoveCoinRechargeActivity.start2(MainActivity.instance,getLoveCoin(UserSession.getInstance().getUserId()));
			break;
		case R.id.lay_usercenter_address:
			logOperation("UserCenterMainActivity", "OnClickListener",
					"lay_usercenter_myaddress", "收货地址管理");
			CodeAdressActivity.start(MainActivity.instance);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling is passed entirely to the shared handleKeyDown helper.
		return handleKeyDown(keyCode, event, this);
	}

	/**
	 * Starts at 0; getLoveCoin returns it but never writes it.
	 */
	double loveCoinValue = 0;

	// Requests a fresh balance asynchronously and returns the last known value.
	public double getLoveCoin(int userId) {

		ApiClient.getInstance().getUserCoin(userId,
				new LoveCoinCallBack(UserCenterMainActivity.this));

		return loveCoinValue;
	}

	@Override
	public void onTurn() {
	}

	/**
	 * Cleared and set only by refreshUserState here.
	 */
	boolean ready = false;

	/**
	 * The runnable is posted on the letter badge view, so it runs on the UI thread after the
	 * current refresh has finished.
	 */
	public void delayedRefresh() {
		letterNumber.postDelayed(new CoinBadgeRunnable(this), 800L);
	}

	public void fetchUserProfile() {

		// Unlike the check in refreshUserState, either condition is enough here: a user object
		// alone, or a positive id alone, sends the profile request.
		if (UserSession.getInstance().getUser() != null
				|| UserSession.getInstance().getUserId() > 0) {
			ApiClient.getInstance().getUserInfo(
					new UserCenterInfoCallBack(UserCenterMainActivity.this));
		}
	}

}
