/*
 * Opens UserForumActivity for the followed user in the tapped row, passing that user's beUserID
 * and nickname.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AdapterView;

// 监听器:点击关注列表项
class GzItemClickListener implements AdapterView.OnItemClickListener {
    final UserMyGzActivity activity;

    GzItemClickListener(UserMyGzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes the adapter's users list directly.
        UserForumActivity.start(activity, activity.adapter.users.get(position).getBeUserID(),
                activity.adapter.users.get(position).getUserNick());
    }
}
