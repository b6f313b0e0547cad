/*
 * Click listener for the follow button on one row of the follow list. It holds that row's user ID
 * and views and hands them to FollowListAdapter.toggleAttention, which sends the unfollow request.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 监听器：取消关注
class FollowClickListener implements View.OnClickListener {
    private final int userId;
    private final RelativeLayout buttonLayout;
    private final TextView iconView;
    private final TextView attentionText;
    final FollowListAdapter adapter;

    FollowClickListener(FollowListAdapter adapter,
                        int userId,
                        RelativeLayout buttonLayout,
                        TextView iconView,
                        TextView attentionText) {
        this.adapter = adapter;
        this.userId = userId;
        this.buttonLayout = buttonLayout;
        this.iconView = iconView;
        this.attentionText = attentionText;
    }

    @Override
    public void onClick(View v) {
        // getView attaches a new listener on each bind, so userId is the ID of the user the row
        // currently shows.
        adapter.toggleAttention(userId, buttonLayout, iconView, attentionText);
    }
}
