/*
 * Base list adapter that shows items of any type as one-line text rows in a dropdown, using each
 * item's toString(). The list starts empty and is replaced whole by setItems. getView inflates a
 * single row layout and keeps its label in an ItemViewHolder stored as the view's tag, so recycled
 * rows skip findViewById.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnelio.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉单条目文字显示Adapter
 */
public abstract class TextItemAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	private List<T> items;

	public TextItemAdapter(Context context) {
		this.items = new ArrayList<T>();
		this.initInflater(context);
	}

	// 传递显示条目list，以及选中位置
	public void setItems(List<T> items, int selectedIndex) {
		this.items = items;
		// Clamps selectedIndex into the list's range: -2 becomes 0, and 7 with five items becomes
		// 4. With an empty list it ends at -1.
		selectedIndex = selectedIndex < 0 ? 0 : selectedIndex;
		if (selectedIndex >= this.items.size()) {
			selectedIndex = this.items.size() - 1;
		}
	}

	// 单击选中时的监听对象
	public static interface OnIndexSelectListener {
		void onIndexSelected(int index);
	}

	private void initInflater(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View item, ViewGroup parent) {
		ItemViewHolder itemHolder;
		if (item == null) {
			item = inflater.inflate(R.layout.lovecoin_spinner_item, null);
			itemHolder = new ItemViewHolder();
			itemHolder.label = (TextView) item.findViewById(R.id.txt_pay_item);
			item.setTag(itemHolder);
		} else {
			itemHolder = (ItemViewHolder) item.getTag();
		}

		// getItem already returns the toString() text, so this cast to String holds for any T.
		final String itemText = (String) this.getItem(position);
		itemHolder.label.setText(itemText);
		return item;

	}

	// item 添加文本的类
	public static class ItemViewHolder {
		public TextView label;
	}

}
