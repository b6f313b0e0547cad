/*
 * Checks the third confirm digit against spareSlotC. A mismatch toasts and clears the box. A match
 * marks it filled, then reveals and focuses the fourth confirm box, where
 * PasswordRepeatFinalWatcher finishes the check.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordRepeatThirdWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordRepeatThirdWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// An early return for the empty text produced by the reset below, since parseInt("")
		// throws NumberFormatException.
		if (s.toString().equals(""))
			return;
		activity.digitThree = Integer.parseInt(s.toString());
		if (activity.digitThree != activity.spareSlotC) {
			ToastUtil.showToast("密码输入不一致，请重新输入！");
			activity.confirmInput3.setText("");
		} else {
			activity.confirmInput3.setBackgroundResource(R.drawable.mainpoint);
			activity.confirmInput4.setVisibility(View.VISIBLE);
			activity.confirmInput4.requestFocus();

		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
