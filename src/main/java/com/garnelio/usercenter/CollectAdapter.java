/*
 * Grid adapter for collected goods that inflates and recycles item views through a cached view
 * holder and sizes each image to a third of the usable screen width. Goods are appended with
 * addGoods and emptied with clearGoods. Image loading is limited to the grid's visible positions
 * and is started and paused by the caller through loadVisibleImages and stopImageLoading.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.SettingStore;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	public List<CodeGoodsListEntiy> goods = null;
	private DrawableLoader imageLoader = null;
	private Context context;
	private GridView gridView;
	public CollectAdapter(Context context,GridView gridView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		goods = new ArrayList<CodeGoodsListEntiy>();
		imageLoader = new DrawableLoader();
		this.gridView = gridView;
		assets = context.getAssets();
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Appends in order and ignores a null list; repeated calls with the same goods keep the
	 * duplicates.
	 */
	public void addGoods(List<CodeGoodsListEntiy> goods){
		if (goods != null) {
			this.goods.addAll(goods);
		}
	}
	public void clearGoods(){
		// Removing the list's own elements from itself empties it.
		goods.removeAll(goods);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// child views are cached in the tag; reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.usercollect_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.hot_adapter_img);
			holder.price = (TextView) convertView.findViewById(R.id.hot_adapter_price);
			holder.checkFrame = (FrameLayout) convertView.findViewById(R.id.fav_check_frame);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.fav_check_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Three columns after 16dp of total margin, using integer division: on a 1080px screen
		// where dpToPx gives 32, the height is (1080 - 32) / 3 = 349 px.
		holder.image.getLayoutParams().height = (SettingStore.getScreenWidth() - SettingStore.dpToPx(16.0F)) / 3;
		return convertView;
	}

	public void loadVisibleImages() {
		int first = gridView.getFirstVisiblePosition();
		int last = gridView.getLastVisiblePosition();
		// Clamps the range to the last adapter index. For example, with 5 items and last visible
		// position 7, the loader gets 4.
		if (last >= getCount())
			last = getCount() - 1;
		imageLoader.setVisibleRange(first, last);
		// Resumes only after the new range is set, so loading starts on the current visible rows.
		imageLoader.resume();
	}

	public void stopImageLoading() {
		imageLoader.pause();
	}

	AssetManager assets;

	class ViewHolder {
		ImageView image;
		TextView price;
		ImageView checkImage;
		FrameLayout checkFrame;
	}
}
