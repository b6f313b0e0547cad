/*
 * Shows the user's coin balance and a list of their past exchanges. initViews requests the balance
 * and the first ten history entries, both asynchronously, with ConvertMyCoinCallBack and
 * ConvertMyCallBack receiving the replies; onResume redraws the balance from coinAmount whenever
 * the screen comes back.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConvertMyActivity extends SwipeBaseActivity {
	
	ConvertMyActivity self = null;
	LinearLayout coinLayoutEmpty = null;
	LinearLayout coinLayoutFilled = null;
	TextView coinText = null;
	private Button exchangeButton = null;
	private ListView listView = null;
	ConvertMyAdapter listAdapter = null;
	List<ConvertMyEntity> convertList = null;
	
	double coinAmount = 0.0;
	
	/**
	 * Built at field initialisation and shared by the exchange button and both back views.
	 */
	private View.OnClickListener clickListener = new ConvertMyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		self = this;
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.convert_my_activity);
		
		initViews();
	}
	
	public static void start(Activity activity, Double lastAmount) {
		
		// Opens with a right slide-in; the exit animation of the calling screen is set to none.
		activity.startActivity(new Intent(activity, ConvertMyActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	private void initViews() {
		convertList = new ArrayList<ConvertMyEntity>();
		coinLayoutEmpty = (LinearLayout)findViewById(R.id.layout_convert_no);
		coinLayoutFilled = (LinearLayout)findViewById(R.id.layout_convert_yes);
		coinText = (TextView)findViewById(R.id.txt_mycoin_num);
		exchangeButton = (Button)findViewById(R.id.btn_exp);
		listView = (ListView)findViewById(R.id.lv_convert_my);
		
		requestCoinAmount(UserSession.getInstance().getUserId());
		
		listAdapter = new ConvertMyAdapter(self, listView);
		requestConvertHistory(UserSession.getInstance().getUserId(), 1, 10);
		listView.setAdapter(listAdapter);
		
		exchangeButton.setOnClickListener(clickListener);
		findViewById(R.id.backbtn).setOnClickListener(clickListener);
		findViewById(R.id.backtitle).setOnClickListener(clickListener);
	}
	
	/**
	 * 加载兑换历史列表
	 */
	public void requestConvertHistory(int userId, int pageIndex, int pageSize) {
		
		ApiClient.getInstance().getUserConsumptionList(userId, pageIndex, pageSize, new ConvertMyCallBack(this));
	}
	
	/**
	 * 获取用户的爱心币
	 */
	public double requestCoinAmount(int userId) {
		
		ApiClient.getInstance().getUserCoin(userId, new ConvertMyCoinCallBack(this));
		// Returns coinAmount as held at call time, not the balance being requested.
		return coinAmount;
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// getUser() builds a User rather than returning null, so a logged-out state shows up as
		// getUserId() == -1.
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
			
			coinText.setText("0");
		} else {
			
			// Rounds the balance half-even to a whole number before showing it, e.g. 7.5 gives 8
			// and 6.5 gives 6.
			DecimalFormat format = new DecimalFormat("0");
			int coinAmount = Integer.parseInt(format.format(this.coinAmount));
			
			coinText.setText(coinAmount + "");
		}
	}
}
