/*
 * Backs a grid of goods, where each cell shows the sale price, title, monthly sales and a main
 * image loaded through App.imageLoader. The image options are built once in the constructor. Goods
 * accumulate through addGoods and are emptied by clear; neither calls notifyDataSetChanged, so the
 * caller must. Cell heights are computed from the screen width so each cell is about half the
 * screen wide. Image requests are skipped while the pull-to-refresh view reports that it is
 * refreshing.
 */
package com.garnelio.code;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.weight.PullToRefreshView;
import com.garnelio.tools.util.SettingStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的GRID适配器
 */
public class GoodsGridAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
	/**
	 * Public and changed in place; getCount and getView read it directly.
	 */
	public List<CodeGoodsListEntiy> goodsList = null;
	
	DisplayImageOptions displayOptions;
	PullToRefreshView refreshView;
	/**
	 * Static, so each new adapter replaces the grid seen by every instance; checkScrollEnd is the
	 * only reader.
	 */
	private static GridView gridView = null; 
	
	public GoodsGridAdapter(Context context,GridView gridview,PullToRefreshView refreshview){
		inflater = LayoutInflater.from(context);
		goodsList = new ArrayList<CodeGoodsListEntiy>();
		gridView = gridview;
        refreshView = refreshview;
        // Loading, empty URI and failure all show gridview_item_bg; images are cached in memory
        // and on disk and displayed unscaled.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.gridview_item_bg)
                .showImageOnFail(R.drawable.gridview_item_bg).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the goods entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void addGoods(List<CodeGoodsListEntiy> goods){
		if(goods != null)
			goodsList.addAll(goods);
	}
	
	public void clear(){
		// removeAll given the list itself empties it.
		goodsList.removeAll(goodsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CodeGoodsListEntiy good = null;
		if(position < goodsList.size()){
			good = goodsList.get(position);
		}
		// A new cell is inflated, with its child views cached in a holder tag, only when
		// convertView is null; recycled cells reuse the holder.
		GoodsGridHolder holder ;
		if(convertView == null){
			holder = new GoodsGridHolder();
			convertView = inflater.inflate(R.layout.code_newsproduct_gird_item, null);
            holder.imageLayout = (LinearLayout)convertView.findViewById(R.id.imgviewlayout);
			holder.image = (ImageView)convertView.findViewById(R.id.iv);
			holder.priceView = (TextView)convertView.findViewById(R.id.price);
            holder.titleView = (TextView)convertView.findViewById(R.id.title);
            holder.salesView = (TextView)convertView.findViewById(R.id.sells);
			convertView.setTag(holder);
		}else{
			holder = (GoodsGridHolder)convertView.getTag();
		}
        holder.priceView.setText("￥"+good.getSalePrice());
        holder.titleView.setText(good.getTitle());
        holder.salesView.setText("月销量"+good.getSellNums());
        // Example: on a 1080 px screen where dpToPx(8) is 24, the frame is (1080-24)/2 = 528 px
        // tall; the image subtracts 10 dp instead, so it comes out slightly shorter.
        holder.imageLayout.getLayoutParams().height = (SettingStore.getScreenWidth()-SettingStore.dpToPx(8.0F))/2;
        holder.image.getLayoutParams().height = (SettingStore.getScreenWidth()-SettingStore.dpToPx(10.0F))/2;
        // While refreshing no request is made, so a recycled cell keeps whatever image it showed
        // before.
        if(!refreshView.refreshing){
            App.imageLoader.displayImage(good.getMainImg(), holder.image, displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
        }
		return convertView;
	}
	
	public void checkScrollEnd(){
		if(gridView.getLastVisiblePosition() >= getCount()){
			int position = getCount() - 1;
		}
	}
	
	public void release(){
	}
	
	class GoodsGridHolder{
		ImageView image ;
		TextView priceView , titleView ,salesView;
        LinearLayout imageLayout;
	}
}
