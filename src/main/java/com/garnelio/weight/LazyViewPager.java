/*
 * Pages live in a horizontal strip, page n at n widths from the left, and the pager scrolls over
 * it. The pager never adds children itself, so the adapter's instantiateItem must add each page
 * view to this container for it to be measured and laid out. populate keeps the adapter's pages in
 * step with curItem. It runs on adapter changes, on jumps, on each drag step toward a neighbour,
 * and once settling ends, when it drops the neighbour. Touch moves through IDLE, then DRAGGING
 * once the finger passes the horizontal slop, then SETTLING, where the Scroller animates to the
 * chosen page, and then back to IDLE in computeScroll.
 */
package com.garnelio.weight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pager that builds a page only when it is shown: the current page, plus the neighbour a drag
 * is revealing. The adapter is thus asked for each page just before the user sees it. A drag of
 * a third of the width turns the page; setCanScroll(false) turns dragging off.
 */
public class LazyViewPager extends ViewGroup {

	/**
	 * Scroll offsets come from onScrollChanged, selection comes from a jump or a release, and
	 * state changes carry the values 0, 1 and 2 below.
	 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	/**
	 * Pairs the adapter's key object with its page position; children are matched to it through
	 * isViewFromObject.
	 */
	static class ItemInfo {
		Object object;
		int position;
	}

	/**
	 * Carries curItem and the adapter's own saved state, which may be null, through instance
	 * saving.
	 */
	public static class SavedState extends View.BaseSavedState {
		int position;
		Parcelable adapterState;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			position = in.readInt();
			adapterState = in.readParcelable(loader);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		/**
		 * Parcelable types need a public static CREATOR field for the system to rebuild them from
		 * a Parcel.
		 */
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
				.newCreator(new SavedStateCreator());
	}

	/**
	 * These values go unchanged to onPageScrollStateChanged.
	 */
	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;
	/**
	 * Used to keep items ordered after each populate.
	 */
	private static final PageComparator COMPARATOR = new PageComparator();

