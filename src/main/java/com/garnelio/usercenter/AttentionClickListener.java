/*
 * Click listener for a follow button in a user-list row. It captures the row's user and the three
 * views that show follow state, and on each tap hands the user's getRecObject() value and those
 * views to the adapter's toggleFollow.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.user.User;

/**
 * 关注按钮的事件处理监听器
 */
class AttentionClickListener implements View.OnClickListener {
	final GzTaActivity.FollowAdapter adapter;
	private final User user;
	private final RelativeLayout layout;
	private final TextView iconView;
	private final TextView statusView;

	AttentionClickListener(GzTaActivity.FollowAdapter followAdapter, User user, RelativeLayout relativeLayout, TextView icon, TextView status) {
		super();
		adapter = followAdapter;
		this.user = user;
		layout = relativeLayout;
		iconView = icon;
		statusView = status;
	}

	@Override
	public void onClick(View view) {
		adapter.toggleFollow(user.getRecObject(), layout, iconView, statusView);
	}
}
