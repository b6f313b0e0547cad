/*
 * Love-coin centre screen. start stores the balance in a static field before launching, and
 * onCreate shows it at once. If a user is signed in, it asks the server for the coin count; it
 * also asks home module 78 for the exchange goods. ExchangeProductCallBack hands a record's
 * RecObject to parseGoods, which fills up to five parallel image and title slots and their click
 * listeners.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.HomePageProEntity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.user.UserSession;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Love-coin centre: the balance, the ways to earn coins and the goods coins can buy.
 */
public class LoveCoinActivity extends SwipeBaseActivity {

	/** Balance handed over by the opening screen; passed on to the coin record. */
	static Double coinAmount = 0.0;

	/**
	 * Holds this activity as soon as onCreate runs.
	 */
	LoveCoinActivity instance = null;

	TextView moneyNumView = null;
	Button recordButton = null;
	ProgressBar progressBar = null;
	LinearLayout proLayout = null;

	double coinValue = 0.0;

	List<HomePageProEntity> homeProducts = null;
	List<CodeGoodsListEntiy> goods = null;

	private DrawableLoader imageLoader = null;

	/**
	 * Index i of this array, goodsTitleIds and the listener array in parseGoods all describe the
	 * same goods slot.
	 */
	private final int[] goodsImageIds = { R.id.img_lovecoin_pro1, R.id.img_lovecoin_pro2, R.id.img_lovecoin_pro3,
			R.id.img_lovecoin_pro4, R.id.img_lovecoin_pro5 };
	private final int[] goodsTitleIds = { R.id.txt_lovecoin_pro1, R.id.txt_lovecoin_pro2, R.id.txt_lovecoin_pro3,
			R.id.txt_lovecoin_pro4, R.id.txt_lovecoin_pro5 };

	public static void start(Activity activity, Double coin) {
		coinAmount = coin;
		activity.startActivity(new Intent(activity, LoveCoinActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.lovecoin_activity);
		initViews();
	}

	private void initViews() {
		goods = new ArrayList<CodeGoodsListEntiy>();
		imageLoader = new DrawableLoader();
		moneyNumView = (TextView) findViewById(R.id.txt_mymoney_num);
		recordButton = (Button) findViewById(R.id.btn_record);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		proLayout = (LinearLayout) findViewById(R.id.lay_lovecoin_pro);
		// ProgressBar clamps to its maximum, so any balance above 100000 shows as a full bar.
		progressBar.setMax(100000);

		// Shows the balance handed over until the server answers.
		int coin = coinAmount == null ? 0 : Integer.parseInt(new DecimalFormat("0").format(coinAmount));
		moneyNumView.setText(coin + "");
		progressBar.setProgress(coin);
		// The record button appears once CoinCountCallBack finds a coin record.
		recordButton.setVisibility(View.INVISIBLE);

		View.OnClickListener clickListener = new LoveCoinClickListener(this);
		int[] buttonIds = { R.id.btn_back, R.id.backtitle, R.id.btn_exp, R.id.btn_record, R.id.btn_dianle,
				R.id.btn_youmi, R.id.btn_send, R.id.btn_lovecoin_activity_forum, R.id.btn_lovecoin_activity_video,
				R.id.btn_lovecoin_activity_share };
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(clickListener);
		}

		// The coin count is fetched only for a signed-in user whose id is not -1.
		if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUserId() != -1) {
			ApiClient.getInstance().getUserCoin(UserSession.getInstance().getUserId(), new CoinCountCallBack(this));
		}
		// Module 78 holds the exchange goods; the first record's RecObject lists them.
		ApiClient.getInstance().getHomeRecommendTop(78, 1, new ExchangeProductCallBack(this));
	}

	/**
	 * Reads the goods out of a record's RecObject envelope and shows the first five of them.
	 */
	public void parseGoods(String recObject) {
		Gson gson = new Gson();
		// The data is nested: the RecObject JSON holds a result whose content is itself the JSON
		// of the goods list.
		ResultEntity result = gson.fromJson(recObject, ResultEntity.class);
		List<CodeGoodsListEntiy> list = gson.fromJson(result.getContent(), new LoveCoinGoodsTypeToken(this).getType());
		// A null list is replaced by an empty one, so every slot is hidden.
		goods = list == null ? new ArrayList<CodeGoodsListEntiy>() : list;

		// Listeners are matched to slots by position, so the fifth slot uses ProductClickListener.
		View.OnClickListener[] listeners = { new LoveCoinFirstItemListener(this), new LoveCoinSecondItemListener(this),
				new LoveCoinThirdItemListener(this), new LoveCoinFourthItemListener(this), new ProductClickListener(this) };
		for (int i = 0; i < goodsImageIds.length; i++) {
			ImageView image = (ImageView) findViewById(goodsImageIds[i]);
			TextView title = (TextView) findViewById(goodsTitleIds[i]);
			// Slots beyond the goods are hidden; with three goods, slots four and five disappear.
			if (i >= goods.size()) {
				image.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				continue;
			}
			CodeGoodsListEntiy item = goods.get(i);
			image.setVisibility(View.VISIBLE);
			title.setVisibility(View.VISIBLE);
			title.setText(item.getTitle());
			// The image URL is the view's tag, so LoveCoinImageCallback can find it again.
			image.setTag(item.getMainImg());
			image.setOnClickListener(listeners[i]);
			// A non-null return is a drawable that is already loaded and is shown at once; the
			// slot index i is passed to the loader together with LoveCoinImageCallback.
			Drawable cached = imageLoader.loadDrawable("" + item.getMainImg(), i, new LoveCoinImageCallback(this));
			if (cached != null) {
				image.setImageDrawable(cached);
			}
		}
	}
}
