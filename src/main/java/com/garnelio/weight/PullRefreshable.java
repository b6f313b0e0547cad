/*
 * Declares what a pull-to-refresh container exposes: a refresh listener, separate switches for
 * pull-down refresh, pull-up load and automatic loading on reaching the bottom, access to the
 * header and footer loading layouts and to the wrapped view, a last-updated label, and calls that
 * start a refresh or load from code.
 */
package com.garnelio.weight;

import android.view.View;

/**
 * 可刷新接口
 */
public interface PullRefreshable<T extends View> {

    /**
     * The listener is typed with the same T as the wrapped view returned by getRefreshableView.
     */
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<T> refreshListener);

    /**
     * 设置下来刷新是否可用
     * 
     * @param pullRefreshEnabled true执行下拉刷新/false不执行下拉刷新
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled);

    /**
     * 设置上拉刷新是否可用
     * 
     * @param pullLoadEnabled true执行上拉刷新/false不执行上拉刷新
     */
    public void setPullLoadEnabled(boolean pullLoadEnabled);

    /**
     * 设置滚动到底自动刷新是否可用
     * 
     * @param scrollLoadEnabled true执行自动刷新/false不执行自动刷新
     */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled);

    /**
     * 获取是否开启下拉刷新
     */
    public boolean isPullRefreshEnabled();

    /**
     * 获取是否开启上拉刷新
     */
    public boolean isPullLoadEnabled();

    /**
     * 获取是否开启自动加载
     */
    public boolean isScrollLoadEnabled();

    /**
     * 获取用户指定的下拉刷新布局
     */
    public LoadingLayout getHeaderLoadingLayout();

    /**
     * 获取用户指定的上拉刷新布局
     */
    public LoadingLayout getFooterLoadingLayout();
    
    /**
     * 获取可刷新的View
     */
    public T getRefreshableView();

    /**
     * 设置刷新label
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * 执行刷新方法
     */
    public void doPullRefresh();
    
    
    /**
     * 执行加载方法
     */
    public void doPullLoad();
}
