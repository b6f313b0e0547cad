/*
 * Backs a grid of goods showing price and main image, with images fetched by a DrawableLoader that
 * this adapter owns. getView tags each ImageView with its image URL and asks the loader for a
 * drawable. A LazyGridImageCallback later looks that tag up in gridView to apply results that
 * arrive late. Callers drive loading with loadVisibleImages, which passes the visible range and
 * resumes the loader, and with stopLoading, which pauses it.
 */
package com.garnelio.code;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.SettingStore;

import java.util.ArrayList;
import java.util.List;

public class LazyGridAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	public List<CodeGoodsListEntiy> goodsList = null;
	
	private DrawableLoader imageLoader = null;
	
	/**
	 * Package-visible so LazyGridImageCallback can search it by tag.
	 */
	GridView gridView = null; 
	
	public LazyGridAdapter(Context context,GridView gridview){
		inflater = LayoutInflater.from(context);
		goodsList = new ArrayList<CodeGoodsListEntiy>();
		imageLoader = new DrawableLoader();
		gridView = gridview;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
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
		goodsList.removeAll(goodsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LazyGridHolder holder ;
		if(convertView == null){
			holder = new LazyGridHolder();
			convertView = inflater.inflate(R.layout.code_newsproduct_gird_item, null);
			holder.image = (ImageView)convertView.findViewById(R.id.iv);
			holder.priceView = (TextView)convertView.findViewById(R.id.hot_adapter_price);
			convertView.setTag(holder);
		}else{
			holder = (LazyGridHolder)convertView.getTag();
		}
		//动态修改图片的高度为屏幕宽度的一半
		holder.image.getLayoutParams().height = (SettingStore.getScreenWidth()-SettingStore.dpToPx(8.0F))/2;
		CodeGoodsListEntiy good =  goodsList.get(position);
		holder.priceView.setText(good.getSalePrice()+"");
		// The URL tag is what the callback matches on; a recycled cell gets its new URL here, so
		// results for its old URL no longer find it.
		holder.image.setTag(good.getMainImg());
		// When loadDrawable returns null the placeholder is shown, and LazyGridImageCallback may
		// replace it later.
		Drawable drawable = imageLoader.loadDrawable(good.getMainImg(), position,new LazyGridImageCallback(this));
		if(drawable == null){
			holder.image.setBackgroundResource(R.drawable.gridview_item_bg);
		}else{
			holder.image.setBackgroundDrawable(drawable);
		}
		return convertView;
	}
	
	class LazyGridHolder{
		ImageView image ;
		TextView priceView ;
	}
	
	public void loadVisibleImages(){
		int firstVisible = gridView.getFirstVisiblePosition();
		int lastVisible = gridView.getLastVisiblePosition();
		// Clamps the end to the last index; for example, with 10 goods and lastVisible 10 it
		// becomes 9, and an empty list gives -1.
		if(lastVisible >= getCount()){
			lastVisible = getCount()-1;
		}
		// The range must be set before resume so the loader works on the current visible cells.
		imageLoader.setVisibleRange(firstVisible,lastVisible);
		imageLoader.resume();
	}
	
	public void stopLoading(){
		imageLoader.pause();
	}
}
