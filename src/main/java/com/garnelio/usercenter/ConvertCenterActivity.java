/*
 * Shows the user's coin balance, a progress bar for it and a list of goods that can be exchanged
 * for coins. initViews starts asynchronous requests for the balance and for one goods page, and
 * parseConvertList unpacks the goods reply; onResume redraws the balance from coinAmount each time
 * the screen returns. A logged-out user sees 0 and the convert button is hidden.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConvertCenterActivity extends SwipeBaseActivity {
	
	ConvertCenterActivity self = null;
	Button convertButton = null;
	TextView coinText = null;
	ProgressBar progressBar = null;
	private ListView convertListView = null;
	ConvertCenterGoodsAdapter convertAdapter = null;
	List<HomePageProEntity> convertList = null;
	/**
	 * Static so start can store the caller's amount before the activity exists.
	 */
	static Double lastCoinAmount = 0.0;
	double coinAmount = 0.0;
	
	private View.OnClickListener clickListener = new ConvertCenterBackClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		self = this;
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.convert_center_activity);
		
		initViews();
	}
	
	public static void start(Activity activity, Double lastAmount) {
		
		lastCoinAmount = lastAmount;
		activity.startActivity(new Intent(activity, ConvertCenterActivity.class));
	}
	
	private void initViews() {
		convertList = new ArrayList<HomePageProEntity>();
		convertButton = (Button)findViewById(R.id.btn_my_convert);
		coinText = (TextView)findViewById(R.id.txt_mycoin_num);
		convertListView = (ListView)findViewById(R.id.lv_convert_center);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar_center);
		// The bar runs from 0 to 100000; onResume sets the rounded balance as progress, so a
		// larger balance simply fills the bar.
		progressBar.setMax(100000);
		convertAdapter = new ConvertCenterGoodsAdapter(self, convertListView);
		
		requestCoinAmount(UserSession.getInstance().getUserId());
		
		// getUser() never returns null, so the logged-out case is caught by the -1 check: with no
		// saved user, getUser builds a User with id -1 and getUserId then returns that id.
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
			
			convertButton.setVisibility(View.GONE);
			coinText.setText("0");
		}
		requestConvert(78,20);
		convertListView.setAdapter(convertAdapter);
		convertListView.setOnItemClickListener(new ConvertCenterItemClickListener(this));
		
		convertButton.setOnClickListener(clickListener);
		findViewById(R.id.backtitle).setOnClickListener(clickListener);
		findViewById(R.id.backbtn).setOnClickListener(clickListener);
	}
	/**
	 * 兑换商品json解析
	 */
	public List<CodeGoodsListEntiy> parseConvertList(String jsonText) {
		
		Gson gson = new Gson();
		// Parses the reply into ResultEntity, then its Content text into CodeGoodsListEntiy items;
		// absent Content yields null.
		ResultEntity result = gson.fromJson(jsonText, ResultEntity.class);
		String goodsStr = result.getContent();
		List<CodeGoodsListEntiy> goods = gson.fromJson(goodsStr, new ConvertCenterGoodsTypeToken(this).getType());
		return goods;
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
			
			convertButton.setVisibility(View.GONE);
			coinText.setText("0");
		} else {
			
			// Pattern "0" rounds to a whole number with no grouping, using half-even rounding:
			// 12.5 becomes 12 and 13.5 becomes 14, so parseInt gets plain digits.
			DecimalFormat format = new DecimalFormat("0");
			int coinAmount = Integer.parseInt(format.format(this.coinAmount));
			
			convertButton.setVisibility(View.VISIBLE);
			progressBar.setProgress(coinAmount);
			coinText.setText(coinAmount + "");
		}
	}
	
	public void requestConvert(int pageIndex, int pageSize) {
		
		ApiClient.getInstance().getHomeRecommendTop(pageIndex, pageSize, new ConvertCenterGoodsCallBack(this));
	}
	
	public double requestCoinAmount(int userId) {
		
		// The reply is handled by ConvertCenterCoinCallBack; the value returned is coinAmount as
		// it stands at call time.
		ApiClient.getInstance().getUserCoin(userId, new ConvertCenterCoinCallBack(this));
		return coinAmount;
	}
}
