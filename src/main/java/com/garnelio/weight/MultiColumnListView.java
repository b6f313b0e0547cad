/*
 * Items keep fixed places in content coordinates, recorded in itemTops, itemBottoms and
 * itemColumns. A placed item is never measured again until onLayout resets the placement after a
 * size or data change. fillViewport places items in order only until every column reaches past the
 * viewport bottom. It then attaches the placed items that overlap the viewport and hands the rest
 * to the scrap pool, and lays the footers out below the longest column. Until every item has been
 * placed, getMaxScrollY stays unbounded, so scrolling down keeps placing more items.
 */
package com.garnelio.weight;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.garnelio.main.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pinterest-like list: each item goes to the bottom of the shortest column, so items of
 * different heights pack into columns. Footer views come below the longest column.
 */
public class MultiColumnListView extends PLA_AbsListView {

	public interface OnRefreshListener {
		void onLoadMore();
	}

	/** False while a load started by reaching the end has not finished. */
	public boolean loadingMoreComplete = true;

	/**
	 * Fixed at construction for the orientation at that time, 2 by default.
	 */
	private final int columnCount;
	private final int columnPaddingLeft;
	private final int columnPaddingRight;
	/**
	 * The next free y in each column, in content coordinates; each starts at the top padding.
	 */
	private final int[] columnBottoms;
	private final ArrayList<View> footerViews = new ArrayList<View>();
	/** Item places in content coordinates, for the measuredCount items placed so far. */
	private int[] itemTops = new int[0];
	private int[] itemBottoms = new int[0];
	private int[] itemColumns = new int[0];
	/**
	 * Items 0 to measuredCount - 1 are placed and the rest are not.
	 */
	private int measuredCount;
	/**
	 * Maps an adapter position to its attached view.
	 */
	private final SparseArray<View> activeViews = new SparseArray<View>();

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
		int columns = a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber, 2);
		// Landscape defaults to the portrait column count.
		int landscapeColumns = a.getInt(R.styleable.PinterestLikeAdapterView_plaLandscapeColumnNumber, columns);
		columnPaddingLeft = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingLeft, 0);
		columnPaddingRight = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingRight, 0);
		a.recycle();
		columnCount = context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE ? landscapeColumns : columns;
		columnBottoms = new int[columnCount];
	}

	public void setOnLoadMoreListener(OnRefreshListener listener) {
		// Replaces any scroll listener set earlier, since the base class holds only one.
		setOnScrollListener(new LoadMoreScrollListener(this, listener));
	}

	public void addFooterView(View view) {
		footerViews.add(view);
		// Footers are children, but positionOf gives -1 for them, so they are never clicked,
		// recycled or counted as items.
		addViewInLayout(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
		requestLayout();
	}

	/**
	 * Drops every item place and goes back to the top; items are placed anew at the next layout.
	 */
	public void clear() {
		dataChanged = true;
		// scrollTo skips scrollContentTo, so nothing is filled or reported until the requested
		// layout runs.
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
		// Only placed items can be selected: with 20 placed, position 50 does nothing.
		if (position >= 0 && position < measuredCount) {
			scrollContentTo(itemTops[position]);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A size change can alter the column width, so all placement is redone. Active views go to
		// scrap first, and the arrays keep their length with only measuredCount reset.
		if (changed || dataChanged) {
			for (int i = activeViews.size() - 1; i >= 0; i--) {
				recycleView(activeViews.keyAt(i), activeViews.valueAt(i));
			}
			activeViews.clear();
			measuredCount = 0;
			Arrays.fill(columnBottoms, getPaddingTop());
			dataChanged = false;
		}
		fillViewport();
	}

	private int columnWidth() {
		// Integer division: 721 px of inner width in 2 columns gives 360 each, leaving 1 px unused
		// on the right.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
	}

	@Override
	void fillViewport() {
		if (adapter == null || getWidth() == 0) {
			return;
		}
		int count = adapter.getCount();
		// The arrays grow to the adapter count and keep their old entries; Arrays.copyOf fills the
		// new slots with zeros.
		if (itemTops.length < count) {
			itemTops = Arrays.copyOf(itemTops, count);
			itemBottoms = Arrays.copyOf(itemBottoms, count);
			itemColumns = Arrays.copyOf(itemColumns, count);
		}
		int top = getScrollY();
		int bottom = top + getHeight();
		// Placing stops once even the shortest column ends below the viewport. With a bottom of
		// 1200 and columns at 1250 and 1180, one more item goes to the second column. A jump far
		// down places every item in between, and each is obtained once to learn its height.
		while (measuredCount < count && columnBottoms[shortestColumn()] < bottom) {
			placeNextItem();
		}
		for (int p = 0; p < measuredCount; p++) {
			// An item is visible when it overlaps the half-open range from top to bottom.
			boolean visible = itemBottoms[p] > top && itemTops[p] < bottom;
			View view = activeViews.get(p);
			if (visible && view == null) {
				// Items placed just above are already in activeViews, so only items that scrolled
				// back into view are obtained here.
				layoutItem(obtainView(p), p, itemColumns[p]);
			} else if (!visible && view != null) {
				recycleView(p, view);
				activeViews.remove(p);
			}
		}
		int y = contentBottom();
		int width = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		for (View footer : footerViews) {
			footer.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// A GONE footer takes no height, so the footers after it move up.
			int height = footer.getVisibility() == GONE ? 0 : footer.getMeasuredHeight();
			footer.layout(getPaddingLeft(), y, getWidth() - getPaddingRight(), y + height);
			y += height;
		}
	}

	private int shortestColumn() {
		int shortest = 0;
		// Ties go to the lower index, so with bottoms [300, 300] the item goes to column 0, and
		// the first items fill from left to right.
		for (int i = 1; i < columnCount; i++) {
			if (columnBottoms[i] < columnBottoms[shortest]) {
				shortest = i;
			}
		}
		return shortest;
	}

	private int contentBottom() {
		// Starts at the top padding, so an empty list still puts footers below the padding.
		int bottom = getPaddingTop();
		for (int columnBottom : columnBottoms) {
			bottom = Math.max(bottom, columnBottom);
		}
		return bottom;
	}

	private void placeNextItem() {
		// The count goes up before layoutItem runs, and the height comes from that measure.
		int position = measuredCount++;
		int column = shortestColumn();
		itemTops[position] = columnBottoms[column];
		itemColumns[position] = column;
		View view = obtainView(position);
		layoutItem(view, position, column);
		itemBottoms[position] = itemTops[position] + view.getMeasuredHeight();
		columnBottoms[column] = itemBottoms[position];
	}

	private void layoutItem(View view, int position, int column) {
		LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(view, -1, lp, true);
		// With a column width of 360 and paddings of 8 and 8, the item is 344 wide and starts 8 px
		// into its column.
		int width = columnWidth() - columnPaddingLeft - columnPaddingRight;
		// A positive layout height is exact; WRAP_CONTENT and MATCH_PARENT are both measured
		// UNSPECIFIED and so take the content height.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int left = getPaddingLeft() + column * columnWidth() + columnPaddingLeft;
		view.layout(left, itemTops[position], left + width, itemTops[position] + view.getMeasuredHeight());
		activeViews.put(position, view);
	}

	@Override
	int positionOf(View child) {
		// SparseArray.indexOfValue compares by reference and returns -1 for headers and footers.
		int index = activeViews.indexOfValue(child);
		return index < 0 ? -1 : activeViews.keyAt(index);
	}

	@Override
	int getMaxScrollY() {
		if (adapter == null || measuredCount < adapter.getCount()) {
			// An unbounded value until every item is placed, so the scroll limit is enforced only
			// after the end of the data has been reached.
			return Integer.MAX_VALUE;
		}
		int bottom = contentBottom() + getPaddingBottom();
		for (View footer : footerViews) {
			bottom += footer.getHeight();
		}
		// This is negative when the content is shorter than the view; callers clamp it with the
		// minimum scroll.
		return bottom - getHeight();
	}
}
