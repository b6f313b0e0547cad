/*
 * Drives a full-screen popup shared through one static instance. show() reuses or rebuilds that
 * instance for a given layout and activity, and the layout decides which views initView binds. The
 * shot layout shows a waiting animation or an error, the product layout shows an item with a
 * discount buy button and an again button that asks for confirmation, and the result layout is
 * recolored by setType. Setters return this so callers can chain them after show(), and the
 * optional callback reports when an image has loaded or a result card is ready.
 */
package com.garnelio.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.anim.Effectstype;
import com.garnelio.code.detail.CodeDetailEndtity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ShotDialog extends Dialog implements View.OnClickListener {

	/**
	 * The dialog that show() hands out; the listener classes reach it through this field, and
	 * show() replaces it when the layout or the activity changes.
	 */
	static ShotDialog instance;

	private ImageView mainImage;
	/**
	 * Package-visible so that ShotDialogShowListener can start its frame animation.
	 */
	ImageView waitImage;
	private TextView waitText, titleText, priceText;
	private Button againButton, buyButton, cancelButton, confirmButton;

	private String imageUrl, title, originalPrice, price;

	/**
	 * Read by ShotDialogShowListener when the window appears; when it is null, no show animation
	 * plays.
	 */
	Effectstype showAnimation;
	private Effectstype dismissAnimation;
	private View rootView;

	private Dialog confirmDialog;
	private View confirmView;
	private int state = 0;

	/**
	 * Layout chosen by the last show(). The constructor's initView reads it, so it must be set
	 * before an instance is built; showError and the show listener also read it. A value of 0
	 * means initView binds nothing.
	 */
	static int layoutId;
	/**
	 * True only for the shot layout; onKeyDown lets Back close the dialog only in this mode.
	 */
	public boolean shotMode = false;
	/**
	 * Set by ForceDismissRunnable and by any key that onKeyDown passes on; initView resets it.
	 */
	public boolean dismissed = false;
	private DisplayImageOptions imageOptions;

	/**
	 * Binds views for the current static layoutId. Unlike the themed constructor, it creates no
	 * ImageLoadCallback, so setItemInfo and setMainImage pass a null listener.
	 */
	public ShotDialog(Context context) {
		super(context);
		initView(context);
	}

	public ShotDialog(Context context, int theme) {
		super(context, theme);
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.gridview_item_bg)
				.showImageOnFail(R.drawable.gridview_item_bg).cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();
		imageListener = new ImageLoadCallback();
		initView(context);
	}

	/**
	 * Static activity used to start follow-up screens, to build the confirm and tip dialogs and to
	 * read colors; show() sets it to the latest caller.
	 */
	static Activity activity;

	/**
	 * Views of the result layout. They are bound only when layoutId is dialog_layout2, so setType
	 * works only on such an instance.
	 */
	RelativeLayout upperLayout, lowerLayout;
	ImageView topTip;
	ImageView contentImage;
	LinearLayout textLayout, coinLayout, downLayout;
	TextView upText, bottomText, coinText, descText, downLayoutText, downText;
	ImageView deleteButton;
	View upBar, lineView;

	/**
	 * Set by setMainImage. It is the id passed on when a forum or video card is clicked, and for
	 * type -1 it is shown as the coin amount.
	 */
	String forumId;
	/**
	 * Read by AddToCartRunnable to build the cart entry.
	 */
	CodeDetailEndtity codeDetail;
	/**
	 * Written by LoveCoinCallBack and returned by getLoveCoin.
	 */
	double loveCoin;

	public ShotDialog setCodeDetail(CodeDetailEndtity codeDetail) {
		this.codeDetail = codeDetail;
		return this;
	}

	/**
	 * Returns the shared instance without displaying it; callers still call the inherited show()
	 * on it. The static activity is set first when it is null, because the comparisons below
	 * dereference it.
	 */
	public static ShotDialog show(Activity activity, int layoutId, int theme) {

		if (ShotDialog.activity == null) {
			ShotDialog.activity = activity;
		}

		// A layout different from the previous one always builds a new instance; otherwise one is
		// built only if none exists or the caller is a different activity. Example: show(a,
		// dialog_shot, t) followed by show(a, dialog_layout2, t) rebuilds, while repeating show(a,
		// dialog_layout2, t) returns the same instance.
		if (ShotDialog.layoutId != 0 && ShotDialog.layoutId != layoutId) {
			synchronized (ShotDialog.class) {
				ShotDialog.layoutId = layoutId;
				instance = new ShotDialog(activity, theme);
			}
		} else {
			if (instance == null || !ShotDialog.activity.equals(activity)) {
				synchronized (ShotDialog.class) {
					ShotDialog.layoutId = layoutId;
					// Checked again inside the lock in case another thread built an instance in
					// the meantime.
					if (instance == null
							|| !ShotDialog.activity.equals(activity)) {
						instance = new ShotDialog(activity, theme);
					}
				}
			}
		}

		// Updated only after the comparisons, so they compare against the previous caller.
		ShotDialog.activity = activity;
		return instance;
	}

	public static ShotDialog getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the window to fill the screen both ways; FILL_PARENT is the older name for
		// MATCH_PARENT.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(params);

	}

	private void initView(Context context) {

		// With layoutId 0, no content view is set and no show listener is attached.
		if (layoutId != 0) {
			rootView = View.inflate(context, layoutId, null);

			shotMode = false;
			dismissed = false;

			// Each case binds only the views of its own layout; views that belong to the other
			// layouts stay null.
			switch (layoutId) {
			case R.layout.dialog_layout:

				againButton = (Button) rootView
						.findViewById(R.id.shot_againbtn);
				againButton.setOnClickListener(this);
				buyButton = (Button) rootView.findViewById(R.id.shot_donebtn);
				buyButton.setOnClickListener(this);
				titleText = (TextView) rootView.findViewById(R.id.dialog_code_tv1);
				priceText = (TextView) rootView.findViewById(R.id.dialog_code_price);
				mainImage = (ImageView) rootView.findViewById(R.id.mainimg);

				break;
			case R.layout.dialog_layout2:

				upperLayout = (RelativeLayout) rootView
						.findViewById(R.id.dialog_layout1);
				lowerLayout = (RelativeLayout) rootView
						.findViewById(R.id.dialog_layout2);
				topTip = (ImageView) rootView.findViewById(R.id.toptip);
				contentImage = (ImageView) rootView.findViewById(R.id.mainimg);
				textLayout = (LinearLayout) rootView
						.findViewById(R.id.textlayout);
				upText = (TextView) rootView.findViewById(R.id.textup);
				bottomText = (TextView) rootView.findViewById(R.id.textdown);
				coinLayout = (LinearLayout) rootView
						.findViewById(R.id.coinlayout);

				coinText = (TextView) rootView.findViewById(R.id.cointext);
				deleteButton = (ImageView) rootView
						.findViewById(R.id.deletedialog);
				upBar = rootView.findViewById(R.id.upbarview);
				lineView = rootView.findViewById(R.id.lineview);
				downText = (TextView) rootView.findViewById(R.id.downtext1);
				downLayoutText = (TextView) rootView
						.findViewById(R.id.downlayouttext);
				downLayout = (LinearLayout) rootView
						.findViewById(R.id.downlayout);
				descText = (TextView) rootView.findViewById(R.id.shotdesc);
				deleteButton.setOnClickListener(this);

				break;
			case R.layout.dialog_shot:
				shotMode = true;
				waitText = (TextView) rootView.findViewById(R.id.text);
				waitImage = (ImageView) rootView.findViewById(R.id.waitimg);
				// The frame animation is started later by ShotDialogShowListener, once the window
				// is visible.
				waitImage.setBackgroundResource(R.drawable.shotwait_anim);

				break;
			case R.layout.shot_dialog_confirm:
				cancelButton = (Button) rootView.findViewById(R.id.canclebtn);
				confirmButton = (Button) rootView.findViewById(R.id.donebtn);
				cancelButton.setOnClickListener(this);
				confirmButton.setOnClickListener(this);
				break;
			default:
				break;
			}

			// The show listener is attached for every non-zero layout and plays showAnimation when
			// one is set.
			setContentView(rootView);
			setOnShowListener(new ShotDialogShowListener(this));
		}
	}

	public ShotDialog showError() {
		// Only the shot layout has waitText and waitImage, so for any other layout this call does
		// nothing.
		if (layoutId == R.layout.dialog_shot) {
			waitText.setText("网络出现异常\n请重新再试");
			waitImage.setVisibility(View.GONE);
			setCanceledOnTouchOutside(true);
			// After 1000 ms the dialog is marked dismissed and closed.
			waitText.postDelayed(new ForceDismissRunnable(this), 1000);
		}
		return this;
	}

	public ShotDialog setShowAnimation(Effectstype effect) {
		this.showAnimation = effect;
		return this;
	}

	public ShotDialog setDismissAnimation(Effectstype effect) {
		this.dismissAnimation = effect;
		return this;
	}

	public ShotDialog setOutsideCancelable(boolean flag) {
		setCanceledOnTouchOutside(flag);
		return this;
	}

	/**
	 * Needs the dialog_layout views (titleText, priceText, buyButton, mainImage), so it works only
	 * when show() was given that layout.
	 */
	public ShotDialog setItemInfo(String url, String title,
			String originalPrice, String price) {
		this.imageUrl = url;
		this.title = title;
		this.originalPrice = originalPrice;
		this.price = price;
		titleText.setText(title);
		priceText.setText(price);

		float sprice = 0.0f;
		float oprice = 0.0f;
		// Both prices must parse as floats, otherwise NumberFormatException is thrown.
		sprice = Float.parseFloat(price);
		oprice = Float.parseFloat(originalPrice);

		// With a sale price of zero, the buy button keeps its existing label.
		if (sprice != 0.0) {
			float zhekou = 0.0f;
			// The ratio is original divided by sale times 10, and its text is cut to three
			// characters. Example: originalPrice "50" and price "100" give 5.0, shown as "5.0折";
			// "25" and "100" give "2.5".
			zhekou = oprice / sprice * 10;
			String temp = String.valueOf(zhekou);
			temp = new StringBuilder(temp).toString();
			String zhe = new String(temp).substring(0, 3);

			String string = String.valueOf("");
			Spanned span = Html.fromHtml(string + "￥" + originalPrice
					+ "<font color='#f5ed1c'>(" + zhe + "折)</font>" + "购买");
			buyButton.setText(span);

		}
		// With the themed constructor, the listener fires the callback once the bitmap arrives.
		App.imageLoader.displayImage(imageUrl, mainImage, imageListener);
		return this;
	}

	public ShotDialog setMainImage(String imageUrl, String forumid) {
		this.forumId = forumid;
		// forumId is stored even when the url is null or empty; in that case no image is
		// requested.
		if (imageUrl != null && !imageUrl.equals("")) {
			App.imageLoader.displayImage(imageUrl, contentImage, imageListener);
		}
		return this;
	}

	/**
	 * Needs the dialog_layout2 views and a non-null activity for its colors. Any type other than
	 * 19, 24, -1, -2 or -3 changes nothing.
	 */
	public ShotDialog setType(int type) { 

		// Forum card: purple colors, the content image visible, and a click that opens the forum
		// post.
		if (type == 19) {
			topTip.setVisibility(View.VISIBLE);
			topTip.setBackgroundResource(R.drawable.shot_jiaoyou);

			upperLayout.setBackgroundResource(R.drawable.shot_dialogupsidepurple);
			contentImage.setVisibility(View.VISIBLE);

			textLayout.setVisibility(View.INVISIBLE);
			coinLayout.setVisibility(View.INVISIBLE);

			upBar.setBackgroundColor(activity.getResources().getColor(R.color.shot_purplelight));
			lowerLayout.setBackgroundResource(R.drawable.shot_dialogdownsidepurple);
			lowerLayout.setOnClickListener(new ForumDetailClickListener(this));
			lineView.setBackgroundColor(activity.getResources().getColor(R.color.shot_purpledark));
			downText.setVisibility(View.VISIBLE);
			downLayout.setVisibility(View.VISIBLE);
			descText.setVisibility(View.INVISIBLE);

		}
		else if (type == 24) {
			topTip.setVisibility(View.VISIBLE);
			topTip.setBackgroundResource(R.drawable.shot_video);
			upperLayout.setBackgroundResource(R.drawable.shot_dialogupsidered);
			contentImage.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.INVISIBLE);
			coinLayout.setVisibility(View.INVISIBLE);

			upBar.setBackgroundColor(activity.getResources().getColor(R.color.shot_redlight));
			lowerLayout.setBackgroundResource(R.drawable.shot_dialogdownsidered);
			lowerLayout.setOnClickListener(new VideoDetailClickListener(this));
			lineView.setBackgroundColor(activity.getResources().getColor(R.color.shot_reddark));
			downText.setVisibility(View.VISIBLE);
			downText.setText("各种妹纸福利");
			downLayout.setVisibility(View.VISIBLE);
			descText.setVisibility(View.INVISIBLE);
		}

		// 爱心币
		else if (type == -1) {
			topTip.setVisibility(View.INVISIBLE);
			contentImage.setVisibility(View.INVISIBLE);
			textLayout.setVisibility(View.INVISIBLE);
			coinLayout.setVisibility(View.VISIBLE);

			coinText.setVisibility(View.VISIBLE);
			coinText.setText("+" + forumId);
			upperLayout.setBackgroundResource(R.drawable.shot_dialogupsideyellow);
			upBar.setBackgroundColor(activity.getResources().getColor(R.color.shot_yellowlight));
			lowerLayout.setBackgroundResource(R.drawable.shot_dialogdownsideyellow);
			lowerLayout.setOnClickListener(new LoveCoinClickListener(this));
			lineView.setBackgroundColor(activity.getResources().getColor(R.color.shot_yellowdark));
			downText.setVisibility(View.VISIBLE);
			downText.setText("恭喜抽中爱心币");
			downLayout.setVisibility(View.VISIBLE);
			downLayoutText.setText("点击查看爱心币");
			descText.setVisibility(View.INVISIBLE);

			// Cards with no image report completion here right away; types 19 and 24 leave that to
			// the image load.
			if (callback != null) {
				callback.onComplete();
			}
		}
		else if (type == -2) {
			topTip.setVisibility(View.INVISIBLE);
			upperLayout.setBackgroundResource(R.drawable.shot_dialogupsidegray);
			contentImage.setVisibility(View.INVISIBLE);
			textLayout.setVisibility(View.VISIBLE);
			upText.setText("今天发射完了");
			bottomText.setText("明天继续");
			coinLayout.setVisibility(View.INVISIBLE);
			upBar.setBackgroundColor(activity.getResources().getColor(R.color.shot_graylight));
			lowerLayout.setBackgroundResource(R.drawable.shot_dialogdownsidegray);
			lowerLayout.setOnClickListener(null);

			lineView.setBackgroundColor(activity.getResources().getColor(R.color.shot_graydark));
			downText.setVisibility(View.INVISIBLE);
			downLayout.setVisibility(View.GONE);
			descText.setVisibility(View.VISIBLE);
			descText.setText("明天可以发射5次~~");

			if (callback != null) {
				callback.onComplete();
			}
		}

		else if (type == -3) {
			topTip.setVisibility(View.INVISIBLE);
			upperLayout.setBackgroundResource(R.drawable.shot_dialogupsideblue);
			contentImage.setVisibility(View.INVISIBLE);

			textLayout.setVisibility(View.VISIBLE);
			coinLayout.setVisibility(View.INVISIBLE);
			upBar.setBackgroundColor(activity.getResources().getColor(R.color.shot_bluelight));
			lowerLayout.setBackgroundResource(R.drawable.shot_dialogdownsideblue);
			lowerLayout.setOnClickListener(null);

			lineView.setBackgroundColor(activity.getResources().getColor(R.color.shot_bluedark));
			downText.setVisibility(View.INVISIBLE);
			downLayout.setVisibility(View.GONE);
			descText.setVisibility(View.VISIBLE);

			if (callback != null) {
				callback.onComplete();
			}
		}
		return this;
	}

	/**
	 * Starts the coin request and returns loveCoin as it stands when the call returns;
	 * LoveCoinCallBack.handleResponse is what writes that field.
	 */
	public double getLoveCoin(int uid) {
		ApiClient.getInstance().getUserCoin(uid, new LoveCoinCallBack(this));
		return loveCoin;
	}

	/**
	 * Runs the effect's animator on rootView, which is set only when layoutId was non-zero.
	 */
	final void playAnimation(Effectstype effect) {
		effect.getAnimator().start(rootView);
	}

	public void dismissWithAnimation() {
		if (dismissAnimation != null) {
			// 先播放退出动画，延迟dismiss
			playAnimation(dismissAnimation);
			// The 400 ms delay lets the exit animation play before the window closes.
			rootView.postDelayed(new DelayedDismissRunnable(this), 400);
		} else {
			dismiss();
		}
	}

	private ImageLoadCallback imageListener;

	/**
	 * Fires the callback only when a bitmap was loaded and a callback is set;
	 * SimpleImageLoadingListener reports failed loads to nobody.
	 */
	private class ImageLoadCallback extends SimpleImageLoadingListener {
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null && callback != null) {
				callback.onComplete();

			}
		}
	}

	ShotDialogListener callback;

	public ShotDialog setCallback(ShotDialogListener paramCallback) {
		this.callback = paramCallback;
		return this;
	}

	/**
	 * Notified when a result is ready to present: an image has loaded or a text or coin card has
	 * been set.
	 */
	public interface ShotDialogListener {
		void onComplete();
	}

	/**
	 * Created by the buy button and closed by AddToCartRunnable after its delay.
	 */
	Dialog tipDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The again button opens a separate confirm dialog whose two buttons also route back into
		// this method.
		case R.id.shot_againbtn:

			confirmDialog = new Dialog(activity, R.style.dialog_untran);
			confirmDialog.setCanceledOnTouchOutside(true);

			// 動態加载写好的xml布局
			confirmView = View.inflate(activity, R.layout.shot_dialog_confirm, null);

			cancelButton = (Button) confirmView.findViewById(R.id.canclebtn);
			confirmButton = (Button) confirmView.findViewById(R.id.donebtn);
			cancelButton.setOnClickListener(this);
			confirmButton.setOnClickListener(this);
			confirmDialog.setContentView(confirmView);
			confirmDialog.show();

			break;
		// The buy button closes the shared instance and shows the tip dialog; the runnable's
		// two-second sleep then runs on its own thread rather than the UI thread.
		case R.id.shot_donebtn:

			instance.dismiss();

			tipDialog = new Dialog(activity, R.style.dialog_tran);
			tipDialog.setCanceledOnTouchOutside(true);
			tipDialog.setContentView(R.layout.dialog_shottip);
			tipDialog.show();

			new Thread(new AddToCartRunnable(this)).start();

			break;

		case R.id.deletedialog:
			instance.dismissWithAnimation();
			break;
		case R.id.canclebtn:
			// Cancel closes only the confirm dialog; the shot dialog stays open.
			confirmDialog.dismiss();
			break;
		case R.id.donebtn:
			// The listener is attached before dismissing, so confirming also closes the shared
			// instance with its exit animation, while cancel or an outside tap does not.
			confirmDialog.setOnDismissListener(new HideOnDismissListener(this));
			confirmDialog.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is swallowed while the dialog is showing, unless it is in shot mode. Every other
		// key, and Back in shot mode, marks the dialog dismissed and goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing() && !shotMode) {

		} else {
			dismissed = true;
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
