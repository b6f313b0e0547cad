/*
 * A long press on a pager image opens a dialog, titled with the app name, that offers to save that
 * image. Confirming runs SaveImageConfirmListener for the same position.
 */
package com.garnelio.forum;

import android.app.AlertDialog;
import android.view.View;

import com.garnelio.main.R;

class SaveImageLongClickListener implements View.OnLongClickListener {
	final ForumDetailPicShowActivity.ImagePagerAdapter pager;
	private final int position;

	SaveImageLongClickListener(ForumDetailPicShowActivity.ImagePagerAdapter pager, int position) {
		this.pager = pager;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(pager.activity)
				.setTitle(R.string.app_name)
				.setMessage("保存图片到SD卡Download文件夹?")
				.setPositiveButton("保存", new SaveImageConfirmListener(this, position))
				.setNegativeButton("取消", new SaveImageLongClickCancelListener(this))
				.show();
		// Returning false leaves the long press unconsumed, so other long-press handling on the
		// view may still run.
		return false;
	}
}
