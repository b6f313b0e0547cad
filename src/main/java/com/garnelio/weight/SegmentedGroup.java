/*
 * Builds, for each RadioButton child, a state-list background and text colours from tintColor and
 * checkedTextColor, and hides the radio circle. The styling is built after inflation and on every
 * setTintColor call, replacing earlier drawables. Children added later are not styled until
 * setTintColor runs.
 */
package com.garnelio.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Radio group drawn as a row of joined segments: the checked one is filled with the tint colour
 * and shows its text in the checked text colour, the others are outlined in the tint colour.
 */
public class SegmentedGroup extends RadioGroup {

	private int tintColor = 0xff33b5e5;
	private int checkedTextColor = Color.WHITE;

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateBackground();
	}

	public void setTintColor(int tintColor, int checkedTextColor) {
		this.tintColor = tintColor;
		this.checkedTextColor = checkedTextColor;
		updateBackground();
	}

	private void updateBackground() {
		float density = getResources().getDisplayMetrics().density;
		// Corner radius of 5 dp, in pixels.
		float r = 5 * density;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof RadioButton)) {
				// Skipped children still count in i and count, so first and last mean position
				// among all children.
				continue;
			}
			// Only the outer corners of the first and last segment are rounded.
			float left = i == 0 ? r : 0;
			float right = i == count - 1 ? r : 0;
			// Pairs for top-left, top-right, bottom-right and bottom-left; at density 2, child 0
			// of 3 gets {10,10,0,0,0,0,10,10}.
			float[] radii = { left, left, right, right, right, right, left, left };
			GradientDrawable checked = new GradientDrawable();
			checked.setColor(tintColor);
			checked.setCornerRadii(radii);
			GradientDrawable unchecked = new GradientDrawable();
			unchecked.setColor(Color.TRANSPARENT);
			unchecked.setStroke((int) density, tintColor);
			unchecked.setCornerRadii(radii);
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { android.R.attr.state_checked }, checked);
			// The empty set matches any state, so it must come after the checked entry.
			background.addState(new int[0], unchecked);
			RadioButton button = (RadioButton) child;
			button.setBackgroundDrawable(background);
			button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			button.setTextColor(new ColorStateList(new int[][] {
					{ android.R.attr.state_checked }, {} }, new int[] {
					checkedTextColor, tintColor }));
		}
	}
}
