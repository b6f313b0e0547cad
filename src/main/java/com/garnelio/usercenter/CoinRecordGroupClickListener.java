/*
 * Group click handler for the coin record list that swallows every group click.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.ExpandableListView;

class CoinRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final CoinRecordActivity activity;
	CoinRecordGroupClickListener(CoinRecordActivity activity){
		this.activity = activity;
	}

	@Override
	 public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
		// Returning true marks the click as handled, so the list never toggles a group.
		return true;   //展开列表禁用收缩效果 
	}
}
