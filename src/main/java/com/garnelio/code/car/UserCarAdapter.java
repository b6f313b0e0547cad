/*
 * Backs the cart ListView: holds the cart entities, binds each row's fields and image, and tracks
 * checked rows. The plus and minus listeners are shared by all rows and read the position from the
 * view tag. The adapter is itself every row checkbox's listener, so each check change updates
 * checkedItems and the static checkedPositions, then asks whichever host activity the constructor
 * found to recompute the price. Image loading is paused by cancelImageTasks and resumed for the
 * visible rows by loadVisibleImages.
 */
package com.garnelio.code.car;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCarAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	/**
	 * The constructor sets at most one of the two host fields, and the listeners test mainActivity
	 * first.
	 */
	UserCarActivity carActivity = null;
	UserCarMainActivity mainActivity = null;

	private LayoutInflater inflater = null;
	public List<UserCarEntity> entities = null;
	public View.OnClickListener addListener = new AddClickListener(this);

	public View.OnClickListener minusListener = new MinusClickListener(this);

	private DrawableLoader imageLoader = null;
	ListView listView = null;
	// 选中项的位置及其商品id
	public Map<Integer, Integer> checkedItems = null;
	// 取消选中的位置
	public static ArrayList<Integer> checkedPositions = new ArrayList<Integer>();
	// 全选状态，取值为1，0，-1。1表示全选了，0表示默认状态，-1表示全部取消。
	public int selectAllState = 0;

	/**
	 * A context that is neither cart activity leaves both host fields null. Plus and minus taps
	 * then do nothing, and check changes only update the selection maps.
	 */
	public UserCarAdapter(Activity context, ListView listView) {
		if (context instanceof UserCarActivity) {
			carActivity = (UserCarActivity) context;
		} else if (context instanceof UserCarMainActivity) {
			mainActivity = (UserCarMainActivity) context;
		}
		inflater = LayoutInflater.from(context);

		entities = new ArrayList<UserCarEntity>();

		imageLoader = new DrawableLoader();

		this.listView = listView;
		checkedItems = new HashMap<Integer, Integer>();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	/**
	 * Returns the position itself rather than an entity, so callers must index entities directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends without clearing; a null list is ignored.
	 */
	public void addEntities(List<UserCarEntity> entities) {
		if (entities != null)
			this.entities.addAll(entities);
	}

	/**
	 * Removing the list from itself empties it in place, so the public entities reference stays
	 * the same.
	 */
	public void clearEntities() {
		entities.removeAll(entities);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.usercar_item, null);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cod_shopcar_item_cb);
			viewHolder.productImage = (ImageView) convertView.findViewById(R.id.cod_shopcar_item_img);
			viewHolder.minusButton = (RelativeLayout) convertView.findViewById(R.id.cod_shopcar_item_minus);
			viewHolder.addButton = (RelativeLayout) convertView.findViewById(R.id.cod_shopcar_item_add);
			viewHolder.soldOutImage = (ImageView) convertView.findViewById(R.id.cod_product_saleout_iv);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.cod_shopcar_item_titlename);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.cod_shopcar_item_totalprice);
			viewHolder.numView = (TextView) convertView.findViewById(R.id.cod_shopcar_item_num);
			viewHolder.stockView = (TextView) convertView.findViewById(R.id.cod_shopcar_item_vale);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserCarEntity item = entities.get(position);

		// The listener and position tag are set before setChecked, so restoring a recycled row's
		// state also fires onCheckedChanged, which reads the tag and updates selections and price.
		viewHolder.checkBox.setOnCheckedChangeListener(this);
		viewHolder.checkBox.setTag(position);
		// Select-all state overrides the per-row map; in state 0 a row is checked only when
		// checkedItems holds its position.
		if (selectAllState == 1) {
			viewHolder.checkBox.setChecked(true);
		} else if (selectAllState == -1) {
			viewHolder.checkBox.setChecked(false);
		} else {
			if (checkedItems.get(position) != null) {
				viewHolder.checkBox.setChecked(true);
			} else {
				viewHolder.checkBox.setChecked(false);
			}
		}

		if (item.getIsNull() < 1) {
			viewHolder.soldOutImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.soldOutImage.setVisibility(View.GONE);
		}

		viewHolder.titleView.setText(item.getTitle());
		viewHolder.priceView.setText("￥" + item.getSalePrice());
		viewHolder.numView.setText("" + item.getAmount());
		if (item.getProperties().equals("")) {
			viewHolder.stockView.setText(item.getStock());
		} else {
			viewHolder.stockView.setText(item.getStock() + ":" + item.getProperties());
		}
		viewHolder.minusButton.setOnClickListener(minusListener);
		viewHolder.minusButton.setTag(position);
		viewHolder.addButton.setOnClickListener(addListener);
		viewHolder.addButton.setTag(position);
		// The image view is tagged with its URL so ProductImageCallback can find it later. A cache
		// hit is shown at once; otherwise the placeholder stays until the callback fires.
		viewHolder.productImage.setTag(item.getMainImg());
		Drawable cachedImg = imageLoader.loadDrawable(item.getMainImg(), position, new ProductImageCallback(this));
		if (cachedImg == null) {
			viewHolder.productImage.setImageResource(R.drawable.gridview_item_bg);
		} else {
			viewHolder.productImage.setImageDrawable(cachedImg);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView productImage;
		RelativeLayout minusButton;
		RelativeLayout addButton;
		ImageView soldOutImage;
		TextView titleView;
		TextView priceView;
		TextView numView;
		TextView stockView;
		CheckBox checkBox;
	}

	public void loadVisibleImages() {
		int firstIndex = listView.getFirstVisiblePosition();
		int lastIndex = listView.getLastVisiblePosition();
		// Clamps the last index to the final entity, e.g. 5 entities and a last visible position
		// of 6 give 4.
		if (lastIndex >= getCount()) {
			lastIndex = getCount() - 1;
		}
		imageLoader.setVisibleRange(firstIndex, lastIndex);
		imageLoader.resume();
	}

	public void cancelImageTasks() {
		imageLoader.pause();
	}

	/**
	 * Checking stores the position with its product id and drops the position from
	 * checkedPositions; unchecking reverses both. The static checkedPositions is shared by every
	 * adapter instance.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int pos = (Integer) buttonView.getTag();
		if (isChecked) {
			checkedItems.put(pos, entities.get(pos).getId());
			checkedPositions.remove(Integer.valueOf(pos));
		} else {
			checkedItems.remove(pos);
			checkedPositions.add(pos);
		}
		if (mainActivity != null) {
			mainActivity.recalcTotal();
		} else if (carActivity != null) {
			carActivity.recalculatePrice();
		}
	}
}
