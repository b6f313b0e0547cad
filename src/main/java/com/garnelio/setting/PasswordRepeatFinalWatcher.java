/*
 * Checks the last confirm digit against spareSlotD, the fourth digit typed first. A mismatch
 * toasts and clears the box. A match marks it filled and calls saveNewPassword, so the save runs
 * only from this box.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordRepeatFinalWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordRepeatFinalWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Skips the empty text that clearing produces, which would otherwise make parseInt throw.
		if (s.toString().equals(""))
			return;

		activity.digitFour = Integer.parseInt(s.toString());
		if (activity.digitFour != activity.spareSlotD) {
			ToastUtil.showToast("密码输入不一致，请重新输入！");
			activity.confirmInput4.setText("");
		} else {
			activity.confirmInput4.setBackgroundResource(R.drawable.mainpoint);
			activity.saveNewPassword();

		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
