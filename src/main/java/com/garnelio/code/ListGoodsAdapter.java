/*
 * Backs a list of goods rows showing title, price, monthly sales and an image with rounded
 * corners, loaded through the shared App.imageLoader. One FadeInDisplayListener resizes each image
 * view to the bitmap's aspect ratio at full screen width. It fades an image in only the first time
 * its URL completes. The record of URLs is static, so it is shared by every adapter instance for
 * the life of the process. Goods are added with addGoods and removed with clear, and the caller
 * refreshes the view.
 */
package com.garnelio.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ListGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
	public List<CodeGoodsListEntiy> goodsList = null;

    /**
     * One listener instance serves every row; its only state is the static URL list.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener fadeListener = new FadeInDisplayListener();
	private DisplayImageOptions displayOptions;
	
	private ListView listView;
	
	public ListGoodsAdapter(Context context ,ListView list){
		inflater = LayoutInflater.from(context);
		goodsList = new ArrayList<CodeGoodsListEntiy>();
		// Loading shows gridview_item_bg, while empty URIs and failures show forum_review_error;
		// RoundedBitmapDisplayer(20) rounds corners with a 20 px radius.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gridview_item_bg).showImageForEmptyUri(R.drawable.forum_review_error)
				.showImageOnFail(R.drawable.forum_review_error).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
		listView = list;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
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
		ListGoodsHolder holder ;
		if(convertView == null){
			holder = new ListGoodsHolder();
			convertView = inflater.inflate(
					R.layout.code_newsproduct_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.pic_adapter_title);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.pic_adapter_price);
			holder.volumeView = (TextView) convertView
					.findViewById(R.id.pic_adapter_volume);
			convertView.setTag(holder);

		}else{
			holder = (ListGoodsHolder)convertView.getTag();
		}
		CodeGoodsListEntiy good =  goodsList.get(position);
		holder.titleView.setText(good.getTitle());
		holder.priceView.setText(good.getSalePrice() + "");
		holder.volumeView.setText("销量:"+good.getSellNums());
		// The listener changes the view's height after loading, so a row's height can change when
		// its image arrives.
		App.imageLoader.displayImage(good.getMainImg(), holder.image, displayOptions, fadeListener);
		return convertView;
	}
	
	class ListGoodsHolder{
		ImageView image ;
		TextView titleView,priceView,volumeView;
	}
	


	public void checkScrollEnd(){
		if(listView.getLastVisiblePosition() >= getCount()){
			int position = getCount() - 1;
		}
	}

    private static class FadeInDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * A synchronized list that is never cleared here, so it grows by one entry per distinct
         * URL shown.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            if(loadedImage != null){
                // Keeps the aspect ratio at screen width: a 600x400 bitmap on a 1080 px screen
                // gives 1080*400/600 = 720 px; multiplying before dividing keeps integer
                // precision.
                imageView.getLayoutParams().height = SettingStore.getScreenWidth() * loadedImage.getHeight() / loadedImage.getWidth();
                imageView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                // Fade-in runs for 500 ms only on a URL's first completion; later loads of that
                // URL, such as after scrolling back, appear at once.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }else{
                // With no bitmap the height falls back to a 320:178 ratio of the screen width
                // minus 10 dp; e.g. 1080 px with 30 px for 10 dp gives 1050*178/320 = 584 px.
                imageView.getLayoutParams().height = (SettingStore.getScreenWidth() - SettingStore.dpToPx(10.0F)) * 178 / 320 ;
            }

        }
    }
}
