/*
 * Checks the second confirm digit against spareSlotB, stored when the password was first typed. A
 * mismatch toasts and clears the box for retyping. A match marks it filled, then reveals and
 * focuses the third confirm box, keeping the digits in order.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordRepeatSecondWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordRepeatSecondWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the box re-fires this watcher with empty text, and Integer.parseInt would throw
		// on it, so it returns early.
		if (s.toString().equals(""))
			return;
		activity.digitTwo = Integer.parseInt(s.toString());
		if (activity.digitTwo != activity.spareSlotB) {
			ToastUtil.showToast("密码输入不一致，请重新输入！");
			activity.confirmInput2.setText("");
		} else {
			activity.confirmInput2.setBackgroundResource(R.drawable.mainpoint);
			activity.confirmInput3.setVisibility(View.VISIBLE);
			activity.confirmInput3.requestFocus();

		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
