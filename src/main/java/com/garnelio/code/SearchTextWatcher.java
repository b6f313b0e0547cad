/*
 * Keeps the search button label and the searchActive flag in step with the edit box. Any text sets
 * the label to "搜索" and searchActive to true, and empty text sets "取消" and false.
 */
package com.garnelio.code;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final SearchAnimListener owner;

	SearchTextWatcher(SearchAnimListener search) {
		owner = search;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		// Checked on every change, so clearing the field turns the button back to cancel at once.
		if (!text.toString().equals("")) {
			owner.owner.searchEditText.setText("搜索");
			owner.owner.searchActive = true;
		} else {
			owner.owner.searchEditText.setText("取消");
			owner.owner.searchActive = false;
		}
	}
}
