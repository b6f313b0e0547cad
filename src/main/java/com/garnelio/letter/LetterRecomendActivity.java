/*
 * Lists recommended users to start a letter with. onCreate sets up the avatar options and the
 * list, then requests recommendations once through ApiClient with a RecommendListCallBack that
 * receives this activity. RecommendAdapter draws whatever the users list holds at each redraw.
 * Each row shows an avatar, name, video count and post count, and tapping it goes to
 * RecommendClickListener with that row's user.
 */
package com.garnelio.letter;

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

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.User;
import com.garnelio.weight.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class LetterRecomendActivity extends SwipeBaseActivity implements View.OnClickListener{

	ListView listView;
	RecommendAdapter adapter;
	List<User> users = null;
	private LayoutInflater inflater;
	private PullToRefreshView refreshView;
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, LetterRecomendActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
	private DisplayImageOptions imageOptions7;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_recommendlayout);
		// Created before initViews, so getCount never sees null once the adapter is set.
		users = new ArrayList<User>();
		inflater = LayoutInflater.from(this);
		// Avatars show the default user icon while loading, for empty URIs and on failure; they
		// are cached in memory only, not on disk, and drawn with rounded corners of radius 90.
		imageOptions7 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon).showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon)
				.imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();
		initViews();
		loadRecommendUsers();
	}
	private void initViews(){
		listView = (ListView) findViewById(R.id.recommendletter_lv);
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.backtitle).setOnClickListener(this);
		adapter = new RecommendAdapter();
		listView.setAdapter(adapter);
	}
	
	private void loadRecommendUsers(){
		ApiClient.getInstance().getHomeRecommendTop(233, 20, new RecommendListCallBack(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
		// The back button and the title both close the screen with a slide-out.
		case R.id.backtitle:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;

		default:
			break;
		}
	}
	class RecommendAdapter extends BaseAdapter{
		/**
		 * Gives the click listeners this adapter creates a way back to the outer activity.
		 */
		final LetterRecomendActivity activity = LetterRecomendActivity.this;

		private RecommendAdapter() {
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the user; code needing the user reads users directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
			// rows skip the lookups.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.recommend_letter_item, null);
				viewHolder = new ViewHolder();
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.gzitem_avatar);
				viewHolder.name = (TextView) convertView.findViewById(R.id.gzitem_name);
				viewHolder.videoNum = (TextView) convertView.findViewById(R.id.gzitem_videonum);
				viewHolder.postNum = (TextView) convertView.findViewById(R.id.gzitem_postnum);
				viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.forum_letterlayout);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			User user = users.get(position);
			App.imageLoader.displayImage(user.getImage(), viewHolder.avatar, imageOptions7);
			viewHolder.name.setText(user.getName());
			// Counts are turned into text first; an int passed straight to setText would be taken
			// as a string resource id.
			viewHolder.videoNum.setText(user.getVideoNum()+"");
			viewHolder.postNum.setText(user.getPostNum()+"");
			// A new listener is bound to this position's user every time, so a recycled row never
			// opens the user it showed before.
			viewHolder.layout.setOnClickListener(new RecommendClickListener(this , user));
			return convertView;
		}
		class ViewHolder {
			ImageView avatar;
			TextView name;
			TextView videoNum;
			TextView postNum;
			RelativeLayout layout;
		}
	}
}
