/*
 * Opens a user's forum page when a row in GzTaActivity's user list is tapped.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.user.User;

class UserItemClickListener implements AdapterView.OnItemClickListener {
	final GzTaActivity activity;

	UserItemClickListener(GzTaActivity gzTaActivity) {
		super();
		activity = gzTaActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = activity.users.get(position);
		// Rows whose getRecObject() is null or empty are ignored. Any other value must be a
		// decimal integer, because it is parsed as the user id.
		if (user.getRecObject() == null || user.getRecObject().equals(""))
			return;
		int userId = Integer.parseInt(user.getRecObject());
		UserForumActivity.start(activity, userId, activity.users.get(position).getName());
	}
}
