/*
 * Click handler that makes every child of the given LinearForRecommentList visible, then hides the
 * clicked view.
 */
package com.garnelio.weight;

import android.view.View;

/**
 * The "more replies" row: shows every reply row and hides itself.
 */
class ReplyExpandClickListener implements View.OnClickListener {
	final LinearForRecommentList list;

	ReplyExpandClickListener(LinearForRecommentList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < list.getChildCount(); i++) {
			list.getChildAt(i).setVisibility(View.VISIBLE);
		}
		// Done last, so the loop cannot show it again.
		v.setVisibility(View.GONE);
	}
}
