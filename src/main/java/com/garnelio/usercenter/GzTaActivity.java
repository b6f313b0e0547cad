/*
 * Shows the recommended users in a list, each row with an avatar, name, video and post counts and
 * a follow button. onCreate wires the back controls, the adapter and a row click listener, then
 * calls getHomeRecommendTop with 233 and 20 and hands the reply to UserListCallBack, which is
 * given this activity. FollowAdapter reads the activity's users list and keeps the set of ids
 * followed here. Each row's button gets an AttentionClickListener, and toggleFollow shows the wait
 * dialog and sends the follow request, whose FollowCallBack gets the row's views.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.User;
import com.garnelio.weight.WaitDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * People to follow: the recommended users, each with a follow button. A row opens the user's posts.
 */
public class GzTaActivity extends SwipeBaseActivity implements View.OnClickListener {

	/**
	 * Opens this screen from activity with a slide in from the right; the 0 gives the caller's
	 * exit no animation.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, GzTaActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * Package-private like adapter, so code handed this activity can fill it; FollowAdapter only
	 * reads it, and it starts empty so no rows show before a reply.
	 */
	List<User> users = new ArrayList<User>();
	FollowAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gzta_activity);
		// Both back controls share onClick, which finishes the screen whatever view was clicked.
		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.backtitle).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.gzta_lv);
		adapter = new FollowAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UserItemClickListener(this));
		// Module 233 holds the recommended user cards; RecObject is the user id.
		ApiClient.getInstance().getHomeRecommendTop(233, 20, new UserListCallBack(this));
	}

	@Override
	public void onClick(View v) {
		// Every click closes the screen, so any view given this listener closes it; the slide out
		// mirrors the slide in of start.
		finish();
		overridePendingTransition(0, R.anim.slide_right_out);
	}

	class FollowAdapter extends BaseAdapter {

		/**
		 * The activity is the context for inflating rows and for the wait dialog in toggleFollow.
		 */
		final GzTaActivity activity = GzTaActivity.this;
		/** The ids of the users followed from this list. */
		final Set<String> followed = new HashSet<String>();

		@Override
		public int getCount() {
			// Guards a null list; getItem and getView do not, and rely on positions below this
			// count.
			return users == null ? 0 : users.size();
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a fresh row is inflated; a recycled row keeps its views and old contents, so
			// every view below is set on each bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.recommend_gz_item, null);
			}
			User user = users.get(position);
			ImageView avatar = (ImageView) convertView.findViewById(R.id.gzitem_avatar);
			((TextView) convertView.findViewById(R.id.gzitem_name)).setText(user.getName());
			((TextView) convertView.findViewById(R.id.gzitem_videonum)).setText(user.getVideoNum() + "");
			((TextView) convertView.findViewById(R.id.gzitem_postnum)).setText(user.getPostNum() + "");
			// Loads the avatar by URL into the view; a recycled row has its image replaced with
			// this user's.
			ImageLoader.getInstance().displayImage(user.getImage(), avatar);

			RelativeLayout button = (RelativeLayout) convertView.findViewById(R.id.video_detail_gz_bnt);
			TextView icon = (TextView) convertView.findViewById(R.id.subattention_icon);
			TextView status = (TextView) convertView.findViewById(R.id.attention_tv);
			// A row shows whether its user was followed here; a recycled row is set again.
			boolean isFollowed = followed.contains(user.getRecObject());
			icon.setBackgroundResource(isFollowed ? R.drawable.attention_icon : R.drawable.sub_attention);
			status.setText(isFollowed ? "已关注" : "关注");
			// A new listener on each bind carries this row's user and views, so a recycled row
			// never acts for the user it showed before.
			button.setOnClickListener(new AttentionClickListener(this, user, button, icon, status));
			return convertView;
		}

		/**
		 * Follows the user; FollowCallBack restyles the row's button on success.
		 */
		void toggleFollow(String userId, RelativeLayout layout, TextView icon, TextView status) {
			// Shown before the request is sent; FollowCallBack gets this adapter, the id and the
			// row's views so it can restyle the row on success.
			WaitDialog.show(activity);
			ApiClient.getInstance().follow(userId, new FollowCallBack(this, userId, icon, status, layout));
		}
	}
}
