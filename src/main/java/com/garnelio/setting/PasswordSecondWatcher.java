/*
 * Watches pwdInput3, the third digit box. In mode 0 it stores the digit in spareSlotC and
 * advances. Otherwise it compares the text with passwordParts[2], clearing the box on a mismatch.
 * An accepted digit marks box three as filled, then reveals and focuses box four.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordSecondWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordSecondWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 模式 0：首次设置密码
		if (activity.mode == 0) {
			// Setting the box back to empty re-enters this method, and parseInt would throw on
			// that text, so it returns first.
			if (s.toString().equals("")) {
				return;
			}
			activity.spareSlotC = Integer.parseInt(s.toString());
			activity.pwdInput3.setBackgroundResource(R.drawable.mainpoint);
			activity.pwdInput4.setVisibility(View.VISIBLE);
			activity.pwdInput4.requestFocus();
			return;
		}
		if (s.toString().equals("")) {

			return;
		}
		if (!s.toString().equals(activity.passwordParts[2])) {
			ToastUtil.showToast("密码输入错误");
			activity.pwdInput3.setText("");

		} else {
			activity.pwdInput3.setBackgroundResource(R.drawable.mainpoint);
			activity.pwdInput4.setVisibility(View.VISIBLE);
			activity.pwdInput4.requestFocus();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
