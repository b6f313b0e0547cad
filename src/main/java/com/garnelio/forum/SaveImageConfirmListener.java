/*
 * When the save dialog is confirmed, shows a long toast and runs the activity's SaveImageTask on
 * the URL at this position in the activity's imageUrls list.
 */
package com.garnelio.forum;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveImageConfirmListener implements DialogInterface.OnClickListener {
	final SaveImageLongClickListener parent;
	private final int position;

	SaveImageConfirmListener(SaveImageLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(parent.pager.activity, "保存中...请稍候!",
				Toast.LENGTH_LONG).show();
		parent.pager.activity.new SaveImageTask()
				.execute(parent.pager.activity.imageUrls
						.get(position));
	}
}
