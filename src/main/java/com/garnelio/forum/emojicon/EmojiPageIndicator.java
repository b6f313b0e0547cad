/*
 * Builds a row of small indicator views, one per data item, inside a LinearLayout found in the
 * given root view, and keeps them in step with a ViewPager found in the same root. Construction
 * only stores the ids. setData or setDataWithBackground must run before any page change, because
 * they look up the pager, attach the shared IndicatorPageListener and create the indicators array
 * that the listener walks on every page selection. Size and margin settings are read only when
 * indicators are built, so setItemSizeAndMargins must come before setData to take effect.
 */
package com.garnelio.forum.emojicon;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnelio.main.R;

import java.util.List;

public class EmojiPageIndicator {
	
	
	private ViewPager viewPager;
	private EmojiconPagerAdapter pagerAdapter;
	/**
	 * Resource ids that can serve as indicator drawables; this class reads only the oval pair, and
	 * only once, to seed selectedDrawable and unselectedDrawable during construction.
	 */
	public int selectedOvalRes=R.drawable.shape_indicator_oval_selected;
	public int unselectedOvalRes=R.drawable.shape_indicator_oval_unselected;
	public int selectedRectRes=R.drawable.shape_indicator_rectangle_selected;
	public int unselectedRectRes=R.drawable.shape_indicator_rectangle_unselected;
	
	/**
	 * Default indicator size and margins, copied into the item fields below during construction,
	 * so assigning them afterwards changes nothing in later builds.
	 */
	public int defaultWidth=20;
	public int defaultHeight=20;
	public  int defaultMarginLeft=0;
	public  int defaultMarginTop=0;
	public  int defaultMarginRight=20;
	public int defaultMarginBottom=0;
	public int backgroundHeight=40;
	public int spacing=5;
	public int paddingLeft=0;
	public int paddingTop=0;
	public int textSize=15;
	public int paddingRight=0;

	/**
	 * Read by IndicatorPageListener: when true and the activity is a SwipeBaseActivity, swipe-back
	 * is turned off on every page selection.
	 */
	boolean swipeLocked=false;
	/**
	 * Field initializers run in declaration order, so these start as the oval resources declared
	 * above; setupIndicators replaces them only with non-zero ids.
	 */
	int selectedDrawable=selectedOvalRes;
	int unselectedDrawable=unselectedOvalRes;
	private List<Object> items;
	/**
	 * 指示器
	 */
	View[] indicators;
	/**
	 * Used to create the indicator views, and checked by the listener for a SwipeBaseActivity
	 * host.
	 */
	Activity activity;
	/**
	 * 指示器
	 */
	private LinearLayout indicatorContainer;
	private RelativeLayout backgroundLayout;
	private View rootView;
	private int pagerId;
	private int containerId;
	/**
	 * Size and margins applied to each indicator in setupIndicators; changed only through
	 * setItemSizeAndMargins.
	 */
	private int itemWidth=defaultWidth;
	private int itemHeight=defaultHeight;
	private int itemMarginLeft=defaultMarginLeft;
	private int itemMarginTop=defaultMarginTop;
	private int itemMarginRight=defaultMarginRight;
	private int itemMarginBottom=defaultMarginBottom;
	
	private int currentIndex=0;
	
	
	/**
	 * 页数监听器
	 */
	private ViewPager.OnPageChangeListener pageListener=new IndicatorPageListener(this);
	
	/**
	 * Only stores references; no view is looked up here, so the ids need not resolve until setData
	 * runs.
	 */
	public EmojiPageIndicator(Activity ctx,View view,int pagerId,int containerId,boolean swipeLocked){
		this.activity=ctx;
		this.rootView=view;
		this.pagerId=pagerId;
		this.containerId=containerId;
		this.swipeLocked=swipeLocked;
	}
	
