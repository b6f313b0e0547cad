/*
 * Shows one order's details on a swipe-back screen. onCreate picks a path from the "tag" extra.
 * With tag 0, showOrder parses the "tojosn" extra as order JSON and fills the status, payment,
 * address, shipping and amount views, then appends one inflated row per order item. With any other
 * tag, the same extra is taken as an order number and handed to loadOrder. loadOrder shows a wait
 * dialog and asks ApiClient for the order through OrderDetailCallBack. The "isSuccess" extra is
 * read before either path and lets showOrder force a paid status.
 */
package com.garnelio.code.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单详情Activity
 */
public class CodeOrderDetailActivity extends SwipeBaseActivity implements View.OnClickListener {


	private RelativeLayout backLayout;
	
	private TextView statusText;
	private TextView payTypeText;
	private Button seeBankInfoButton;
	private TextView gotoPayText;
	private TextView payTypeMsgText;
	private TextView baseAddressText;
	private TextView addressText;
	private TextView consigneeNameText;
	private TextView consigneeTelText;
	private TextView messageText;
	private TextView orderNumberText;
	private TextView createTimeText;
	private TextView shippingTimeText;
	private TextView shippingNameText;
	private TextView shippingSnText;
	private LinearLayout ordersListLayout;
	private TextView priceAmountText;
	private TextView carryAmountText;
	private TextView orderAmountText;
	private TextView loveCoinConvertText;
	private TextView orderDesText;
	private TextView loveCoinConvertDesText;

	
	/**
	 * When this is 1, showOrder shows 支付成功 instead of the status name; it comes from the isSuccess
	 * extra and is 0 when that extra is absent.
	 */
	private int successState;//支付成功状态
	/**
	 * Chooses the load path in onCreate: 0 parses the extra as JSON here, and any other value
	 * fetches the order by number.
	 */
	private int tag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_order_detail_activity);
		tag = getIntent().getIntExtra("tag", 0);
		findViews();
		// Must be set before showOrder runs, because showOrder reads it to choose the status text.
		successState = getIntent().getIntExtra("isSuccess", 0);
		if(tag ==0) {
			showOrder(getIntent().getStringExtra("tojosn"));
		} else {
			loadOrder(getIntent().getStringExtra("tojosn"));
		}
	}
	

	/**
	 * No tag extra is put, so the screen opens with tag 0 and renders the given JSON directly; the
	 * slide-in animation pairs with the slide-out in onClick.
	 */
	public static void startWithSuccess(Activity context, String json,int isSuccess) {
		Intent intent = new Intent(context, CodeOrderDetailActivity.class);
		intent.putExtra("tojosn", json);
		intent.putExtra("isSuccess", isSuccess);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * With a non-zero tag the json argument is read as an order number and fetched; with 0 it is
	 * parsed as order JSON.
	 */
	public static void startWithTag(Activity context,int tag, String json) {
		Intent intent = new Intent(context, CodeOrderDetailActivity.class);
		intent.putExtra("tag", tag);
		intent.putExtra("tojosn", json);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	/**
	 * Binds every view field; it must run before showOrder, which writes to all of them.
	 */
	private void findViews() {
		//属性定义
		backLayout = (RelativeLayout) findViewById(R.id.backlayout);
		
		ordersListLayout = (LinearLayout) findViewById(R.id.orders_list_lin);
		
		statusText = (TextView) findViewById(R.id.order_status);
		payTypeText = (TextView) findViewById(R.id.order_pay_type);
		seeBankInfoButton = (Button) findViewById(R.id.see_bank_info);
		gotoPayText = (TextView) findViewById(R.id.btn_goto_pay);
		payTypeMsgText = (TextView) findViewById(R.id.tv_pay_type_msg);
		baseAddressText = (TextView) findViewById(R.id.orders_base_address);
		addressText = (TextView) findViewById(R.id.orders_address);
		consigneeNameText = (TextView) findViewById(R.id.orders_consignee_name);
		consigneeTelText = (TextView) findViewById(R.id.orders_consignee_tel);
		messageText = (TextView) findViewById(R.id.orders_message);
		orderNumberText = (TextView) findViewById(R.id.cod_order_number);
		createTimeText = (TextView) findViewById(R.id.cod_createtime);
		shippingTimeText = (TextView) findViewById(R.id.cod_shipping_time);
		shippingNameText = (TextView) findViewById(R.id.cod_shipping_name);
		shippingSnText = (TextView) findViewById(R.id.cod_shipping_sn);
		priceAmountText = (TextView) findViewById(R.id.cod_price_amount);
		carryAmountText = (TextView) findViewById(R.id.cod_carry_amount);
		orderAmountText = (TextView) findViewById(R.id.cod_order_amount);
		loveCoinConvertText = (TextView) findViewById(R.id.cod_lovecoin_convert);
		orderDesText = (TextView) findViewById(R.id.txt_order_des);
		loveCoinConvertDesText = (TextView) findViewById(R.id.cod_lovecoin_convert_des);

		backLayout.setOnClickListener(this);

	}

	/**
	 * An empty string or a Gson parse failure returns early and leaves the views as laid out. Item
	 * rows are appended to ordersListLayout without clearing what it already holds.
	 */
	void showOrder(String json) {
		Gson gson = new Gson();
		if(!json.equals("")) {
			OrderEntity entity = null;
			try {
				entity = gson.fromJson(json, OrderEntity.class);
			} catch (Exception e) {
				return;
			}
			Logger.debug("说明信息-----"+entity.getSellerRemark());
			// A successful payment overrides the server status and leaves orderDesText as the
			// layout set it.
			if(successState == 1) {
				statusText.setText("支付成功");
			} else {
				statusText.setText(OrderFormatter.getStatusName(entity.getStatus()));
				// Status 8 is the only case that shows the seller remark, wrapped in parentheses.
				if(entity.getStatus() == 8) {
					orderDesText.setVisibility(View.VISIBLE);
					orderDesText.setText("("+entity.getSellerRemark()+")");
				} else {
					orderDesText.setVisibility(View.GONE);
				}
			}
			payTypeText.setText(OrderFormatter.getPayTypeName(entity.getPayFrom()));
			// Pay type 2 shows the bank info button, whose listener gets the whole order JSON; for
			// other types the button keeps its layout visibility.
			if(entity.getPayFrom()==2){
				seeBankInfoButton.setVisibility(View.VISIBLE);
				seeBankInfoButton.setOnClickListener(new OrderDetailClickListener(this,json));
			}
			payTypeMsgText.setText("已付款");
			baseAddressText.setText(entity.getProvince());
			addressText.setText(entity.getShippingAddress());
			consigneeNameText.setText(entity.getRealName());
			consigneeTelText.setText(entity.getMobile());
			messageText.setText(entity.getMessage());
			orderNumberText.setText(entity.getOrderNo());
			createTimeText.setText(entity.getOrderTime());
			shippingTimeText.setText(entity.getDeliveryTime());
			shippingNameText.setText(entity.getShipping());
			shippingSnText.setText(entity.getWaybillCode());
			
			//创建订单商品数组
			Type itemType = new OrderItemListToken(this).getType();
			// The order items are turned back into text with toString and parsed again by Gson
			// into the list type from OrderItemListToken.
			List<OrderItemIdEntity> itemList = gson.fromJson(entity.getOrderItems().toString(), itemType);
			priceAmountText.setText("¥"+entity.getPayedMoney());
			carryAmountText.setText("¥"+entity.getFare());
			if(entity.getDiscountCoin() == 0) {
				loveCoinConvertText.setVisibility(View.GONE);
				loveCoinConvertDesText.setVisibility(View.GONE);
			}else {
				loveCoinConvertText.setVisibility(View.VISIBLE);
				loveCoinConvertDesText.setVisibility(View.VISIBLE);
				DecimalFormat df = new DecimalFormat("0"); 
				// DecimalFormat("0") rounds the coin amount to a whole number with its default
				// half-even rule, so 249.5 becomes 250 before parseInt.
				int discountCoin = Integer.parseInt(df.format(entity.getDiscountCoin()));
				if(entity.getDiscountCode() != null ) {
					// A discount code containing HB relabels the row as a red-packet deduction and
					// shows yuan by integer division, so 250 coins give ￥2. Other codes, or a null
					// code, show the raw coin count under the layout's own label.
					if(entity.getDiscountCode().contains("HB")) {
						loveCoinConvertDesText.setText("红包抵扣：");
						loveCoinConvertText.setText("￥"+discountCoin/100);
					}else {
						loveCoinConvertText.setText(discountCoin+"");
					}
				}else {
					loveCoinConvertText.setText(discountCoin+"");
				}
			}
			
			orderAmountText.setText("¥"+entity.getTotalFee());
			
			for(OrderItemIdEntity o :itemList) {
				LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.code_order_detail_goods_item, null);
				
				ImageView img = (ImageView) item.findViewById(R.id.goods_img);  //商品图片
				TextView name = (TextView)item.findViewById(R.id.goods_name);
				TextView sku = (TextView)item.findViewById(R.id.goods_attr);
				TextView number = (TextView)item.findViewById(R.id.goods_number);
				TextView price = (TextView)item.findViewById(R.id.goods_price);
				
				// The row is inflated with a null parent, so its XML root layout parameters are
				// dropped and the container supplies defaults when it is added.
				ordersListLayout.addView(item);
				Logger.debug("o.getMainImg():"+o.getMainImg());
				// indexOf must be above 0, so a path such as itemImg/200_200/a.jpg is used as is.
				// A bare name such as a.jpg becomes ApiClient.weburl plus itemImg/200_200/a.jpg. A
				// path that starts with 200_200 also gets the prefix.
				if(o.getMainImg().indexOf("200_200") > 0) {
					App.imageLoader.displayImage(
						o.getMainImg(),
						img, imageOptions,
						new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
				} else {
					App.imageLoader.displayImage(
						ApiClient.weburl + "itemImg/200_200/"+o.getMainImg(),
						img, imageOptions,
						new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
				}
				name.setText(o.getTitle());
				sku.setText(o.getSkuPropName());
				number.setText(o.getAmount()+"");
				price.setText("￥"+o.getPrice());
			}
		}
	
	}

	/**
	 * The wait dialog is shown before the request; the reply goes to OrderDetailCallBack, which
	 * holds this activity.
	 */
	public void loadOrder(String orderNo){
		WaitDialog.show(this);
		ApiClient.getInstance().getOrderInfo(orderNo,new OrderDetailCallBack(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.backlayout:
				finish();
				// This slide-out animation mirrors the slide-in used by both start methods.
				overridePendingTransition(0,R.anim.slide_right_out);
				break;
		}
	}

}
