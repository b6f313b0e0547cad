/*
 * Opens the chat screen for the tapped inbox row, passing the other user's id, avatar address and
 * the unread count the row had just before it is reset to 0.
 */
package com.garnelio.letter;

import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

	final UserMyPriMsgActivity activity;

	MsgItemClickListener(final UserMyPriMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

		// 清零前记下未读数
		final int letterNum = this.activity.adapter.items.get(position).getLetterNum();
		// Only the in-memory count is reset, so the badge stays until the row is bound again.
		this.activity.adapter.items.get(position).setLetterNum(0);
		// The count travels as a string; RequestTimeCallBack later parses it and subtracts it from
		// the session's new-letter total.
		LetterChatActivity.start(this.activity, this.activity.adapter.items.get(position).getConsignee() + "", this.activity.adapter.items
				.get(position).getUserImg(), letterNum + "");
	}
}
