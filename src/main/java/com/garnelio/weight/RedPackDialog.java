/*
 * Builds the dialog from widget_redpack_dialog, listens to its own show event and to two buttons,
 * and animates the root view with the optional show and close effects. The setters return this for
 * chaining. The show effect applies only if it is set before the dialog is shown, since onShow
 * reads it then.
 */
package com.garnelio.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.garnelio.anim.BaseViewAnimator;
import com.garnelio.anim.Effectstype;
import com.garnelio.main.R;
import com.garnelio.usercenter.RedPackActivity;

/**
 * Tells the user new red packs have arrived. It plays the show effect when it appears; "open"
 * goes to the red-pack list, "close" plays the close effect and then dismisses.
 */
public class RedPackDialog extends Dialog implements View.OnClickListener,
		DialogInterface.OnShowListener {

	private final Activity activity;
	private final View rootView;
	private Effectstype showEffect;
	private Effectstype closeEffect;

	public RedPackDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		setContentView(R.layout.widget_redpack_dialog);
		rootView = findViewById(R.id.widget_redpack_root);
		findViewById(R.id.widget_redpack_open).setOnClickListener(this);
		findViewById(R.id.widget_redpack_close).setOnClickListener(this);
		// Listening to itself ties the show effect to the moment the window appears.
		setOnShowListener(this);
	}

	public RedPackDialog setTouchOutsideCancelable(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public RedPackDialog setShowEffect(Effectstype effect) {
		showEffect = effect;
		return this;
	}

	public RedPackDialog setCloseEffect(Effectstype effect) {
		closeEffect = effect;
		return this;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (showEffect != null) {
			showEffect.getAnimator().start(rootView);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.widget_redpack_open) {
			dismiss();
			RedPackActivity.launch(activity);
		} else if (closeEffect != null) {
			BaseViewAnimator animator = closeEffect.getAnimator();
			animator.start(rootView);
			// Dismissal waits for the duration the effect's animator reports, so the close effect
			// can play before the window goes.
			rootView.postDelayed(new DismissTask(), animator.getAnimator().getDuration());
		} else {
			// Without a close effect, the dialog closes at once.
			dismiss();
		}
	}

	private class DismissTask implements Runnable {
		@Override
		public void run() {
			dismiss();
		}
	}
}
