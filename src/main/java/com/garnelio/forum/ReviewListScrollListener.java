/*
 * Loads the next page of comments when the list is scrolled to its end and comes to rest. onScroll
 * sets reachedEnd once the last of more than two items is visible. onScrollStateChanged then acts
 * only in the idle state while the adapter's isLastItem flag is clear, and it sets that flag to
 * block further loads while it stays set.
 */
package com.garnelio.forum;

import android.view.View;
import android.widget.AbsListView;

class ReviewListScrollListener implements AbsListView.OnScrollListener {
	final ForumDetailFragment fragment;
	boolean reachedEnd;

	ReviewListScrollListener(ForumDetailFragment forumDetailFragment) {
		fragment = forumDetailFragment;
		reachedEnd = false;
	}

	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		if ((fragment.replyAdapter.isLastItem) || (!reachedEnd)
				|| (paramInt != 0))
			return;
		fragment.replyAdapter.isLastItem = true;
		fragment.footLoadTv.setVisibility(View.GONE);
		fragment.footLoadingLayout.setVisibility(View.VISIBLE);
		// With replyPage 1 of 3, the page becomes 2 and is requested through loadReviewsPage while
		// the fragment is refreshing, and through loadReplies otherwise.
		if (fragment.replyPageCount > fragment.replyPage) {
			fragment.replyPage = (1 + fragment.replyPage);
			if (fragment.isRefreshing) {
				fragment.loadReviewsPage();
			} else {
				fragment.loadReplies();
			}
		} else {
			fragment.footLoadTv.setVisibility(View.VISIBLE);
			fragment.footLoadingLayout.setVisibility(View.GONE);
			fragment.footLoadTv.setText("所有评论加载完毕");
		}
		reachedEnd = false;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		// The sum equals the total when the last row is visible; for example, first position 7
		// plus 3 visible rows equals a total of 10.
		if ((paramInt3 > 2) && (paramInt1 + paramInt2 == paramInt3))
			reachedEnd = true;
	}
}
