/*
 * Runs a shake-to-draw screen around a ShakeDetector. A shake, or a tap on the hand button or
 * wheel, starts a draw only while the screen is unlocked and canShake is true; while locked it
 * shows a slide dialog instead. onCreate sets up views, handlers, sounds and the detector,
 * onResume requests the remaining count and registers the detector, and onPause and onDestroy
 * unregister it.
 */
package com.garnelio.code;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ShakeDetector;
import com.garnelio.tools.util.SoundPlayer;
import com.garnelio.weight.ShotDialog;

import java.text.SimpleDateFormat;

public class ShotEventActivity extends SwipeBaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private Button shotRuleBtn;
	TextView shotTipText;
	private RelativeLayout handBtnLayout;
	ImageView handWheel;
	ImageView handIcon;
	/**
	 * Cleared as soon as a shake is accepted; both the shake callback and the tap path act only
	 * while it is true.
	 */
	boolean canShake = true;
	CodeDetailEndtity codeDetail;
	ShakeDetector shakeDetector;
	SharedPreferences settings;
	private Handler shakeHandler;
	Handler resultHandler;
	private Handler tickHandler;
	int wrapHeight = 0;
	ShotDialog slideDialog;
	ShotDialog shotDialog;
	String shakeHistory = "";
	String tipOne, tipTwo, tipThree, tipFour;
	Dialog ruleDialog;
	TipTickerThread tipTicker;
	private SimpleDateFormat dateFormat;
	SoundPlayer soundPlayer;
	/**
	 * Starts true; while true, shakes and taps open the slide dialog instead of starting a draw.
	 */
	boolean isLocked = true;
	/**
	 * Set once a draw's result has come back and its dialog is being shown.
	 */
	boolean resultShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shotevent_activity);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		this.initViews();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.backlayout);
		backLayout.setOnClickListener(this);
		shotRuleBtn = (Button) findViewById(R.id.shotrulebtn);
		shotRuleBtn.setOnClickListener(this);
		handBtnLayout = (RelativeLayout) findViewById(R.id.handbtnlayout);
		handBtnLayout.setOnClickListener(this);
		handWheel = (ImageView) findViewById(R.id.handwheel);
		handWheel.setOnClickListener(this);
		handIcon = (ImageView) findViewById(R.id.handicon);
		// A global layout listener fires after layout passes, so LayoutReadyListener can read
		// handIcon's measured size rather than its zero size before layout.
		handIcon.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutReadyListener(this));
		shotTipText = (TextView) findViewById(R.id.shot_tiptv);

		settings = App.getInstance().getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
		shotTipText.setText("今天剩余次数:?");
		// Creates the detector that onResume registers, so this call has to stay on onCreate's
		// path.
		this.initHandlers();
	}

	private void initHandlers() {
		// These handlers bind to the UI thread's Looper because onCreate runs there, so their
		// callbacks may touch views.
		resultHandler = new Handler(new DialogMessageHandler(this));
		shakeHandler = new Handler(new RotateAnimHandler(this));
		tickHandler = new Handler(new TransyminHandler(this));
		// 初始化音效轨
		soundPlayer = new SoundPlayer();
		soundPlayer.initialize(ShotEventActivity.this);
		// Sound ids 1 to 3 are the keys used by playPanned; id 3 is played on each accepted shake.
		soundPlayer.loadSound(1, R.raw.magazine);
		soundPlayer.loadSound(2, R.raw.gunp);
		soundPlayer.loadSound(3, R.raw.kara);
		shakeDetector = new ShakeDetector(ShotEventActivity.this);
		shakeDetector.setListener(new ShakeCallback());
	}

	class ShakeCallback implements ShakeDetector.OnShakeListener {
		// The screen, for the ResetRunnable this callback posts.
		final ShotEventActivity activity = ShotEventActivity.this;

		@Override
		public void onShake() {
			if (!isLocked) {
				if (canShake) {
					// Unregistering first stops the sensor from starting a second draw while this
					// one runs; onResume registers it again.
					shakeDetector.unregister();
					if (ShotDialog.getInstance() != null) {
						ShotDialog.getInstance().hide();
					}
					canShake = false;
					// Message 0 reaches RotateAnimHandler through shakeHandler on the UI thread.
					shakeHandler.sendEmptyMessage(0);
					soundPlayer.playPanned(3, 0, 1.0F, 1.0F);
					// ResetRunnable runs on the UI thread 800 ms later and receives this callback,
					// whose activity field is the screen.
					handWheel.postDelayed(new ResetRunnable(this), 800);
				}
			} else {
				// wrapHeight holds WRAP_CONTENT and is passed to setType; the dialog cannot be
				// closed by touching outside it.
				wrapHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
				slideDialog = ShotDialog
						.show(ShotEventActivity.this, R.layout.dialog_layout2,
								R.style.dialog_untran)
						.setShowAnimation(Effectstype.Slidefromtop)
						.setDismissAnimation(Effectstype.Slideoutbottom)
						.setOutsideCancelable(false).setMainImage(null, null)
						.setType(wrapHeight);
				slideDialog.show();
			}
		}
	}

	final void setResultShown(boolean shown) {
		resultShown = shown;
	}

	/**
	 * Shows a dialog with no animations that ignores outside touches, attaches
	 * ShotDismissListener, then sends the shake request with ShotInfoCallBack for the reply.
	 */
	@SuppressLint("NewApi")
	final void showShotDialog() {
		shotDialog = ShotDialog.show(ShotEventActivity.this,
				R.layout.dialog_shot, R.style.dialog_tran);
		shotDialog.setShowAnimation(null).setDismissAnimation(null)
				.setOutsideCancelable(false).show();
		shotDialog.setOnDismissListener(new ShotDismissListener(
				ShotEventActivity.this));
		ApiClient.getInstance().shake(new ShotInfoCallBack(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApiClient.getInstance().getUserShakeNum(new ShotCountCallBack(this));
		shakeDetector.register();
	}

	@Override
	protected void onPause() {
		super.onPause();
		shakeDetector.unregister();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shakeDetector.unregister();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backlayout:
			this.finish();
			break;
		case R.id.shotrulebtn:
			View view = View.inflate(ShotEventActivity.this,
					R.layout.shotrulelayout, null);
			LinearLayout ruleList = (LinearLayout) view
					.findViewById(R.id.rulelayout);
			ImageView deleteBtn = (ImageView) view
					.findViewById(R.id.deletedialog);
			deleteBtn.setOnClickListener(new DismissClickListener(this));
			SharedPreferences settings = App.getInstance()
					.getSharedPreferences("setting_inf", Context.MODE_PRIVATE);
			// Rule keys are one comma-separated string; a missing setting still splits into one
			// empty key, so one row is added.
			String rules = settings.getString("yaoyiyao", "");
			TextView text;
			String[] rulekeys = rules.split(",");
			for (int i = 0; i < rulekeys.length; i++) {
				String value = SettingStore.getInfo(rulekeys[i]);
				text = new TextView(ShotEventActivity.this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = DensityUtil
						.dpToPx(ShotEventActivity.this, 5.0F);
				text.setTextSize(16);
				text.setTextColor(getResources().getColor(R.color.black_light));
				text.setText(value);
				text.setLayoutParams(params);
				// Inserting at i keeps the rules in order and puts them ahead of any children
				// rulelayout already has.
				ruleList.addView(text, i);
			}
			ruleDialog = new Dialog(ShotEventActivity.this,
					R.style.dialog_tran);
			WindowManager.LayoutParams ps = ruleDialog.getWindow().getAttributes();
			// FILL_PARENT on both sides makes the dialog window cover the screen; touching outside
			// cancels it.
			ps.height = WindowManager.LayoutParams.FILL_PARENT;
			ps.width = WindowManager.LayoutParams.FILL_PARENT;
			ruleDialog.getWindow().setAttributes(ps);
			ruleDialog.setCanceledOnTouchOutside(true);
			ruleDialog.setContentView(view);
			ruleDialog.show();
			break;
		case R.id.handbtnlayout:
		case R.id.handwheel:
			if (!isLocked) {
				if (canShake) {
					// A tap is handed to the shake detector rather than starting the draw here.
					shakeDetector.notifyShake();
				}
			} else {
				wrapHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
				slideDialog = ShotDialog
						.show(ShotEventActivity.this, R.layout.dialog_layout2,
								R.style.dialog_untran)
						.setShowAnimation(Effectstype.Slidefromtop)
						.setDismissAnimation(Effectstype.Slideoutbottom)
						.setOutsideCancelable(false).setMainImage(null, null)
						.setType(wrapHeight);
				slideDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends message 0 to tickHandler every 3.5 seconds with no exit from the loop; an interrupt is
	 * only printed and the loop goes on.
	 */
	class TipTickerThread extends Thread {
		@Override
		public void run() {
			while (true) {
				tickHandler.sendEmptyMessage(0);
				try {
					Thread.sleep(3500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
