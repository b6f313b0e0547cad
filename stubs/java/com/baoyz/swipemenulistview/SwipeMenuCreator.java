// Replacement for com.baoyz.swipemenulistview.SwipeMenuCreator (SwipeMenuListView library, not on
// Maven Central): fills the swipe menu of each row of a SwipeMenuListView.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
