/*
 * Opens the detail screen for a tapped forum row. It passes the whole list, the tapped index and
 * the current bar, sort, page and title, so the detail screen can continue the same listing.
 */
package com.garnelio.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garnelio.main.R;

class ForumItemClickListener implements AdapterView.OnItemClickListener {
	final ForumListActivity activity;

	ForumItemClickListener(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ForumEntity forumEntity = null;
		// Adapter positions are offset from listData indices: by one normally, and by two from
		// position 4 on when advEntity is set; e.g. position 5 with an ad reads listData[3] and
		// sends curPosition 3.
		if ((position >= 4) && (this.activity.advEntity != null)) {
			forumEntity = this.activity.listData.get(position - 2);
			position -= 2;
		} else {
			forumEntity = this.activity.listData.get(position - 1);
			position -= 1;
		}
		// Rows whose post ID is 0 open nothing.
		if ((forumEntity == null) || (forumEntity.getPostID() == 0))
			return;
		new StringBuilder(String.valueOf(forumEntity.getPostID())).toString();
		Intent intent = new Intent(this.activity, ForumDetailActivity.class);
		intent.putParcelableArrayListExtra("forumentitylist",
				this.activity.listData);
		intent.putExtra("curPosition", position);
		intent.putExtra("barID", this.activity.barId);
		intent.putExtra("sort", this.activity.sortType);
		intent.putExtra("page", this.activity.pageNo);
		intent.putExtra("title", this.activity.headerTitle.getText().toString());
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
}
