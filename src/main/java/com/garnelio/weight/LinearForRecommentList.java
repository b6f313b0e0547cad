/*
 * Builds a reply list from an adapter that shows only the first two items, plus a right-aligned
 * text reporting how many more remain, whose clicks go to ReplyExpandClickListener with this
 * layout. setAdapter rebuilds everything through populateViews.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.main.R;

/**
 * 装展开或者收起布局
 * 
 */
public class LinearForRecommentList extends LinearLayout {

	private BaseAdapter adapter;
	private LinearLayout container;
	private View moreView;
	private int count;

	public LinearForRecommentList(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public LinearForRecommentList(Context context) {
		super(context);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter, Context context) {
		this.adapter = adapter;
		populateViews(context);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	/**
	 * 显示主体
	 */
	public void populateViews(final Context context) {
		count = adapter.getCount();
		removeAllViews();
		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);
			// Items from index 2 on are added as GONE, so they keep their place among the children
			// but take no space until made visible.
			if (i < 2) {
				v.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.GONE);
			}
			v.clearFocus();
			addView(v, i);
		}
		// No expand text is added for two items or fewer, since all of them are already visible.
		if (count > 2) {
			TextView textView = new TextView(getContext());
			textView.setTextColor(getContext().getResources().getColor(
					R.color.head_text));
			textView.setTextSize(14f);
			textView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.RIGHT);
			// With 5 items this reads 更多3条回复..., and the text is added at index count, after all
			// item views.
			textView.setText("更多" + (count - 2) + "条回复...");
			textView.setOnClickListener(new ReplyExpandClickListener(this));
			textView.clearFocus();
			addView(textView, count);
		}
		clearFocus();

		Log.v("countTAG", "" + count);

	}

	private boolean moreViewShown = false;

	public void setMoreView(View moreView) {
		this.moreView = moreView;
		moreViewShown = true;
	}

}
