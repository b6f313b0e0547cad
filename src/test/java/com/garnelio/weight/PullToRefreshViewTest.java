/*
 * Checks PullToRefreshView's header gesture on a 40-row ListView. The test class is its own
 * refresh listener and counts calls in refreshes. drag feeds raw touch events to the view, and the
 * main looper is then idled so scroll animations can settle. A long drag must refresh once and
 * hold the header open until onHeaderRefreshComplete; a drag of one header height must spring back
 * with no refresh.
 */
package com.garnelio.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshViewTest implements PullToRefreshView.OnHeaderRefreshListener {

	private PullToRefreshView pull;
	private ListView list;
	private int refreshes;

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshes++;
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pull = new PullToRefreshView(activity, null);
		list = new ListView(activity);
		String[] rows = new String[40];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = "row " + i;
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		pull.addView(list);
		// what inflating <PullToRefreshView><ListView/></PullToRefreshView> does
		pull.onFinishInflate();
		pull.setOnHeaderRefreshListener(this);
		activity.setContentView(pull);
		// Runs queued main-looper work so the view is laid out before the tests read headerHeight.
		idle(100);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Drags a finger down from y=50 by the given distance, in steps of 5 px, and lifts it. */
	private void drag(int distance) {
		// All events share one down time. Moves come every 5 px, so for distance 12 the moves go
		// to y=55 and y=60, and the finger lifts at 60.
		long down = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
		int y = 50;
		for (int moved = 5; moved <= distance; moved += 5) {
			y = 50 + moved;
			pull.dispatchTouchEvent(MotionEvent.obtain(down, down + moved, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(down, down + distance + 10, MotionEvent.ACTION_UP, 100, y, 0));
		// Gives the spring-back or open-header scroll time to finish before the assertions.
		idle(300);
	}

	@Test
	public void pullPastTheHeaderRefreshesAndCompletingRestoresTheList() {
		assertTrue(pull.headerHeight > 0);
		assertEquals(0, pull.getScrollY());

		// Four header heights is far enough to trigger a refresh, unlike the one-height drag in
		// the other test.
		drag(4 * pull.headerHeight);

		assertEquals(1, refreshes);
		assertTrue(pull.refreshing);
		// the header stays in view while the refresh runs
		assertEquals(-pull.headerHeight, pull.getScrollY());

		pull.onHeaderRefreshComplete();
		idle(300);

		assertFalse(pull.refreshing);
		// Completing scrolls the header back out of view, so the list sits at the top again.
		assertEquals(0, pull.getScrollY());
		assertEquals(ILoadingLayout.State.RESET, pull.headerLayout.getState());
		assertEquals(0, list.getFirstVisiblePosition());
	}

	@Test
	public void shortPullSpringsBackWithoutRefreshing() {
		drag(pull.headerHeight);

		assertEquals(0, refreshes);
		assertFalse(pull.refreshing);
		assertEquals(0, pull.getScrollY());
	}
}
