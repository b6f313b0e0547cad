// Replacement for the row view of the SwipeMenuListView library (com.baoyz.swipemenulistview, not
// on Maven Central): a list row that holds the adapter's own view and, to its right, the row's
// swipe menu; swiping scrolls the row to the left to show the menu. a() tells whether the menu is
// open (the short name the app calls).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuLayout extends ViewGroup {

	private static final int SETTLE_DURATION = 250;

	private final SwipeMenuListView listView;
	private final SwipeMenu menu;
	private final LinearLayout menuView;
	private final Scroller scroller;
	private final int menuWidth;
	private View contentView;
	private int position;
	private boolean open;

	SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		Context context = listView.getContext();
		scroller = new Scroller(context);
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		int width = 0;
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(context);
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			if (item.getTitleSize() > 0) {
				button.setTextSize(item.getTitleSize());
			}
			button.setTextColor(item.getTitleColor());
			button.setBackgroundDrawable(item.getBackground());
			button.setOnClickListener(new MenuItemClickListener(i));
			menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
					LinearLayout.LayoutParams.MATCH_PARENT));
			width += item.getWidth();
		}
		menuWidth = width;
		this.contentView = contentView;
		addView(contentView);
		addView(menuView);
	}

	/** Whether the menu is open (or opening). */
	public boolean a() {
		return open;
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		removeView(contentView);
		contentView = view;
		addView(contentView, 0);
	}

	SwipeMenu getMenu() {
		return menu;
	}

	int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	int getMenuWidth() {
		return menuWidth;
	}

	/** Follows the finger: offset is how far the row is pushed left, kept within the menu. */
	void swipeTo(int offset) {
		scroller.forceFinished(true);
		scrollTo(Math.max(0, Math.min(offset, menuWidth)), 0);
	}

	/** Opens the menu if more than half of it shows, else closes it. */
	void settle() {
		if (getScrollX() > menuWidth / 2) {
			smoothOpen();
		} else {
			smoothClose();
		}
	}

	void smoothOpen() {
		open = true;
		smoothScrollTo(menuWidth);
	}

	void smoothClose() {
		open = false;
		smoothScrollTo(0);
	}

	void closeNow() {
		open = false;
		scroller.forceFinished(true);
		scrollTo(0, 0);
	}

	private void smoothScrollTo(int x) {
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
				params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = contentView.getMeasuredHeight();
		contentView.layout(0, 0, width, height);
		menuView.layout(width, 0, width + menuWidth, height);
	}

	private class MenuItemClickListener implements View.OnClickListener {
		private final int index;

		MenuItemClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			listView.onMenuItemClick(SwipeMenuLayout.this, index);
		}
	}
}
