/*
 * Thin static wrappers over ProgressDialog.show. Both return the dialog that is already showing,
 * and the caller keeps it so it can dismiss it later.
 */
package com.garnelio.code.order;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while an order or a payment is being prepared or checked.
 */
public class OrderDialogUtil {

	public static ProgressDialog showProgressDialog(Context context, String title, String message,
			boolean indeterminate, boolean cancelable) {
		// indeterminate and cancelable are passed straight through; PayResultHandler passes false
		// and true, so the user can cancel the order-check dialog.
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	/**
	 * Same as showProgressDialog.
	 */
	public static ProgressDialog showLoading(Context context, String title, String message,
			boolean indeterminate, boolean cancelable) {
		return showProgressDialog(context, title, message, indeterminate, cancelable);
	}
}
