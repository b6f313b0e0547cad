/*
 * Draws a four-tab bar whose indicator slides toward the selected tab. The constructor inflates
 * code_banner_bar into this layout and decodes two bitmaps. onDraw paints a black background,
 * stretches the solid-line bitmap over the whole view, and moves indicatorRect a fixed step toward
 * targetRect, calling invalidate until the two line up. setOnClikPosition copies the chosen tab's
 * bounds into targetRect to start the slide.
 */
package com.garnelio.code;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garnelio.main.R;

public class CodeBannerBar extends LinearLayout {
	
	private View firstTab;
	private View secondTab;
	private View thirdTab;
	private View fourthTab;
	
	/**
	 * indicatorRect is where the cut-line bitmap is drawn now, and targetRect is where it is
	 * heading. Both are created lazily from the first tab, since tab bounds are only known after
	 * layout.
	 */
	private RectF indicatorRect;
	private RectF targetRect;
	private Bitmap cutLineBitmap;
	private Bitmap solidLineBitmap;
	private Paint paint;

	public CodeBannerBar(Context context) {
		this(context, null);
	}
	
	public CodeBannerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A LinearLayout normally skips onDraw, so without this call nothing below would be drawn.
		setWillNotDraw(false);
		LayoutInflater.from(context).inflate(R.layout.code_banner_bar, this, true);
		try {
			cutLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.alipay_dialog_cut_line);
			solidLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_solid);
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		firstTab = findViewById(R.id.view1);
		secondTab = findViewById(R.id.view2);
		thirdTab = findViewById(R.id.view3);
		fourthTab = findViewById(R.id.view4);
		indicatorRect = null;
		targetRect = null;
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The step per frame is 1/30 of the width; a width of 300 gives 10 px.
		int offset = getWidth()/30;
		canvas.drawColor(0xFF000000);
		paint.setColor(0xFFFF0000);
		
		RectF rect = new RectF(0, 0, getWidth(), getHeight());
		if(solidLineBitmap != null) {
			canvas.drawBitmap(solidLineBitmap, null, rect, paint);
		}
		
		if(indicatorRect == null) {
			indicatorRect = new RectF(firstTab.getLeft(), firstTab.getTop(), firstTab.getRight(), firstTab.getBottom());
		}
		if(targetRect == null) {
			targetRect = new RectF(firstTab.getLeft(), firstTab.getTop(), firstTab.getRight(), firstTab.getBottom());
		}
		
		// Snaps to the target once the gap is smaller than one step, so the indicator never
		// overshoots. With a left of 90, a target of 95 and a step of 10, it jumps straight to 95.
		if(Math.abs(indicatorRect.left - targetRect.left) < offset) {
			indicatorRect.left = targetRect.left;
			indicatorRect.right = targetRect.right;
		}
		
		if(indicatorRect.left > targetRect.left) {
			indicatorRect.left -= offset;
			indicatorRect.right -= offset;
			// Each invalidate schedules another onDraw, which moves the indicator one more step.
			invalidate();
		} else if(indicatorRect.left < targetRect.left) {
			indicatorRect.left += offset;
			indicatorRect.right += offset;
			invalidate();
		}
		
		if(cutLineBitmap != null) {
			canvas.drawBitmap(cutLineBitmap, null, indicatorRect, paint);
		}
	}
	
	/**
	 * Positions 0 to 2 select the first three tabs, and any other value selects the fourth. Before
	 * the first draw creates targetRect, this call sets it to the first tab and does not apply the
	 * requested position.
	 */
	public void setOnClikPosition(int position) {//position 0--3
		if(targetRect == null) {
			targetRect = new RectF(firstTab.getLeft(), firstTab.getTop(), firstTab.getRight(), firstTab.getBottom());
			invalidate();
		} else {
			switch(position) {
			case 0:
				targetRect.left = firstTab.getLeft();
				targetRect.right = firstTab.getRight();
				targetRect.top = firstTab.getTop();
				targetRect.bottom = firstTab.getBottom();
				break;
			case 1:
				targetRect.left = secondTab.getLeft();
				targetRect.right = secondTab.getRight();
				targetRect.top = secondTab.getTop();
				targetRect.bottom = secondTab.getBottom();
				break;
			case 2:
				targetRect.left = thirdTab.getLeft();
				targetRect.right = thirdTab.getRight();
				targetRect.top = thirdTab.getTop();
				targetRect.bottom = thirdTab.getBottom();
				break;
			default:
				targetRect.left = fourthTab.getLeft();
				targetRect.right = fourthTab.getRight();
				targetRect.top = fourthTab.getTop();
				targetRect.bottom = fourthTab.getBottom();
				break;
			}
			invalidate();
		}
	}
}
