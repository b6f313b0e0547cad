/*
 * Runs when the save dialog is confirmed. It shows a long in-progress toast, then starts the
 * fragment's SaveBitmapTask. The task gets the bitmap and description at the fragment's
 * currentIndex, both read from static lists in ForumDetailViewPagerFragment.
 */
package com.garnelio.forum;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveConfirmListener implements DialogInterface.OnClickListener{
	final SaveImageClickListener saveImageClick;
	
	SaveConfirmListener(SaveImageClickListener saveImageClick){
		this.saveImageClick=saveImageClick;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(saveImageClick.fragment, "保存中...请稍候!", Toast.LENGTH_LONG).show();
		saveImageClick.fragment.new SaveBitmapTask().execute(
				ForumDetailViewPagerFragment.bitmaps.get(saveImageClick.fragment.currentIndex),
				ForumDetailViewPagerFragment.descriptions.get(saveImageClick.fragment.currentIndex));
	}
}
