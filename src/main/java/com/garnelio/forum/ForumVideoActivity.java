/*
 * Shows forum video posts as a pull-to-refresh, multi-column list in which the activity itself
 * acts as the ItemViewBinder that builds and fills each row. onCreate first builds the thumbnail
 * image options, then sets the layout and calls initViews. initViews sets the header title and
 * wires the back button, the list, the hidden footer, the load-more and refresh listeners, and a
 * start-up runnable posted 500 ms later. Pages are requested through loadPage, whose callback
 * receives this activity along with the page index. newView inflates each row and bindView fills
 * it from a ForumEntity.
 */
package com.garnelio.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.listadapter.view.binder.ItemViewBinder;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.MultiColumnPullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 论坛视频列表
 */
public class ForumVideoActivity extends SwipeBaseActivity implements OnClickListener ,ItemViewBinder<ForumEntity>{
	DisplayImageOptions displayOptions;
	com.listadapter.view.binder.ItemViewAdapter<ForumEntity> adapter=null;
	int page = 1;
	View footerView;
	String title = "";
	private RelativeLayout backLayout;
	private Button actionButton;
	MultiColumnPullToRefreshListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every image state (loading, empty URI, failure) shows the same placeholder; images are
		// cached in memory only and are not scaled. The options must exist before initViews,
		// because bindView passes them to the image loader.
		displayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.gridview_item_bg)
						.showImageForEmptyUri(R.drawable.gridview_item_bg)
						.showImageOnFail(R.drawable.gridview_item_bg)
						.imageScaleType(ImageScaleType.NONE)
						.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
						.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
						.build();
		
		setContentView(R.layout.forum_videolist_activity);
		initViews();
 
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.backlayout);
        backLayout.setOnClickListener(new ForumVideoBackClickListener(this));
		TextView selecttv = (TextView) findViewById(R.id.selectBt);
		
		// If the "title" extra is missing or empty, a fixed default label is shown instead.
		String name = getIntent().getStringExtra("title");
		if(name==null||name.equals("")){
			selecttv.setText("美女视频");
		}else{
			selecttv.setText(name);
		}
		
		listView = (MultiColumnPullToRefreshListView) findViewById(R.id.lv_forum_videolist);
		initListView();

		listView.setOnRefreshListener(new PullRefreshListener(this));
	}

	protected void initListView() {
		adapter = new com.listadapter.view.binder.ItemViewAdapter<ForumEntity>(getLayoutInflater(), this);
		// The footer is inflated with a null parent, so the layout params of its root are not
		// applied. It is added before the adapter is set and starts out hidden.
		footerView = LayoutInflater.from(this).inflate(R.layout.pull_to_load_footer, null);
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		// The runnable is posted to the list's message queue, so it runs 500 ms after setup, after
		// onCreate has returned.
		listView.postDelayed(new RefreshLoadingRunnable(this), 500);
	}


	/**
	 * 加载数据
	 */
	public void loadPage(final int index, final int i, final int preId) {
		// Requests 10 posts for page index. Both index and i are handed to ForumVideoListCallback
		// together with this activity, so the results come back through that callback and not as a
		// return value.
		Logger.debug("page=" + index);
		// 这里触发请求
		ApiClient.getInstance().getPostsV2(index, 10, 1, preId, new ForumVideoListCallback(this,i,index));
	}
	


	@Override
	public View newView(LayoutInflater layoutInflater, ForumEntity item) {
		
		// Inflated with a null parent, so the item's root layout params are not applied until the
		// adapter attaches the row.
		return layoutInflater.inflate(R.layout.forum_videolist_item, null);
	}

	@Override
	public void bindView(View convertView, int position, ForumEntity entity) {
		ImageView thumb = (ImageView) convertView.findViewById(R.id.img_video_item);
		TextView infoName = (TextView) convertView.findViewById(R.id.txt_info_video_item);//发布人
		TextView titleName = (TextView) convertView.findViewById(R.id.txt_title_video_item);//标题
		TextView love_num = (TextView) convertView.findViewById(R.id.txt_lovenum_video_item);//点赞数
		TextView palyNum = (TextView) convertView.findViewById(R.id.txt_palynum_video_item);//播放数
		RelativeLayout numTxtLayout = (RelativeLayout)convertView.findViewById(R.id.lay_num_video_item);
		
		infoName.setText(entity.getUserNick());
		love_num.setText(entity.getLikeNum()+entity.getVirLikeNum() + "");
		palyNum.setText(entity.getVirClickNum()+entity.getClickNum() + "");
		// 设置标题
		titleName.setText(entity.getTitle());
		// 设置缩略图
		String[] imgArr = entity.getImgs().split(",");
		// Only the first comma-separated URL is used. String.split drops trailing empty strings,
		// so an imgs value of "," yields zero elements and falls through to the fixed drawable.
		if (imgArr.length > 0) {
			String thumbUrl = imgArr[0];
			thumb.setTag(thumbUrl);
			thumb.getLayoutParams().width = AppUtils.getDisplayMetrics(this).widthPixels/2;
			// The SettingStore factor appears in both the numerator and the denominator, so it
			// cancels out and the height is half the screen width times 420/335. For a
			// 1080-pixel-wide screen: width 540, height 540 / 335 × 420 ≈ 677.01, cast to 677.
			thumb.getLayoutParams().height  = (int)(((AppUtils.getDisplayMetrics(this).widthPixels/2.0F)/ (335.0f*SettingStore.getScreenWidth())) * (420.0f*SettingStore.getScreenWidth()));
			App.imageLoader.displayImage(thumbUrl, thumb, displayOptions,new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());	
		} else {
			thumb.setImageResource(R.drawable.video_load_big);
		}
		// New listeners are created on every bind, and each one captures this row's entity. A
		// recycled row view therefore acts on the item it currently shows.
		thumb.setOnClickListener(new ForumVideoThumbClickListener(this, entity));
		titleName.setOnClickListener(new ForumEntityTitleClickListener(this, entity));
		numTxtLayout.setOnClickListener(new ForumVideoCountsClickListener(this, entity));
	}

	/**
	 * Left empty, so no per-item refresh happens outside bindView.
	 */
	@Override
	public void updateView(View convertView, ForumEntity entity) {
		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	
	
}
