/*
 * Shows the user's collected goods in a grid and loads them page by page through
 * ApiClient.getLikeItems when the user pulls the header (page 1) or the footer (the next page).
 * The list collectedGoods belongs to the activity and is filled, cleared and read by
 * CollectionAdapter, while MyCollectionListCallBack and MyCollectionItemClickListener are given
 * this activity and work with its package fields. Tapping the edit label toggles editMode, in
 * which getView shows each cell's selection state from selectedPositions, a list of grid
 * positions. Delete turns those positions into item ids in selectedItemIds and runs
 * DeleteCollectionTask, which sends a removal request for the first id.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends SwipeBaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Built once in onCreate. The same placeholder drawable is used while loading, for an empty
	 * URI and on failure. Images are cached in memory and on disk, EXIF orientation is honored and
	 * no scaling is applied.
	 */
	DisplayImageOptions imageOptions8;

	public static void start(Activity context) {
		context.startActivity(new Intent(context, MyCollectionActivity.class));
		context.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	GridView gridView;
	private TextView searchText;
	TextView editText;
	private View divider;
	private LinearLayout editLayout;
	RelativeLayout emptyLayout;
	private Button collectButton;
	private TextView selectAllText;
	private TextView deleteText;
	CollectionAdapter adapter;
	private long lastClickTime;
	PullToRefreshView refreshView = null;
	/**
	 * pageIndex is 1-based: a header refresh resets it to 1, and each footer refresh advances it
	 * by one before loading, asking for pageSize items per page.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycollection_layout);
		imageOptions8 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gridview_item_bg)
				.showImageForEmptyUri(R.drawable.gridview_item_bg).showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		// The inflater is created before initViews because the adapter's getView uses it for each
		// new grid cell.
		inflater = LayoutInflater.from(this);
		initViews();
	}

	private LayoutInflater inflater = null;

	private void initViews() {
		findViewById(R.id.backlayout).setOnClickListener(this);

		searchText = (TextView) findViewById(R.id.searchTv);
		searchText.setText("");
		editText = (TextView) findViewById(R.id.collection_edit);
		editText.setOnClickListener(this);
		editLayout = (LinearLayout) findViewById(R.id.collect_editlayout);
		divider = findViewById(R.id.line);


		selectAllText = (TextView) findViewById(R.id.allselect_tv);
		deleteText = (TextView) findViewById(R.id.delete_tv);
		selectAllText.setOnClickListener(this);
		deleteText.setOnClickListener(this);

		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		
		gridView = (GridView) findViewById(R.id.gv);
		
		emptyLayout = (RelativeLayout) findViewById(R.id.emptylayout);
		collectButton = (Button) findViewById(R.id.empty_collectbtn);
		collectButton.setOnClickListener(this);
		adapter = new CollectionAdapter();
		gridView.setAdapter(adapter);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		gridView.setOnItemClickListener(this.itemClickListener);

		// Called after both refresh listeners are registered.
		refreshView.startHeaderRefresh();
	}

	/**
	 * Holds grid positions that index collectedGoods, not item ids; the edit-toggle, select-all
	 * and delete branches empty it by calling removeAll on itself.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	// GridView点击事件
	private AdapterView.OnItemClickListener itemClickListener = new MyCollectionItemClickListener(this);
	/**
	 * Read by getView to decide whether the selection icon and mask are shown.
	 */
	boolean editMode = false;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageIndex++;
		loadCollections();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		loadCollections();
	}

	private void loadCollections() {
		// The category argument is passed as the fixed string "1"; the reply goes to
		// MyCollectionListCallBack, which is given this activity.
		ApiClient.getInstance().getLikeItems(pageIndex, pageSize, "1", new MyCollectionListCallBack(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backlayout:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.collection_edit:
			// A click within 600 ms of the last accepted one is dropped without updating
			// lastClickTime. For example, after a click accepted at 1000 ms, a tap at 1500 is
			// ignored and one at 1700 is accepted.
			if (System.currentTimeMillis() - lastClickTime > 600) {
				lastClickTime = System.currentTimeMillis();
			} else {
				return;
			}

			// Leaving edit mode clears the selection and hides the edit bar and divider; the
			// adapter is then told to redraw, so cells hide their select icons and masks.
			if (editMode) {
				// 编辑模式时
				selectedPositions.removeAll(selectedPositions);
				editMode = false;
				editText.setText("");
				adapter.notifyDataSetChanged();
				editLayout.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			} else {
				// 非编辑模式时
				adapter.notifyDataSetChanged();
				editMode = true;
				editText.setText("");
				editLayout.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.empty_collectbtn:
			finish();
			// Closes this screen and opens MainActivity with the argument 10.
			MainActivity.start(this, 10);
			break;
		case R.id.allselect_tv:
			// Empties the list first so no position appears twice, then selects every position
			// from 0 to getCount()-1.
			selectedPositions.removeAll(selectedPositions);
			for (int i = 0; i < adapter.getCount(); i++) {
				selectedPositions.add(i);
			}
			adapter.notifyDataSetChanged();
			;
			break;
		case R.id.delete_tv:
			// Each selected position is turned into its item id before the selection is cleared.
			// Ids are appended to selectedItemIds, which this branch does not empty beforehand.
			List<CodeGoodsListEntiy> items = adapter.getItems();
			for (int i = 0; i < selectedPositions.size(); i++) {
				int index = selectedPositions.get(i);
				selectedItemIds.add(items.get(index).getItemId());
			}
			selectedPositions.removeAll(selectedPositions);
			editMode = false;
			editText.setText("");
			editLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			new DeleteCollectionTask().execute();
			break;

		default:
			break;
		}

	}
	
	/**
	 * Raw AsyncTask whose doInBackground runs deleteSelected on a worker thread and returns null.
	 */
	public class DeleteCollectionTask extends AsyncTask {
		
		/**
		 * Only the first entry of selectedItemIds, if there is one, is sent to removeCollection;
		 * the list itself is left unchanged here.
		 */
		protected Integer deleteSelected(Object... params) {
			if (selectedItemIds.size() > 0) {
				removeCollection(selectedItemIds.get(0));
			}
			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return deleteSelected(params);
		}

	}

	public ArrayList<String> selectedItemIds = new ArrayList<String>();

	public void removeCollection(String itemId) {
		// Sends delLikeLog with the id and collectType; RemoveCollectionCallBack is given this
		// activity and the same itemId.
		ApiClient.getInstance().delLikeLog(itemId, collectType,new RemoveCollectionCallBack(this, itemId));
	}
	

	private int collectType = 1;
	/**
	 * Owned by the activity; the adapter reads and changes this list directly rather than keeping
	 * a copy of its own.
	 */
	List<CodeGoodsListEntiy> collectedGoods = new ArrayList<CodeGoodsListEntiy>();

	public class CollectionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return collectedGoods.size();
		}

		/**
		 * Returns the position itself, boxed as an Integer, rather than the entity;
		 * getItems().get(position) gives the goods object.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addItems(List<CodeGoodsListEntiy> items) {
			collectedGoods.addAll(items);
		}

		public void clearItems() {
			// Calling removeAll with the list itself empties it.
			collectedGoods.removeAll(collectedGoods);
		}

		public void removeItem(CodeGoodsListEntiy item) {
			collectedGoods.remove(item);
		}

		public List<CodeGoodsListEntiy> getItems() {
			return collectedGoods;
		}

		/**
		 * Reuses the cell's GridItemHolder when convertView is recycled, so findViewById runs only
		 * for new cells. Text, heights and the image are set on every call because a recycled cell
		 * still shows its previous item.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CodeGoodsListEntiy item = collectedGoods.get(position);
			GridItemHolder holder = null;
			if (convertView == null) {
				holder = new GridItemHolder();
				convertView = inflater.inflate(R.layout.mycollection_griditem, null);
				holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.imgviewlayout);
				holder.image = (ImageView) convertView.findViewById(R.id.iv);
				holder.priceText = (TextView) convertView.findViewById(R.id.price);
				holder.titleText = (TextView) convertView.findViewById(R.id.title);
				holder.salesText = (TextView) convertView.findViewById(R.id.sells);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_selectbtn);
				holder.topMask = (ImageView) convertView.findViewById(R.id.item_topview);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			holder.priceText.setText(new StringBuilder().append(item.getSalePrice()).toString());
			holder.titleText.setText(item.getTitle());
			holder.salesText.setText(new StringBuilder().append(item.getSellNums()).toString());
			// Each cell is half the screen width less a margin. With a 1080 px screen and
			// dpToPx(8) returning 24, the layout gets (1080-24)/2 = 528 px; the image uses 10 dp,
			// so with 30 px it gets 525 px.
			holder.imageLayout.getLayoutParams().height = (SettingStore.getScreenWidth() - SettingStore.dpToPx(8.0F) )/ 2;
			holder.image.getLayoutParams().height = (SettingStore.getScreenWidth() - SettingStore.dpToPx(10.0F)) / 2;
			App.imageLoader.displayImage(item.getMainImg(), holder.image, imageOptions8, new SimpleImageLoadingListener());
			// In edit mode, setChecked sets both the icon and the mask from selectedPositions;
			// outside edit mode both are hidden, overriding whatever state a recycled cell
			// carried.
			if (editMode) {
				if (selectedPositions.contains(position)) {
					holder.setChecked(true);
				} else {
					holder.setChecked(false);
				}
			} else {
				holder.selectIcon.setVisibility(View.GONE);
				holder.topMask.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	/**
	 * Caches a cell's views and keeps their selection look in step with the Checkable methods.
	 */
	class GridItemHolder implements Checkable {
		View itemView;
		RelativeLayout imageLayout;
		ImageView image;
		ImageView selectIcon;
		TextView priceText;
		TextView titleText;
		TextView salesText;
		ImageView topMask;

		private boolean checked = false;

		@Override
		public void setChecked(boolean checked) {
			this.checked = checked;
			if (topMask != null) {
				if (this.checked) {
					topMask.setVisibility(View.GONE);
				} else {
					topMask.setVisibility(View.VISIBLE);
				}
			}
			if (selectIcon != null) {
				if (this.checked) {
					selectIcon.setVisibility(View.VISIBLE);
				} else {
					selectIcon.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public boolean isChecked() {
			return this.checked;
		}

		@Override
		public void toggle() {
			setChecked(!checked);
		}
	}

}
