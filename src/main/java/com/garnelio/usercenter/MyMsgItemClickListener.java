/*
 * Opens ForumDetailActivity for the tapped post, passing the ForumEntity as a Serializable extra
 * under the key "forum".
 */
package com.garnelio.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.main.R;

// 监听器：点击列表项
class MyMsgItemClickListener implements AdapterView.OnItemClickListener {
    final UserMyMsgActivity activity;

    MyMsgItemClickListener(UserMyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ForumDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the adapter's items list directly.
        bundle.putSerializable("forum", activity.adapter.items.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The new screen slides in from the right; 0 means there is no exit animation for the
        // current screen.
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }
}
