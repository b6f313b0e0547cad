/*
 * Shows pay options in a focusable popup list that sizes itself to its content. setPayOptions
 * hands the items and an index to the adapter. Tapping a row dismisses the popup and then reports
 * the row position to the registered listener.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garnelio.main.R;

import java.util.List;

/**
 * 支付弹窗
 */
public class LoveCoinPayPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context context;
	private ListView listView;
	private LoveCoinPayOptionAdapter adapter;
	private TextItemAdapter.OnIndexSelectListener listener;

	public LoveCoinPayPopup(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setOnPayOptionSelectedListener(TextItemAdapter.OnIndexSelectListener listener) {
		this.listener = listener;
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.lovecoin_spinner_layout, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// 触摸popupwindow外部，popupwindow消失
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		listView = (ListView) view.findViewById(R.id.lv_lovecoin_pay);
		adapter = new LoveCoinPayOptionAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void setPayOptions(List<String> items, int index) {
		// A null list or an index of -1 leaves the options already shown unchanged.
		if (items == null || index == -1) {
			return;
		}
		adapter.setItems(items, index);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener set, a tap only closes the popup.
		dismiss();
		if (listener != null) {
			listener.onIndexSelected(position);
		}
	}
}
