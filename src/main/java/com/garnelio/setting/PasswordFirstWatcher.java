/*
 * Watches pwdInput2, the second digit box on the password screen. In mode 0 it stores the digit in
 * spareSlotB and moves on. In other modes it checks the text against passwordParts[1] and clears
 * the box on a mismatch. A digit that is accepted marks box two as filled, then reveals and
 * focuses box three.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordFirstWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordFirstWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 模式 0：首次设置密码
		if (activity.mode == 0) {
			// Clearing the box, including the reset below, fires this watcher again with empty
			// text; without this check Integer.parseInt would throw.
			if (s.toString().equals("")) {
				return;
			}
			activity.spareSlotB = Integer.parseInt(s.toString());
			activity.pwdInput2.setBackgroundResource(R.drawable.mainpoint);
			activity.pwdInput3.setVisibility(View.VISIBLE);
			activity.pwdInput3.requestFocus();
			return;
		}
		if (s.toString().equals("")) {

			return;
		}
		if (!s.toString().equals(activity.passwordParts[1])) {
			ToastUtil.showToast("密码输入错误");
			activity.pwdInput2.setText("");
		} else {
			activity.pwdInput2.setBackgroundResource(R.drawable.mainpoint);
			activity.pwdInput3.setVisibility(View.VISIBLE);
			activity.pwdInput3.requestFocus();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
