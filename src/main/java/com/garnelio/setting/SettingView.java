/*
 * A plain LinearLayout with only the attribute-set constructor, so it can be inflated from XML
 * layouts.
 */
package com.garnelio.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SettingView extends LinearLayout{

	public SettingView(Context context, AttributeSet attrs) { 
		super(context, attrs);
	}
}
