/*
 * Adapter for one order list tab. OrderEntity rows are appended with addItems and removed with
 * clear. getView fills the order texts and shows a logistics button only when type is 1. It
 * requests the main image through a DrawableLoader and uses the image URL as the ImageView tag, so
 * OrderImageLoadCallback can find the right view later. loadVisibleImages resumes that loader
 * limited to the visible positions, and cancelImageLoads pauses it.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表adapter
 *
 */
public class OrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/** 订单列表项集合 */
	public List<OrderEntity> items = null;
	/**
	 * One loader per adapter; it is paused and resumed by cancelImageLoads and loadVisibleImages.
	 */
	private DrawableLoader imageLoader = null;
	/** 用户activity对象 */
	Activity activity;
	/** listView对象 */
	ListView listView;
	AssetManager assetManager;

	/**
	 * Only value 1 shows the logistics button; any other value hides it.
	 */
	int type = 0;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            用户activity对象
	 * @param listView
	 *            listView对象
	 * @param type
	 *            列表类型
	 */
	public OrderListAdapter(Activity activity, ListView listView, int type) {

		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		items = new ArrayList<OrderEntity>();
		imageLoader = new DrawableLoader();
		this.listView = listView;
		assetManager = activity.getAssets();
		this.type = type;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null, so callers such as UserOrderItemClickListener read rows from items
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * 添加订单到列表
	 * 
	 * @param orders
	 *            订单集合
	 */
	public void addItems(List<OrderEntity> orders) {

		if (orders != null) {
			items.addAll(orders);
		}
	}

	/**
	 * 清空列表
	 */
	public void clear() {

		// Removing the list from itself empties it.
		items.removeAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderListViewHolder holder;

		if (convertView == null) {
			holder = new OrderListViewHolder();
			convertView = inflater.inflate(R.layout.userordering_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.goods_image);

			holder.stateText = (TextView) convertView
					.findViewById(R.id.textOrderState);

			holder.orderNoText = (TextView) convertView
					.findViewById(R.id.textOrderNo);

			holder.payTypeText = (TextView) convertView
					.findViewById(R.id.textPayType);

			holder.totalPriceText = (TextView) convertView
					.findViewById(R.id.textTotalPrice);

			holder.goodsCountText = (TextView) convertView
					.findViewById(R.id.textGoodsNumber);

			holder.createTimeText = (TextView) convertView
					.findViewById(R.id.textCreateOrderTime);
			holder.logisticsButton = (Button) convertView
					.findViewById(R.id.btnProLogistics);

			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}

		holder.stateText.setText(items.get(position).getStatus());// 订单状态
		holder.orderNoText.setText(items.get(position).getOrderNo());// 订单号
		holder.payTypeText.setText(items.get(position).getPayType());// 支付方式
		// Printed as a Double, so a fee of 12 shows as "¥12.0"; a fee that cannot be read as a
		// number throws NumberFormatException.
		holder.totalPriceText.setText("¥"
				+ Double.valueOf(items.get(position).getTotalFee()));// 总金额
		holder.goodsCountText.setText("共计"
				+ items.get(position).getItemCount() + "款商品");// 商品数量
		holder.createTimeText.setText(items.get(position).getOrderTime());// 订单生成时间

		if (type == 1) {
			holder.logisticsButton.setVisibility(View.VISIBLE);

			String orderNo = items.get(position).getOrderNo();
			// A new listener is set on every bind so a recycled button opens the order now shown
			// in its row.
			holder.logisticsButton
					.setOnClickListener(new LogisticsClickListener(this,orderNo));

		} else {
			// Hiding it here matters on recycled rows, which may come from a list where it was
			// shown.
			holder.logisticsButton.setVisibility(View.GONE);
		}

		// The tag must be set before loadDrawable, since the callback finds the view by this tag.
		holder.image.setTag(items.get(position).getMainImg());
		// A non-null result is shown at once; null shows the placeholder until the callback
		// delivers the image.
		Drawable cachedImage = imageLoader.loadDrawable(items.get(position)
				.getMainImg(), position, new OrderImageLoadCallback(this));
		// 设置默认图片
		if (cachedImage == null) {
			holder.image.setImageResource(R.drawable.gridview_item_bg);
		} else {
			holder.image.setImageDrawable(cachedImage);
		}

		return convertView;
	}

	public void loadVisibleImages() {
		int top = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// The last visible position can exceed the item range; with 10 items and 12 as the last
		// visible position, it is clamped to 9.
		last = last >= getCount() ? getCount() - 1 : last;
		imageLoader.setVisibleRange(top, last);
		imageLoader.resume();
	}

	public void cancelImageLoads() {
		imageLoader.pause();
	}

	class OrderListViewHolder {
		ImageView image;
		TextView stateText;
		TextView orderNoText;
		TextView payTypeText;
		TextView totalPriceText;
		TextView goodsCountText;
		TextView createTimeText;
		Button logisticsButton;
	}

}
