/*
 * Shows the order-placed screen and, half a second after opening, a non-cancelable dialog asking
 * the user to confirm or edit the order's contact mobile. onCreate records the stored red-package
 * setting and then calls initViews, which lays out the screen from the payType, flag and amount
 * extras. It then calls showConfirmDialog, which parses the order JSON, takes the mobile from the
 * saved address and builds the dialog once. A changed mobile that passes isValidPhone is sent
 * through updateOrderMobile to OrderSubmitCallBack. onResume returns to MainActivity whenever the
 * red-package setting differs from the recorded snapshot, and shareOrder opens a bottom sheet for
 * the WEIXIN and WEIXIN_FRIEND share types.
 */
package com.garnelio.code.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.wxapi.WXEntryActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.FButton;
import com.garnelio.weight.HotlineDialog;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单成功Activity
 */
public class CodeOrderSucessActivity extends BaseActivity implements View.OnClickListener {


	private RelativeLayout backLayout;
	private LinearLayout gotranLayout;
	private LinearLayout orderDetailLayout;
	private TextView orderSuccessTranText;
	private LinearLayout codTransferLayout;
	private Button backHomeButton;
	private Button earnLoveCoinButton;

	/**
	 * Read from the payType extra in initViews, default 1; 4 shows the discount summary and 2
	 * shows the transfer views.
	 */
	private int payType = 1; //2--线下转账
	/**
	 * Passed on unchanged to the order detail screen.
	 */
	private int isSuccess;
	/**
	 * Filled from the tojson extra in initViews, parsed in showConfirmDialog, and forwarded to the
	 * detail screen.
	 */
	private String orderJson = "";
	private RelativeLayout successLayout;
	private TextView allPriceDiscountText;
	private TextView loveCoinDiscountText;
	private TextView payText;//实付款

	/**
	 * Mobile from the saved address; it is compared with the edited value on confirm and sets the
	 * cursor position on modify.
	 */
	private String mobile;
	/**
	 * Order number parsed from orderJson and sent together with the new mobile.
	 */
	private String orderNo;
	/**
	 * Inflated on the first showConfirmDialog call only; the null check keeps the dialog views
	 * bound exactly once.
	 */
	private View addressDialogView;
	TextView dialogPhoneText;
	ProgressBar dialogProgress;
	EditText phoneEdit;
	private FButton modifyButton;
	private FButton confirmButton;
	private InputMethodManager inputMethodManager;

	/**
	 * Built once and never cancelable; onClick closes it through the success or confirm buttons.
	 */
	Dialog confirmDialog;

	LinearLayout dialogButtonLayout;
	TextView dialogTitleText;
	TextView dialogSuccessDescText;
	TextView dialogSuccessPhoneText;
	FButton dialogSuccessButton;

	AddressEntity address = null;

	/**
	 * Both share objects are created again on each shareOrder call.
	 */
	FrontiaSocialShare socialShare;
	Dialog shareDialog = null;

