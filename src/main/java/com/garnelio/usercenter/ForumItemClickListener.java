/*
 * Opens the tapped post, taken from the adapter's forums list at the clicked position: posts with
 * category id 21 go to the video detail screen, and all others go to the forum detail screen.
 */
package com.garnelio.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.forum.VideoDetailActivity;
import com.garnelio.main.R;

class ForumItemClickListener implements AdapterView.OnItemClickListener {
	final UserForumActivity activity;
	ForumItemClickListener(UserForumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.adapter.forums.get(position).getCId() == 21) {
			VideoDetailActivity.start(activity, activity.adapter.forums.get(position));
		} else {
			Intent intent = new Intent(activity,
					ForumDetailActivity.class);
			Bundle bundle = new Bundle();
			// The post is passed as a Serializable extra under the key forum.
			bundle.putSerializable(
					"forum", activity.adapter.forums.get(position));

			intent.putExtras(bundle);
			activity.startActivity(intent);
			// Slides the new screen in from the right, and 0 gives the current screen no exit
			// animation.
			activity.overridePendingTransition(
					R.anim.slide_right_in, 0);
		}
	
		
	}
}
