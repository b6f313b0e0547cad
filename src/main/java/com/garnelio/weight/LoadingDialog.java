/*
 * Keeps one static progress dialog that shows a message. The dialog starts non-cancelable, and a
 * daemon timer task makes it cancelable three seconds after it is shown; dismiss closes it and
 * clears the reference.
 */
package com.garnelio.weight;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garnelio.main.R;

import java.util.Timer;

public class LoadingDialog {

	public static ProgressDialog dialog;

	public static void show(Context mContext, String msg) {
		// When a dialog exists and is still showing, the call does nothing and the message is not
		// updated; a hidden leftover is dismissed and replaced.
		if (dialog != null) {
			if (!dialog.isShowing()) {

				dialog.dismiss();
				dialog = null;

				dialog = new ProgressDialog(mContext, R.style.waitting_dialog);
				dialog.setCancelable(false);
				LayoutInflater layout = dialog.getLayoutInflater();
				View layoutView = layout.inflate(
						R.layout.layout_waitting_dialog2, null);
				TextView lodaingTextView = (TextView) layoutView
						.findViewById(R.id.loadingTextView);
				lodaingTextView.setText(msg);
				dialog.show();
				// The layout is set after show(), replacing the progress dialog's own content with
				// the inflated view.
				dialog.setContentView(layoutView);

				LoadingDialogCancelTask task = new LoadingDialogCancelTask();

				// Timer(true) runs as a daemon thread, and each call starts its own timer. The
				// task reads the static field when it fires, so it acts on whichever dialog is
				// current at that moment.
				Timer timer = new Timer(true);
				timer.schedule(task, 3000);
			}

		} else {

			dialog = new ProgressDialog(mContext, R.style.waitting_dialog);
			dialog.setCancelable(false);
			LayoutInflater layout = dialog.getLayoutInflater();
			View layoutView = layout.inflate(R.layout.layout_waitting_dialog2,
					null);
			TextView lodaingTextView = (TextView) layoutView
					.findViewById(R.id.loadingTextView);
			lodaingTextView.setText(msg);
			dialog.show();
			dialog.setContentView(layoutView);

			LoadingDialogCancelTask2 task = new LoadingDialogCancelTask2();

			Timer timer = new Timer(true);
			timer.schedule(task, 3000);
		}
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Cleared in all cases, so the next show builds a fresh dialog.
		dialog = null;
	}

}
