/*
 * Completes a tab switch once the indicator bar's animation ends. The bar's end offset becomes the
 * start offset for the next animation, and the highlight colour moves from the previously selected
 * tab to the tapped one.
 */
package com.garnelio.code;

import android.view.animation.Animation;
import android.widget.TextView;

import com.garnelio.main.R;

/**
 * 标签动画监听器
 * 处理滑动指示条的动画结束回调
 * 用于CodeClassActivity中的Tab切换动画
 */
class TabAnimationListener implements Animation.AnimationListener {
	/** 分类标签点击监听器引用 */
	final CategoryTabClickListener clickListener;
	/** 当前标签的TextView引用 */
	private final TextView tabView;

	/**
	 * 构造函数
	 * @param clickListener 分类标签点击监听器
	 * @param tabView 标签的TextView引用
	 */
	TabAnimationListener(CategoryTabClickListener clickListener, TextView tabView) {
		this.clickListener = clickListener;
		this.tabView = tabView;
	}

	/**
	 * 动画开始回调
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * 动画重复回调
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * 动画结束回调
	 * 更新Tab基准偏移位置和当前选中Tab
	 * @param animation 动画对象
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// Without this, the next animation would start from the old tab's position.
		clickListener.activity.tabBaseOffset = clickListener.activity.currentOffset;

		// Skipped on the first selection, when no tab is selected yet, and when the same view is
		// highlighted again.
		if (clickListener.activity.selectedTab != null && tabView != clickListener.activity.selectedTab) {
			clickListener.activity.selectedTab.setTextColor(clickListener.activity.getResources().getColor(R.color.codeclass_textcolor));
		}
		tabView.setTextColor(clickListener.activity.getResources().getColor(R.color.head_text));
		clickListener.activity.selectedTab = tabView;
	}
}
