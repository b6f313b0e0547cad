/*
 * Handles a tap on a category tab by lining up the target page beside the page now shown, then
 * starting a refresh on the current page's pull view. Moving to an earlier tab starts a header
 * refresh, and moving to a later tab starts a footer refresh. Pages skipped in between are
 * collapsed to zero height. The new index and indicator offset are then stored in the activity,
 * and the bar animation is started, with TabAnimationListener completing the selection when it
 * ends.
 */
package com.garnelio.code;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnelio.anim.ModelfiveBarAnimation;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.weight.PullToRefreshProView;

/**
 * 分类标签点击监听器
 * 处理Tab切换动画和刷新逻辑
 * 用于CodeClassActivity中的分类标签点击事件
 */
class CategoryTabClickListener implements View.OnClickListener {
	/** 外部Activity引用 */
	final CodeClassActivity activity;
	/** 当前标签的TextView引用 */
	private final TextView tabView;

	/**
	 * 构造函数
	 * @param activity Activity引用
	 * @param tabView 标签的TextView引用
	 */
	CategoryTabClickListener(CodeClassActivity activity, TextView tabView) {
		this.activity = activity;
		this.tabView = tabView;
	}

	/**
	 * 点击事件处理方法
	 * 根据点击的标签位置和当前位置，决定刷新方向
	 * 向上切换时触发头部刷新，向下切换时触发底部刷新
	 * @param v 点击的View对象
	 */
	@Override
	public void onClick(View v) {
		// The position comes from the tab's view tag, which must hold an Integer; a null tag fails
		// on unboxing.
		int position = (Integer) tabView.getTag();
		// Tapping the tab already shown does nothing, not even the indicator animation.
		if (activity.currentIndex != position) {
			if (activity.currentIndex > position) {
				// Target more than one page above, e.g. current 3 and target 0: page 0 gets full
				// page height, and pages 1 and 2 get zero height and zero top margin.
				if (activity.currentIndex - position > 1) {
					PullToRefreshProView pullView = activity.pullViews.get(position);

					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pullView.getLayoutParams();
					layoutParams.height = activity.pageHeight;
					pullView.setLayoutParams(layoutParams);
					((ScrollView) pullView.getChildAt(1)).smoothScrollTo(0, 0);

					for (int i = position + 1; i < activity.currentIndex; i++) {
						pullView = activity.pullViews.get(i);
						layoutParams = (LinearLayout.LayoutParams) pullView.getLayoutParams();
						layoutParams.height = 0;
						layoutParams.topMargin = 0;
						pullView.setLayoutParams(layoutParams);
					}
				} else {
					// Adjacent page above gets full height and a negative top margin of one page
					// height.
					PullToRefreshProView pullView = activity.pullViews.get(position);

					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pullView.getLayoutParams();
					layoutParams.height = activity.pageHeight;
					layoutParams.topMargin = -activity.pageHeight;
					pullView.setLayoutParams(layoutParams);
					((ScrollView) pullView.getChildAt(1)).smoothScrollTo(0, 0);
				}

				// The header listener of the page being left receives the target page and index
				// before the refresh starts; it must be a CodeClassActivity.PullRefreshListener or
				// the cast fails.
				PullToRefreshProView pullView = activity.pullViews.get(activity.currentIndex);
				CodeClassActivity.PullRefreshListener listener = (CodeClassActivity.PullRefreshListener) pullView.getOnHeaderRefreshListener();
				listener.setPrevPull(activity.pullViews.get(position));
				listener.setRetryCount(position);
				pullView.startHeaderRefresh();
			} else {
				// Target more than one page below, e.g. from 1 to 4: page 4 gets full height and
				// pages 2 and 3 get zero height, with their top margins left as they are.
				if (position - activity.currentIndex > 1) {
					PullToRefreshProView pullView = activity.pullViews.get(position);

					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pullView.getLayoutParams();
					layoutParams.height = activity.pageHeight;
					pullView.setLayoutParams(layoutParams);
					((ScrollView) pullView.getChildAt(1)).smoothScrollTo(0, 0);

					for (int i = activity.currentIndex + 1; i < position; i++) {
						pullView = activity.pullViews.get(i);
						layoutParams = (LinearLayout.LayoutParams) pullView.getLayoutParams();
						layoutParams.height = 0;
						pullView.setLayoutParams(layoutParams);
					}
				} else {

					PullToRefreshProView pullView = activity.pullViews.get(position);

					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pullView.getLayoutParams();
					layoutParams.height = activity.pageHeight;
					pullView.setLayoutParams(layoutParams);
					((ScrollView) pullView.getChildAt(1)).smoothScrollTo(0, 0);
				}

				// Only the index is handed to the footer listener; the header path also passes the
				// target page.
				PullToRefreshProView pullView = activity.pullViews.get(activity.currentIndex);
				CodeClassActivity.PullRefreshListener listener = (CodeClassActivity.PullRefreshListener) pullView.getOnFooterRefreshListener();
				listener.setRetryCount(position);
				pullView.startFooterRefresh();
			}

			// The index changes before the animation runs, so a later tap compares against the new
			// tab even while the bar is still moving.
			activity.currentIndex = position;
			// 65 dp per tab plus 13 dp, e.g. tab 2 gives dpToPx(143).
			activity.currentOffset = DensityUtil.dpToPx(activity, position * 65 + 13);
			// The bar animates from tabBaseOffset to currentOffset; tabBaseOffset catches up only
			// when TabAnimationListener sees the animation end.
			ModelfiveBarAnimation rotateAnimation = new ModelfiveBarAnimation(activity, activity.leftLayoutBar, activity.tabBaseOffset, activity.currentOffset);
			activity.leftLayoutBar.startAnimation(rotateAnimation);
			rotateAnimation.setAnimationListener(new TabAnimationListener(this, tabView));
		}

	}
}