	/**
	 * Attaches the pager listener first, then builds one indicator per item. The list only
	 * supplies the count, and a null list fails at items.size(). Example: three items with
	 * drawables 0 and 0 give three views using the current oval resources, the first drawn as
	 * selected.
	 */
	@SuppressWarnings("rawtypes")
	public void setData(List items,int selectedDrawable,int unselectedDrawable){
		this.items=items;
		bindViewPager();
		setupIndicators( selectedDrawable, unselectedDrawable);
	}
	
	
	/*
	 * Set data and set the backgroundLayout with the backgound Resource given
	 */
	@SuppressWarnings("rawtypes")
	public void setDataWithBackground(List items,int selectedDrawable,int unselectedDrawable,int backgroundRes){
		this.items=items;
		bindViewPager();
		setupIndicators( selectedDrawable, unselectedDrawable);
		// The background is set on the view found by pagerId, the same one setBackgroundRes
		// targets.
		rootView.findViewById(pagerId).setBackgroundResource(backgroundRes);
	}

	
	
	/**
	 * Looks the pager view up on each call, so it works any time after construction as long as the
	 * id exists under rootView.
	 */
	public void setBackgroundRes(int resId){
		rootView.findViewById(pagerId).setBackgroundResource(resId);
	}
	
	private void buildIndicators(){
		indicatorContainer = (LinearLayout) rootView.findViewById(containerId);
        indicators=new View[items.size()];
        indicatorContainer.removeAllViews();
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth, itemHeight); 
		params.setMargins(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom);
		for(int i=0;i<indicators.length;i++){
			indicators[i]=new View(activity);
			if(i==0){			//选中第一个
				indicators[i].setBackgroundResource(selectedDrawable);
			}else{
				indicators[i].setBackgroundResource(unselectedDrawable);
			}
			indicators[i].setLayoutParams(params);
			indicatorContainer.addView(indicators[i]);
		}
	}
	
	/**
	 * Only stores the values; indicators already built keep their old LayoutParams until setData
	 * runs again.
	 */
	public void setItemSizeAndMargins(int width,int height,int marginLeft,int marginTop,int marginRight,int marginBottom){
		 itemWidth=width;
		 itemHeight=height;
		 itemMarginLeft=marginLeft;
		 itemMarginTop=marginTop;
		 itemMarginRight=marginRight;
		 itemMarginBottom=marginBottom;
	}
	
	
	/**
	 * Rebuilds the row from scratch: removeAllViews drops any earlier indicators and the array is
	 * replaced. Index 0 is always drawn as selected, whatever page the pager currently shows. A
	 * zero argument keeps the current drawable.
	 */
	private void setupIndicators(int selectedDrawable ,int unselectedDrawable){
		
		if(selectedDrawable!=0)this.selectedDrawable=selectedDrawable;
		if(unselectedDrawable!=0)this.unselectedDrawable=unselectedDrawable;
		indicatorContainer = (LinearLayout) rootView.findViewById(containerId);
        indicators=new View[items.size()];
        indicatorContainer.removeAllViews();
		// One LayoutParams instance is shared by every indicator, so all of them get identical
		// size and margins.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth, itemHeight); 
		params.setMargins(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom);
		for(int i=0;i<indicators.length;i++){
			indicators[i]=new View(activity);
			if(i==0){			//选中第一个
				indicators[i].setBackgroundResource(this.selectedDrawable);
			}else{
				indicators[i].setBackgroundResource(this.unselectedDrawable);
			}
			indicators[i].setLayoutParams(params);
			indicatorContainer.addView(indicators[i]);
		}
	}
	
	/**
	 * setOnPageChangeListener holds a single listener, so binding replaces any listener set
	 * earlier on this pager through the same method.
	 */
	@SuppressWarnings("deprecation")
	private void bindViewPager(){
		viewPager=(ViewPager) rootView.findViewById(pagerId);
		viewPager.setOnPageChangeListener(pageListener);
	}
	
}
