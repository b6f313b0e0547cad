/*
 * Backs a list of goods rows showing title, price, buy count and image, using the same lazy scheme
 * as the grid adapter. Rows are inflated from code_newsproduct_list_item, and their child views
 * are cached in a holder. Images come from a DrawableLoader owned by this adapter and land later
 * through LazyListImageCallback, which finds the row's ImageView by its URL tag within listView.
 * loadVisibleImages and stopLoading pass the visible range to the loader and resume or pause it.
 */
package com.garnelio.code;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

import java.util.ArrayList;
import java.util.List;

public class LazyListAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	public List<CodeGoodsListEntiy> goodsList = null;
	
	private DrawableLoader imageLoader = null;
	
	/**
	 * Package-visible so LazyListImageCallback can look up rows by tag.
	 */
	ListView listView = null ;
	
	public LazyListAdapter(Context context,ListView listView){
		inflater = LayoutInflater.from(context);
		goodsList = new ArrayList<CodeGoodsListEntiy>();
		imageLoader = new DrawableLoader();
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so getItem yields no entry; getView reads goodsList directly.
		return null;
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
		goodsList.removeAll(goodsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LazyListHolder holder ;
		if(convertView == null){
			holder = new LazyListHolder();
			convertView = inflater.inflate(R.layout.code_newsproduct_list_item, null);
			holder.image = (ImageView)convertView.findViewById(R.id.iv);
			holder.titleView = (TextView)convertView.findViewById(R.id.pic_adapter_title);
			holder.priceView = (TextView)convertView.findViewById(R.id.pic_adapter_price);
			holder.volumeView = (TextView)convertView.findViewById(R.id.pic_adapter_volume);
			convertView.setTag(holder);
		}else{
			holder = (LazyListHolder)convertView.getTag();
		}
		CodeGoodsListEntiy good =  goodsList.get(position);
		holder.titleView.setText(good.getTitle());
		holder.priceView.setText(good.getSalePrice()+"");
		// Reads getBuys, whereas the other goods adapters show getSellNums.
		holder.volumeView.setText("销量:"+good.getBuys());
		// The tag is set before the request so a later callback for this URL can find the view;
		// list_item_pic_b shows until a drawable arrives.
		holder.image.setTag(good.getMainImg());
		Drawable drawable = imageLoader.loadDrawable(good.getMainImg(), position,new LazyListImageCallback(this));
		if(drawable == null){
			holder.image.setBackgroundResource(R.drawable.list_item_pic_b);
		}else{
			holder.image.setBackgroundDrawable(drawable);
		}
		return convertView;
	}
	
	class LazyListHolder{
		ImageView image ;
		TextView titleView,priceView,volumeView;
	}
	
	public void loadVisibleImages(){
		int firstVisible = listView.getFirstVisiblePosition();
		int lastVisible = listView.getLastVisiblePosition();
		// Clamps lastVisible to the last index, so an empty list gives -1.
		if(lastVisible >= getCount()){
			lastVisible = getCount()-1;
		}
		imageLoader.setVisibleRange(firstVisible,lastVisible);
		imageLoader.resume();
	}
	
	public void stopLoading(){
		imageLoader.pause();
	}
}
