/*
 * Watches pwdInput4, the last digit box. In mode 0 it stores the digit in spareSlotD and switches
 * to the confirm row. In other modes a match with passwordParts[3] either unlocks into the main
 * screen (mode 1) or clears the stored password and closes. A wrong digit toasts and empties the
 * box.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;

class PasswordThirdWatcher implements TextWatcher {

	final PasswordActivity activity;

	PasswordThirdWatcher(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 模式 0：首次设置密码
		if (activity.mode == 0) {
			if (s.toString().equals("")) {
				return;
			}
			activity.spareSlotD = Integer.parseInt(s.toString());
			activity.pwdInput4.setBackgroundResource(R.drawable.mainpoint);
			// Hands over to the confirm row, whose watchers compare each digit against spareSlotA
			// to spareSlotD.
			activity.setupConfirmStep();
			return;
		}
		if (s.toString().equals("")) {

			return;
		}
		if (!s.toString().equals(activity.passwordParts[3])) {
			ToastUtil.showToast("密码输入错误");
			activity.pwdInput4.setText("");

		} else {
			activity.pwdInput4.setBackgroundResource(R.drawable.mainpoint);
			// 模式 1：解锁进入主界面，否则取消密码
			if (activity.mode == 1) {

				// finish() runs before the main screen opens, so the lock screen does not stay on
				// the back stack.
				activity.finish();
				MainActivity.openAfterPassword(activity);

			} else {
				ToastUtil.showToast("密码取消成功");
				// The stored password is replaced with an empty string before the screen closes.
				SettingStore.setPassword("");
				activity.finish();
				activity.overridePendingTransition(0, R.anim.slide_right_out);
			}

		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
