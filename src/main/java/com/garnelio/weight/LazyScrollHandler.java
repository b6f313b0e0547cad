/*
 * Handles message 1, posted by the touch listener after release: it classifies the
 * LazyScrollView's scroll position as bottom, top or middle and reports it to the view's listener
 * when one is set.
 */
package com.garnelio.weight;

import android.os.Handler;
import android.os.Message;

class LazyScrollHandler extends Handler
{
	final LazyScrollView scrollView;

	LazyScrollHandler(LazyScrollView scrollViewMe)
	{
		scrollView = scrollViewMe;
	}

	//根据滚动位置回调监听
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what){
			case 1://滚动到底部
				// Content that fits within the view passes this test at scroll 0, so it reports
				// bottom rather than top.
				if(scrollView.childView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()){
					if (scrollView.scrollListener != null){
						scrollView.scrollListener.onScrollToBottom();
					}
					//滚动到顶部
				}else if(scrollView.getScrollY() == 0){
					if (scrollView.scrollListener != null){
						scrollView.scrollListener.onScrollToTop();
					}
					//中间
				}else{
					if (scrollView.scrollListener != null){
						scrollView.scrollListener.onScrollIdle();
					}
				}
				break;
		}

	}
}
