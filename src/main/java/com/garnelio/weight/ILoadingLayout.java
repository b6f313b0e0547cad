package com.garnelio.weight;

/**
 * State values drive the header and footer views. Of the layouts here, only the footer gives
 * NO_MORE_DATA its own handler.
 */
public interface ILoadingLayout {

	/**
	 * 状态枚举
	 * 
	 */
	public enum State {
		NONE,

		/**
		 * 重置状态
		 */
		RESET,

		/**
		 * 下拉过程中状态
		 */
		PULL_TO_REFRESH,

		/**
		 * 释放刷新(加载)状态
		 */
		RELEASE_TO_REFRESH,

		/**
		 * 刷新(加载)状态
		 */
		REFRESHING,

		/**
		 * 已弃用
		 */
		@Deprecated
		LOADING,
		/**
		 * 数据全部加载完毕
		 */
		NO_MORE_DATA
	}

	/**
	 * 获取当前状态
	 * 
	 * @return
	 */
	public State getState();

	/**
	 * 设置当前状态
	 * 
	 * @param state
	 */
	public void setState(State state);

	/**
	 * 当Pull的长度进行改变时调用这个函数，一般用于实现下拉过程中的动画
	 * 
	 * @param delta
	 */
	public void onPull(float delta);

	/**
	 * 获取当前内容高度，用于进行长度计算处理
	 * 
	 * @return
	 */
	public int getContentSize();
}
