/*
 * A themed confirmation dialog with two button layouts: a left/right pair, or a single OK button.
 * Callers set the message, the button texts and the listeners before or after show(); each setter
 * stores its value and also updates the views once they exist. onCreate() inflates the layout and
 * replays every stored value, so setters called before show() still take effect. A click always
 * dismisses the dialog first and then forwards to the matching listener. The static helpers build,
 * configure and show a dialog in one call.
 */
package com.garnelio.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnelio.main.App;
import com.garnelio.main.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private CharSequence title;
	private CharSequence message;
	/**
	 * Both labels start empty; an empty label is replaced by a string resource only when it is
	 * applied to an existing button.
	 */
	private String leftText = "";
	private String rightText = "";
	private boolean singleMode;
	private DialogInterface.OnClickListener leftListener;
	private DialogInterface.OnClickListener rightListener;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;
	private Button okButton;
	private LinearLayout buttonsLayout;

	public ConfirmDialog(Context context) {
		super(context, R.style.dialog);
	}

	/**
	 * The second listener is a DismissClickListener, so both listeners are non-null and the
	 * two-button layout is shown.
	 */
	public static void showMessage(Activity activity, String message, DialogInterface.OnClickListener listener) {
		showConfirm(activity, message, listener, new DismissClickListener());
	}

	public static void showConfirm(Activity activity, String message, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.setMessage(message);
		// In these fixed labels, the left button reads as cancel and the right as confirm; the
		// right listener is the positive action.
		confirmDialog.setLeftText("取消");
		confirmDialog.setRightText("确定");
		confirmDialog.setLeftListener(leftListener);
		confirmDialog.setRightListener(rightListener);
		// Any exception from show() is printed and not rethrown, so the caller never sees a
		// failure to display.
		try {
			confirmDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showCustomConfirm(Activity activity, String message, String iLeftText, String iRightText, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.setMessage(message);
		confirmDialog.setLeftText(iLeftText);
		confirmDialog.setRightText(iRightText);
		confirmDialog.setLeftListener(leftListener);
		confirmDialog.setRightListener(rightListener);
		try {
			confirmDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the application instance, so a toast can be shown without an Activity.
	 */
	public static void showToast(String mess) {
		Toast.makeText(App.getInstance(), mess, Toast.LENGTH_SHORT).show();
	}

	public void setRightListener(DialogInterface.OnClickListener rightListener) {
		this.rightListener = rightListener;
		// Recomputes the button layout because the count of non-null listeners decides which
		// buttons are visible.
		updateButtons();
	}

	public void setLeftListener(DialogInterface.OnClickListener leftListener) {
		this.leftListener = leftListener;
		updateButtons();
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
		if (rightButton != null) {
			// The fallback is applied only when the button exists; before onCreate the raw value
			// is kept and onCreate calls this again.
			if (TextUtils.isEmpty(this.rightText))
				this.rightText = this.getContext().getString(R.string.cancel);
			rightButton.setText(this.rightText);
		}
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
		if (leftButton != null) {
			if (TextUtils.isEmpty(this.leftText))
				this.leftText = this.getContext().getString(R.string.ok);
			leftButton.setText(this.leftText);
		}
	}

	// Mostra o esconde os botones dependendo de si hay o no listenersa.
	private void updateButtons() {
		// With both listeners set, the pair is shown and OK is hidden; with exactly one, only OK
		// is shown. With none, or before onCreate (null layout), visibility is left untouched.
		if (this.singleMode) {
			// En caso de singleMode se ocultan todos los botones
			buttonsLayout.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		} else if (buttonsLayout != null && (rightListener != null || leftListener != null)) {
			// Se verifica que se tenga a quien redirigir la salida.
			if (rightListener != null && leftListener != null) {
				// Se muestran ambos botones
				buttonsLayout.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.GONE);
			} else {
				// Solo debe mostrarse un botón
				buttonsLayout.setVisibility(View.GONE);
				okButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setMessage(CharSequence message) {
		// The field keeps four leading spaces, while a live view gets the argument as passed;
		// onCreate hands the stored value back, so a message set before show() appears indented.
		this.message = "    " + message;
		if (this.messageView != null) {
			this.messageView.setText(message);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog_confirm);
		messageView = (TextView) findViewById(R.id.tvMessage);
		leftButton = (Button) findViewById(R.id.bLeft);
		rightButton = (Button) findViewById(R.id.bRight);
		okButton = (Button) findViewById(R.id.bDialogOk);
		buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// These calls replay values stored before the views existed; updateButtons runs last, once
		// every view reference is set.
		setTitle(title);
		setMessage(message);
		setRightText(rightText);
		setLeftText(leftText);
		updateButtons();
	}

	@Override
	public void onClick(android.view.View v) {
		// Dismissing before dispatch means a listener that shows another dialog or dismisses again
		// acts on an already closed dialog.
		this.dismiss();
		switch (v.getId()) {
		case R.id.bLeft:
			if (leftListener != null)
				leftListener.onClick(this, 0);
			break;
		case R.id.bRight:
			if (rightListener != null)
				rightListener.onClick(this, 1);
			break;
		// The single OK button reports which=2 to whichever listeners are set; only one is set
		// when OK is visible.
		case R.id.bDialogOk:
			if (leftListener != null)
				leftListener.onClick(this, 2);
			if (rightListener != null)
				rightListener.onClick(this, 2);
			break;
		default:
			break;
		}
	}
}
