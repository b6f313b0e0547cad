/*
 * Asks for confirmation before saving the current image. A dialog titled with the app name offers
 * a save button wired to SaveConfirmListener and a cancel button wired to
 * SaveImageClickCancelListener.
 */
package com.garnelio.forum;

import android.app.AlertDialog;
import android.view.View;

import com.garnelio.main.R;

class SaveImageClickListener  implements View.OnClickListener{
	final ForumDetailViewPagerFragment fragment;
	
	SaveImageClickListener(ForumDetailViewPagerFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(fragment).setTitle(R.string.app_name)
		.setMessage("保存图片到SD卡Download文件夹?")
		.setPositiveButton("保存", new SaveConfirmListener(this))
		.setNegativeButton("取消", 
				new SaveImageClickCancelListener(this)).show();
	}
}