	/**
	 * Red-package setting as read in onCreate; onResume compares against it.
	 */
	private String redPackageSnapshot = "";  //红包快照

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_order_success_activity);
		// Must be read before the first onResume, which compares against this value.
		redPackageSnapshot = SettingStore.getSettingOrEmpty("redpackage");
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		// Runs after initViews, because initViews sets orderJson, which this method parses.
		showConfirmDialog();
	}

	/**
	 * The extras are read in initViews; without a flag extra the home and share buttons stay
	 * active.
	 */
	public static void startSuccess(Activity context,String json,int payType,int isSuccess) {
		Intent intent = new Intent(context, CodeOrderSucessActivity.class);
		intent.putExtra("tojson", json);
		intent.putExtra("payType", payType);
		intent.putExtra("isSuccess", isSuccess);
		context.startActivity(intent);
	}

	/**
	 * A flag of true hides the home and share buttons and leaves them without listeners.
	 */
	public static void startWithFlag(Activity context,String json,int payType,int isSuccess,boolean flag) {
		Intent intent = new Intent(context, CodeOrderSucessActivity.class);
		intent.putExtra("tojson", json);
		intent.putExtra("payType", payType);
		intent.putExtra("isSuccess", isSuccess);
		intent.putExtra("flag",flag);
		context.startActivity(intent);
	}
	/**
	 * Only this starter passes the amounts that the payType 4 summary needs; the other starters
	 * leave them at 0.
	 */
	public static void startWithPrice(Activity context,String json,int payType,double Payprice,double mDikMoney,double orderMoney,int isSuccess) {
		Intent intent = new Intent(context, CodeOrderSucessActivity.class);
		intent.putExtra("tojson", json);
		intent.putExtra("payType", payType);
		intent.putExtra("price", Payprice);
		intent.putExtra("mDikMoney",mDikMoney);
		intent.putExtra("orderMoney",orderMoney);
		intent.putExtra("isSuccess", isSuccess);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String newredPackageSnapshot = SettingStore.getSettingOrEmpty("redpackage");
		// Any change to the stored red-package value since onCreate sends the user home with
		// MainActivity.start(this, 1) and closes this screen.
		if(!redPackageSnapshot.equals(newredPackageSnapshot)) {
			//如果红包快照变了，回到主页面
			MainActivity.start(this, 1);
			this.finish();
		}
    }

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Clears the sharing flag that shareOrder sets.
		WXEntryActivity.isSharing = false;
	}

	private void initViews() {
		//属性定义
		backLayout = (RelativeLayout) findViewById(R.id.backlayout);
		gotranLayout = (LinearLayout) findViewById(R.id.order_gotran_lin);
		orderDetailLayout = (LinearLayout) findViewById(R.id.orderDetailLL);
		orderSuccessTranText = (TextView) findViewById(R.id.order_success_tran_tv);
		codTransferLayout = (LinearLayout)findViewById(R.id.cod_transfer_lin);
		backHomeButton = (Button) findViewById(R.id.btn_backhome);
		earnLoveCoinButton = (Button) findViewById(R.id.btn_earnlovecoin);
		successLayout = (RelativeLayout)findViewById(R.id.rlayout_success);
		allPriceDiscountText = (TextView)findViewById(R.id.txt_allprice_discount);  //总额优惠
		loveCoinDiscountText = (TextView)findViewById(R.id.txt_lovecoin_discount);  //使用爱心币
		payText = (TextView)findViewById(R.id.txt_pay);

		backLayout.setOnClickListener(this);
		orderDetailLayout.setOnClickListener(this);
		// Listeners are attached only when the buttons stay visible.
		if(!getIntent().getBooleanExtra("flag",false)) {
			backHomeButton.setOnClickListener(this);
			earnLoveCoinButton.setOnClickListener(this);
		}else {
			backHomeButton.setVisibility(View.GONE);
			earnLoveCoinButton.setVisibility(View.GONE);
		}
		payType = getIntent().getIntExtra("payType", 1);
		orderJson = getIntent().getStringExtra("tojson");
		isSuccess = getIntent().getIntExtra("isSuccess", 0);
		if(payType == 4) {
			successLayout.setVisibility(View.VISIBLE);
			// Example: orderMoney 12.5 and mDikMoney 3.0 give 15元, because the sum is cast to int
			// and truncated. They also give a pay text of 12.5元 and 3.0元（300.0爱心币）, with each yuan
			// shown as 100 coins.
			allPriceDiscountText.setText(((int)(getIntent().getDoubleExtra("orderMoney", 0.00)+getIntent().getDoubleExtra("mDikMoney", 0.00)))+"元");
			payText.setText(getIntent().getDoubleExtra("orderMoney", 0)+"元");
			loveCoinDiscountText.setText(getIntent().getDoubleExtra("mDikMoney", 0)+"元（"+getIntent().getDoubleExtra("mDikMoney", 0)*100+"爱心币）");
		}else {
			successLayout.setVisibility(View.GONE);
		}
		// Only payType 2 makes the transfer row clickable; a click opens the hotline dialog.
		if(payType==2){
			orderSuccessTranText.setVisibility(View.VISIBLE);
			gotranLayout.setVisibility(View.VISIBLE);
			codTransferLayout.setVisibility(View.VISIBLE);

			gotranLayout.setOnClickListener(this);
		}
	}

	private void showConfirmDialog() {
		Gson gson = new Gson();
		// An empty JSON skips the dialog, and a parse failure also returns without showing it.
		if(!orderJson.equals("")) {
			OrderEntity entity = null;
			try {
				entity = gson.fromJson(orderJson, OrderEntity.class);
			} catch (Exception e) {
				return;
			}
			orderNo = entity.getOrderNo();
			address = SettingStore.getAddress();
			mobile = address.getMoblie();
			// On the first call only, the views are inflated and bound, and the edit box and label
			// are prefilled with the saved mobile.
			if (addressDialogView == null) {

				addressDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_address, null);
				dialogPhoneText = (TextView) addressDialogView.findViewById(R.id.dialog_phone);
				dialogProgress = (ProgressBar) addressDialogView.findViewById(R.id.dialog_progressbar);
				phoneEdit = (EditText) addressDialogView.findViewById(R.id.edit_phone);
				modifyButton = (FButton) addressDialogView.findViewById(R.id.modify_fbtn);
				confirmButton = (FButton) addressDialogView.findViewById(R.id.confirm_fbtn);
				dialogTitleText = (TextView) addressDialogView.findViewById(R.id.dialog_title);
				dialogButtonLayout = (LinearLayout) addressDialogView.findViewById(R.id.dialog_btnlayout);

				dialogSuccessDescText = (TextView) addressDialogView.findViewById(R.id.dialog_succesdesc);
				dialogSuccessPhoneText = (TextView) addressDialogView.findViewById(R.id.dialog_successphone);
				dialogSuccessButton = (FButton) addressDialogView.findViewById(R.id.dialog_successfbtn);

				dialogSuccessButton.setOnClickListener(this);
				modifyButton.setOnClickListener(this);
				confirmButton.setOnClickListener(this);

				if (address != null) {
					phoneEdit.setText(mobile);
					dialogPhoneText.setText(mobile);
				}
			}

			if (confirmDialog == null) {
				confirmDialog = new Dialog(this, R.style.dialog_untran);
				confirmDialog.setContentView(addressDialogView);
				WindowManager.LayoutParams p = confirmDialog.getWindow().getAttributes();
				p.height = WindowManager.LayoutParams.MATCH_PARENT;
				p.width = WindowManager.LayoutParams.MATCH_PARENT;
				confirmDialog.getWindow().setAttributes(p);
			}
			// Not cancelable, so back presses and outside touches leave it open until a dialog
			// button closes it.
			confirmDialog.setCancelable(false);
			// Showing is deferred by 500 ms through a post on backLayout to ShowDialogRunnable,
			// which holds this activity.
			backLayout.postDelayed(new ShowDialogRunnable(this), 500);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.backlayout:
				finish();
				overridePendingTransition(0,R.anim.slide_right_out);
				break;
			case R.id.order_gotran_lin:
				HotlineDialog.showHotlineDialog(this);
				break;
			case R.id.orderDetailLL:
				// Opens the detail screen with the same JSON; there, isSuccess 1 replaces the
				// status with 支付成功.
				CodeOrderDetailActivity.startWithSuccess(this,orderJson,isSuccess);
				break;
			case R.id.btn_backhome:
				MainActivity.start(this, 1);
				this.finish();
				break;
			case R.id.btn_earnlovecoin:
				logOperation("CodeOrderSucessActivity", "OnClickListener", "order_share", "订单分享");
				shareOrder(this,findViewById(R.id.scrollview));
				break;
			case R.id.dialog_successfbtn:
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				break;
			case R.id.modify_fbtn:
				// Greys out and disables modify, swaps the label for the edit box, puts the cursor
				// after the saved mobile and opens the keyboard.
				modifyButton.setColorAndShadowHeight(0xffb2b2b2, 0);
				modifyButton.setEnabled(false);
				dialogPhoneText.setVisibility(View.INVISIBLE);
				phoneEdit.setVisibility(View.VISIBLE);
				phoneEdit.requestFocus();
				phoneEdit.setSelection(mobile.length());
				inputMethodManager.showSoftInput(phoneEdit, 0);
				break;
			case R.id.confirm_fbtn:
				inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
				String newPhone = phoneEdit.getText().toString();
				// An unchanged number, or no saved mobile, just closes the dialog without sending
				// a request.
				if (newPhone == null || mobile == null || newPhone.equals(mobile)) {
					if (confirmDialog != null) {
						confirmDialog.dismiss();
					}
					return;
				}
				// A valid number shows the progress bar and sends the untrimmed text with the
				// order number; OrderSubmitCallBack receives the new number too. An invalid one
				// keeps the dialog open and reopens the keyboard after isValidPhone has shown its
				// toast.
				if (isValidPhone(newPhone)) {
					dialogProgress.setVisibility(View.VISIBLE);
					ApiClient.getInstance().updateOrderMobile(new OrderSubmitCallBack(this, newPhone),orderNo,newPhone);
				} else {
					phoneEdit.requestFocus();
					phoneEdit.setSelection(newPhone.length());
					inputMethodManager.showSoftInput(phoneEdit, 0);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Returns true only for a trimmed 11-digit mobile made of 1, then 3x, 5x, 7x, 8x, 21, 45 or
	 * 47, then eight digits. For example, 13812345678 passes and 14612345678 fails. Empty input
	 * and mismatches each show a toast.
	 */
	private boolean isValidPhone(String phone) {
		boolean bl = false;
		if (phone.trim().equals("")) {
			ToastUtil.showToast("请输入您的手机号码");

		} else {
			Pattern pattern = Pattern.compile("^[1]([3][0-9]{1}|21|[5][0-9]{1}|47|45|[7][0-9]{1}|[8][0-9]{1})[0-9]{8}$");
			Matcher matcher = pattern.matcher(phone.trim());
			if (!matcher.find()) {
				ToastUtil.showToast("你的手机号码格式不正确！");
			} else {
				bl = true;
			}
		}
		return bl;
	}
	/**
	 * Sets WXEntryActivity.isSharing before sharing, and onDestroy clears it. The content links to
	 * ShareRedPackage.html under ApiClient.uploadUrl with the wx_hb_icon bitmap. Both share
	 * buttons get listeners holding this activity and that same content, and the cancel button
	 * gets one holding this activity.
	 */
	public void shareOrder(Activity activity,View view) {
	
		WXEntryActivity.isSharing = true;
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(activity);
		final FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();

		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(), "YOUR_WECHAT_APP_ID");
		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN_FRIEND.toString(), "YOUR_WECHAT_APP_ID");
		mImageContent.setLinkUrl(ApiClient.uploadUrl + "ShareRedPackage.html");
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.wx_hb_icon);
		mImageContent.setImageData(image);

		View sharelayoutContent =  LayoutInflater.from(activity).inflate(R.layout.customsharelayout, null);
		View wxText = sharelayoutContent.findViewById(R.id.wxtext);
		wxText.setOnClickListener(new WxTextShareListener(this,mImageContent));
		View wxFirend = sharelayoutContent.findViewById(R.id.wxfriend);
		wxFirend.setOnClickListener(new WxFriendShareListener(this,mImageContent));
		View cancle = sharelayoutContent.findViewById(R.id.sharecancle);
		cancle.setOnClickListener(new ShareCancelListener(this));

		shareDialog = new Dialog(activity, R.style.dialog_untran);
		shareDialog.setContentView(sharelayoutContent);
		Window window = shareDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		Rect frame = new Rect();
		window.getDecorView().getWindowVisibleDisplayFrame(frame);
		// The sheet is pinned to the bottom, 155 dp high converted to pixels, as wide as the
		// stored screen width, and has a transparent background.
		lp.height = DensityUtil.dip2px(activity,155);
		lp.width = SettingStore.getScreenWidth();
		window.setWindowAnimations(R.style.AnimationDialog);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setAttributes(lp);
		shareDialog.show();
	}
	/**
	 * 加载红包
	 * */
	public void loadRedPacket(){
		// The temporary user id is turned into a string by appending an empty string; the reply
		// goes to RedPacketCallback, which holds this activity.
		ApiClient.getInstance().getUserRedPackageInfo(new RedPacketCallback(this), SettingStore.getTemporaryUserId() + "", 2, 1, 10);
	}
}
