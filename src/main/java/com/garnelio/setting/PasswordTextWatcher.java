/*
 * Watches the first password box of PasswordActivity and, once it holds text, marks that box as
 * filled and moves focus to the second box. In mode 0 the entered text is parsed as an int into
 * spareSlotA. In any other mode it must equal passwordParts[0], or the box is cleared with an
 * error toast.
 */
package com.garnelio.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.ToastUtil;

class PasswordTextWatcher implements TextWatcher {
	final PasswordActivity activity;

	PasswordTextWatcher(PasswordActivity passwordActivity) {
		activity = passwordActivity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Mode 0 records a new entry; every other mode checks the entry against the stored first
		// part.
		if (activity.mode == 0) {
			// Clearing the box also fires this callback with empty text; returning here keeps
			// Integer.parseInt away from "", which would throw NumberFormatException.
			if (s.toString().equals("")) {
				return;
			}
			activity.spareSlotA = Integer.parseInt(s.toString());
			activity.pwdInput1.setBackgroundResource(R.drawable.mainpoint);
			activity.pwdInput2.setVisibility(View.VISIBLE);
			activity.pwdInput2.requestFocus();
		} else {
			if (!s.toString().equals("")) {
				if (!s.toString().equals(activity.passwordParts[0])) {
					ToastUtil.showToast("密码输入错误");
					// setText("") calls this watcher again with empty text, and the outer empty
					// check ignores that call.
					activity.pwdInput1.setText("");
				} else {
					activity.pwdInput1
							.setBackgroundResource(R.drawable.mainpoint);
					activity.pwdInput2.setVisibility(View.VISIBLE);
					activity.pwdInput2.requestFocus();
				}
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
