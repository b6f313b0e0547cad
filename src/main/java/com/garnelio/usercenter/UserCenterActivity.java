/*
 * Shows the user-center screen: shortcut entries that are all wired to one
 * UserCenterClickListener, the coin balance and, for a signed-in user, the nickname, id and
 * avatar. Views are bound once in onCreate. onResume repeats the per-visit work: it sets the
 * collection marker from SharedPreferences, refetches the coin balance through ApiClient and
 * switches between the login panel and the signed-in panel. A user counts as signed in only when
 * UserSession holds a user and the id is not -1. Network replies go to callbacks that are given
 * this activity.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserCoin;
import com.garnelio.user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {

	/**
	 * Set at the very start of onCreate, so it refers to the most recently created screen. Nothing
	 * in this class clears it.
	 */
	public static UserCenterActivity instance =null;
	
	private RelativeLayout bugCarLayout = null;
	private RelativeLayout orderLayout = null;
	private RelativeLayout collectionLayout = null;
	TextView moneyNumText = null;
	private RelativeLayout convertLayout = null;
	private RelativeLayout addressLayout = null;
	private RelativeLayout loveCoinRechargeLayout = null;
	private LinearLayout forumLayout = null;
	private LinearLayout followLayout = null;
	private RelativeLayout telLayout = null;
	private ImageView msgImage = null;
	private LinearLayout loveCoinLayout = null;
	ImageView userHeadImage = null;
	ImageView letterBgImage = null;
	private ImageView collectionPoint = null;
	
	private Button setButton = null;
	private Button loginButton = null;
	private Button registerButton = null;
	
	private RelativeLayout loginLayout = null;
	private RelativeLayout loggedInLayout = null;
	
	private TextView nicknameText = null;
	private TextView gradeText = null;
	TextView letterNumberText = null;
	private TextView userIdText = null;
	

	
	/**
	 * The coin list and the last balance are package-private, so the callbacks in this package
	 * that are given this activity can reach them. coinBalance stays 0 unless code outside this
	 * class sets it.
	 */
	List<UserCoin> coins=null;
	double coinBalance=0.00D;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserCenterActivity.instance = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_activity);
		initViews();
	}
	
	private void initViews() {
		coins=new ArrayList<UserCoin>();
		collectionLayout = (RelativeLayout) findViewById(R.id.usercenter_mycollection);
		collectionPoint = (ImageView)findViewById(R.id.collection_point);
		bugCarLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_bugcar);
		orderLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_myorder);
		loveCoinRechargeLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_lovecoinrecharge);
		convertLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_convert);
		followLayout=(LinearLayout) findViewById(R.id.lay_usercenter_mygz);
		forumLayout = (LinearLayout) findViewById(R.id.lay_usercenter_myforum);
		loveCoinLayout = (LinearLayout) findViewById(R.id.lay_usercenter_lovecoin); 
		addressLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_myaddress);
		telLayout = (RelativeLayout) findViewById(R.id.lay_usercenter_kgtel);
		msgImage = (ImageView) findViewById(R.id.img_usercenter_mymsg);
		userHeadImage = (ImageView) findViewById(R.id.img_usercenter_userhead);
		letterBgImage = (ImageView) findViewById(R.id.letter_bg);
		setButton = (Button) findViewById(R.id.setBt);
		loginButton = (Button) findViewById(R.id.loginBtn);
		registerButton = (Button) findViewById(R.id.regBtn);
		loginLayout=(RelativeLayout) findViewById(R.id.linear_login);
		loggedInLayout=(RelativeLayout) findViewById(R.id.linear_logined);
		nicknameText=(TextView) findViewById(R.id.txt_usercenter_nickname);
		gradeText=(TextView) findViewById(R.id.txt_usercenter_usergrade);
		userIdText=(TextView) findViewById(R.id.txt_usercenter_userid);
		moneyNumText=(TextView) findViewById(R.id.txt_moenynum);
		letterNumberText=(TextView) findViewById(R.id.letter_number);
		// The coin and phone texts are filled once from the settings stored under "Coin" and
		// "Tel"; onResume does not refresh them.
		TextView coinText=(TextView) findViewById(R.id.txt_convertdes);
		coinText.setText(SettingStore.getSettingOrEmpty("Coin"));
		TextView telText=(TextView) findViewById(R.id.txt_usercenter_tel_hm);
		telText.setText(SettingStore.getSettingOrEmpty("Tel"));
		// Starts the asynchronous balance request. For a signed-out user the label is forced to
		// "0" at once, but the request is still sent with whatever id the session holds.
		fetchCoinBalance(UserSession.getInstance().getUserId());
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId()==-1) {
			moneyNumText.setText("0");
		}
		collectionLayout.setOnClickListener(clickListener);
		bugCarLayout.setOnClickListener(clickListener);
		orderLayout.setOnClickListener(clickListener);
		loveCoinRechargeLayout.setOnClickListener(clickListener);
		convertLayout.setOnClickListener(clickListener);
		forumLayout.setOnClickListener(clickListener);
		followLayout.setOnClickListener(clickListener);
		msgImage.setOnClickListener(clickListener);
		loveCoinLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		telLayout.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		setButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		loginLayout.setOnClickListener(clickListener);
	}
	
	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when initViews registers it, even though it is declared below that method.
	 */
	private View.OnClickListener clickListener = new UserCenterClickListener(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		// A private preferences file named "date" holds a "collected" flag. When the flag is true,
		// the marker next to the collection entry is shown; a missing key counts as false.
		SharedPreferences sp=getSharedPreferences("date",Context.MODE_PRIVATE);
		Boolean ediffDate=sp.getBoolean("collected", false);
		if(ediffDate == false){
			collectionPoint.setVisibility(View.INVISIBLE);
		}else{
			collectionPoint.setVisibility(View.VISIBLE);
		}
		// Records in the app-wide App.startTime the moment this screen came to the front.
		App.startTime=System.currentTimeMillis();
		fetchCoinBalance(UserSession.getInstance().getUserId());
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId()==-1 ) {
			moneyNumText.setText("0");
		}
		// This is the exact inverse of the test above, so exactly one of the two panels is made
		// visible on every resume.
		if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUserId()!=-1) {
			scheduleLetterRefresh();
			loginLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			nicknameText.setText(UserSession.getInstance().getUser().getUserNick());
			// The grade label is fixed text and is not read from the user object.
			gradeText.setText("普通会员");
			userIdText.setText("ID" + UserSession.getInstance().getUserId());
			// With no stored "userimg" value, the avatar comes from a user-info request. Otherwise
			// the stored value becomes the view's tag and the image is loaded from its cached path
			// under "/.garnelio/".
			if(SettingStore.getSetting("userimg").equals("")){
				loadUserAvatar();
			}else{
				userHeadImage.setTag(SettingStore.getSetting("userimg"));
				String path=ImageFileUtils.getCachedPath(SettingStore.getSetting("userimg"),"/.garnelio/");
				App.imageLoader.displayImage(path,userHeadImage,displayOptions,imageListener);
			}
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
		}
	
	}
	/**
	 * Posts a CoinBadgeUpdater through the letter badge view, to run on the UI thread 800 ms
	 * later. Every call posts another one, so each resume of a signed-in user schedules a fresh
	 * update.
	 */
	public void scheduleLetterRefresh(){
		letterNumberText.postDelayed(new CoinBadgeUpdater(UserCenterActivity.this), 800 );
	}
	
	// the request is asynchronous, so this returns the last known balance
	public double fetchCoinBalance(int userId){
		ApiClient.getInstance().getUserCoin(userId, new UserCoinCallBack(this));
		return coinBalance;
	}
	/**
	 * Key handling is delegated to BaseActivity.handleKeyDown, passing this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyDown(keyCode, event,this);
	}
	
	/**
	 * Requests user info when a user object exists or the id is above 0, and the reply goes to
	 * UserInfoCallBack with this activity. onResume calls this when no avatar setting is stored.
	 */
	public void loadUserAvatar(){
		if (UserSession.getInstance().getUser() != null || UserSession.getInstance().getUserId()>0) {
			ApiClient.getInstance().getUserInfo(new UserInfoCallBack(this));
		}
	}
}