	private PagerAdapter adapter;
	/**
	 * The page the pager rests on. It changes at release time, before the settle animation ends,
	 * so during SETTLING it already names the target page.
	 */
	private int curItem;
	/**
	 * Holds at most two entries after populate, for curItem and one neighbour.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private boolean canScroll = true;
	private OnPageChangeListener pageChangeListener;
	private int scrollState = SCROLL_STATE_IDLE;
	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * downX and downY come from ACTION_DOWN for the slop test. lastX is the last x already
	 * applied, so each move scrolls only by the new distance.
	 */
	private float downX, downY, lastX;

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Drops the pages of the old adapter and shows page position of the new one.
	 */
	public void setAdapterWithPosition(PagerAdapter adapter, int position) {
		// The old adapter is bracketed by startUpdate and finishUpdate, so it can batch the
		// removal of all its pages.
		if (this.adapter != null) {
			this.adapter.startUpdate(this);
			for (ItemInfo info : items) {
				this.adapter.destroyItem(this, info.position, info.object);
			}
			this.adapter.finishUpdate(this);
			items.clear();
		}
		this.adapter = adapter;
		// position is not clamped. An out-of-range value builds no page, because addItem skips it,
		// yet curItem still keeps it.
		curItem = position;
		// extra equals curItem here, so only one page is built.
		populate(position);
		// Before the first layout, getWidth() is 0 and this scrolls to 0; onLayout later scrolls
		// to curItem's page while idle.
		scrollTo(curItem * getWidth(), 0);
	}

	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// Clamps to valid pages: with 5 pages, 7 becomes 4 and -2 becomes 0.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		// Stops any settle animation. The next computeScroll sees the Scroller finished and, if
		// the state was SETTLING, returns it to IDLE.
		scroller.forceFinished(true);
		boolean changed = item != curItem;
		curItem = item;
		populate(item);
		scrollTo(item * getWidth(), 0);
		// Only a real change notifies the listener; no scroll-state callback is made for a jump.
		if (changed && pageChangeListener != null) {
			pageChangeListener.onPageSelected(item);
		}
	}

	/**
	 * Keeps the pages of curItem and extra (the page being revealed) and drops the others.
	 */
	private void populate(int extra) {
		if (adapter == null) {
			return;
		}
		adapter.startUpdate(this);
		// Goes backward so removing by index does not skip the next entry.
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo info = items.get(i);
			if (info.position != curItem && info.position != extra) {
				adapter.destroyItem(this, info.position, info.object);
				items.remove(i);
			}
		}
		addItem(curItem);
		addItem(extra);
		Collections.sort(items, COMPARATOR);
		for (ItemInfo info : items) {
			if (info.position == curItem) {
				// The adapter learns which page is primary on every populate, even when it is
				// unchanged.
				adapter.setPrimaryItem(this, curItem, info.object);
			}
		}
		adapter.finishUpdate(this);
	}

	private void addItem(int position) {
		// Skips positions past either end, such as -1 or the page count, so callers can pass
		// curItem ± 1 without checks.
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		// A page already built is kept, not instantiated twice.
		for (ItemInfo info : items) {
			if (info.position == position) {
				return;
			}
		}
		ItemInfo info = new ItemInfo();
		info.position = position;
		info.object = adapter.instantiateItem(this, position);
		items.add(info);
	}

	/**
	 * A linear scan over at most two entries. Children that no entry claims return null and are
	 * not laid out by onLayout.
	 */
	private ItemInfo infoForChild(View child) {
		for (ItemInfo info : items) {
			if (adapter.isViewFromObject(child, info.object)) {
				return info;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) gives the spec's size under AT_MOST or EXACTLY and 0 under
		// UNSPECIFIED. Every page is then measured to exactly the pager's size.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo info = adapter == null ? null : infoForChild(child);
			if (info != null) {
				// Page n spans n to n+1 widths: with width 720, page 3 runs from 2160 to 2880.
				child.layout(info.position * width, 0, (info.position + 1) * width, b - t);
			}
		}
		// Only while idle, so a layout during a drag or a settle does not snap the scroll
		// position.
		if (scrollState == SCROLL_STATE_IDLE) {
			scrollTo(curItem * width, 0);
		}
	}

	private void setScrollState(int state) {
		// Repeated calls with the same state, such as one per move event, notify only once.
		if (scrollState != state) {
			scrollState = state;
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With scrolling off or no adapter, children get every event.
		if (!canScroll || adapter == null) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			downY = ev.getY();
			// A touch during the settle animation catches the page where it is and goes on
			// dragging from there. curItem already names the target page at that point.
			if (scrollState == SCROLL_STATE_SETTLING) {
				scroller.forceFinished(true);
				setScrollState(SCROLL_STATE_DRAGGING);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			// Dragging starts only when the finger has moved past the slop and more sideways than
			// up or down, so vertical gestures reach the children.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				// lastX restarts here, so the first drag step does not jump by the slop distance.
				lastX = ev.getX();
				setScrollState(SCROLL_STATE_DRAGGING);
			}
		}
		// Once dragging, the rest of the gesture comes to onTouchEvent.
		return scrollState == SCROLL_STATE_DRAGGING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll || adapter == null) {
			return false;
		}
		int width = getWidth();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			setScrollState(SCROLL_STATE_DRAGGING);
			// The scroll is limited to one page on either side of curItem. With width 720, curItem
			// 2 and 3 pages, x stays between 720 and 1440.
			int min = Math.max(0, curItem - 1) * width;
			int max = Math.min(adapter.getCount() - 1, curItem + 1) * width;
			// A finger moving left by 30 px gives lastX - x = 30 and so scrolls 30 px further
			// right.
			int x = Math.max(min, Math.min(max, getScrollX() + (int) (lastX - ev.getX())));
			lastX = ev.getX();
			// Build the neighbour that is coming into view.
			if (x != curItem * width) {
				// Populating toward one side also destroys the neighbour on the other side, if the
				// drag has crossed back over curItem.
				populate(x > curItem * width ? curItem + 1 : curItem - 1);
			}
			scrollTo(x, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int offset = getScrollX() - curItem * width;
			int target = curItem;
			// A third of the width decides the page. With width 720 the threshold is 240: an
			// offset of 300 goes forward and -100 stays. The drag limit means the chosen page
			// always exists.
			if (offset > width / 3) {
				target = curItem + 1;
			} else if (offset < -width / 3) {
				target = curItem - 1;
			}
			// A tap with no movement also ends here, with a distance of 0, and computeScroll
			// returns to IDLE on the next frame.
			setScrollState(SCROLL_STATE_SETTLING);
			// Uses the Scroller's default duration; computeScroll applies each step.
			scroller.startScroll(getScrollX(), 0, target * width - getScrollX(), 0);
			invalidate();
			if (target != curItem) {
				curItem = target;
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(target);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The width guard avoids dividing by zero before layout.
		if (pageChangeListener != null && getWidth() > 0) {
			// With width 720 and l = 1000, position is 1, offsetPixels is 280 and the offset is
			// about 0.389.
			int position = l / getWidth();
			int offsetPixels = l - position * getWidth();
			pageChangeListener.onPageScrolled(position, (float) offsetPixels / getWidth(), offsetPixels);
		}
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame scrolls one step and asks for another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (scrollState == SCROLL_STATE_SETTLING) {
			setScrollState(SCROLL_STATE_IDLE);
			// Passing curItem as extra drops the neighbour the drag had built.
			populate(curItem);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = curItem;
		if (adapter != null) {
			// adapterState stays null if there is no adapter or the adapter saves nothing.
			state.adapterState = adapter.saveState();
		}
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from onSaveInstanceState above.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		if (adapter != null) {
			adapter.restoreState(saved.adapterState, null);
			setCurrentItem(saved.position);
		} else {
			// Without an adapter, only curItem is set, with no populate or listener call.
			curItem = saved.position;
		}
	}
}
