/*
 * Keeps one static progress dialog with a fixed waiting layout. Each show closes any existing
 * dialog, even a visible one, and builds a new non-cancelable dialog that a daemon timer makes
 * cancelable after three seconds. Any exception in show is swallowed silently.
 */
package com.garnelio.weight;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garnelio.main.R;

import java.util.Timer;

public class WaitDialog {
	static ProgressDialog dialog;

	public static void show(Context mContext) {
		try {

			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}

			dialog = new ProgressDialog(mContext, R.style.waitting_dialog);
			dialog.setCancelable(false);
			LayoutInflater layout = dialog.getLayoutInflater();
			View layoutView = layout.inflate(R.layout.layout_waitting_dialog,
					null);
			dialog.show();
			dialog.setContentView(layoutView);

			WaitDialogTimerTask task = new WaitDialogTimerTask();

			Timer timer = new Timer(true);
			timer.schedule(task, 3000);
		} catch (Exception ex) {
		}
	}

	public static void dismiss() {
		try {

			if (dialog != null) {
				dialog.dismiss();
			}
			// Cleared in all cases, so the next show starts from a fresh dialog.
			dialog = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
