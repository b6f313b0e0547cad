/*
 * Checks the first confirm digit against spareSlotA. A mismatch shows the inconsistency toast and
 * clears the box. A match marks it filled, then reveals and focuses the second confirm box,
 * starting the confirm chain.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordRepeatWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordRepeatWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text, such as from the reset below, is ignored because parsing it would throw.
		if (s.toString().equals(""))
			return;
		activity.digitOne = Integer.parseInt(s.toString());
		if (activity.digitOne != activity.spareSlotA) {
			ToastUtil.showToast("密码输入不一致，请重新输入！");
			activity.confirmInput1.setText("");
		} else {
			activity.confirmInput1.setBackgroundResource(R.drawable.mainpoint);
			activity.confirmInput2.setVisibility(View.VISIBLE);
			activity.confirmInput2.requestFocus();

		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
