/*
 * Switches the list's sort when a radio button is chosen. type1, type2 and type3 set sort 4, 3 and
 * 1, stop voice playback, hide the list, reset to page 1 and reload through bindHeader.
 */
package com.garnelio.forum;

import android.view.View;
import android.widget.RadioGroup;

import com.garnelio.main.R;
import com.garnelio.weight.LoadingDialog;

class ForumTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ForumListActivity activity;

	ForumTypeCheckListener(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId)

	{
		// Stamping the time lets the list callback delay hiding the loader when the reply comes
		// within a second.
		activity.lastRefreshTime = System.currentTimeMillis();
		LoadingDialog.show(activity, "请稍候...");
		switch (checkedId) {
		default:
			break;
		case R.id.type1:
			if (activity.lastSortType != 4) {
				activity.listView.setVisibility(View.INVISIBLE);
				activity.voicePlayer.setPlayingState(false);
				activity.voicePlayer.stopPlayback();
				activity.sortType = 4;
				activity.pageNo = 1;
				activity.bindHeader();
			}
			break;
		case R.id.type2:
			if (activity.lastSortType != 3) {
				activity.listView.setVisibility(View.INVISIBLE);
				activity.voicePlayer.setPlayingState(false);
				activity.voicePlayer.stopPlayback();
				activity.sortType = 3;
				activity.pageNo = 1;
				activity.bindHeader();
			}
			break;
		case R.id.type3:
			if (activity.lastSortType != 1) {
				activity.listView.setVisibility(View.INVISIBLE);
				activity.voicePlayer.setPlayingState(false);
				activity.voicePlayer.stopPlayback();
				activity.sortType = 1;
				activity.pageNo = 1;
				activity.bindHeader();
			}

			break;
		}
		// lastSortType follows sortType, so choosing the current button again skips the reload.
		activity.lastSortType = activity.sortType;
	}
}
