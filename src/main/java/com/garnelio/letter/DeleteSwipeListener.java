/*
 * Starts the delete request when the swipe menu's delete item is tapped; the conversation is named
 * by its consignee id, and DeleteLetterCallBack handles the reply.
 */
package com.garnelio.letter;

import com.garnelio.tools.net.ApiClient;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class DeleteSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

	final UserMyPriMsgActivity activity;

	DeleteSwipeListener(final UserMyPriMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, final SwipeMenu menu, final int index) {
		LetterListEntity info = this.activity.adapter.items.get(position);
		// The position is passed on so the callback can capture the row object now, before the
		// list can change.
		ApiClient.getInstance().deleteNewLetter(info.getConsignee() + "", new DeleteLetterCallBack(this, position));
		return false;
	}
}
