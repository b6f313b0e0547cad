/*
 * Opens or closes the recorder panel in SendFroumActivity from recorderCheck. Checking grows that
 * box to 35 dp, hides the keyboard, shows recorderLayout and unchecks faceCheck and photoCheck,
 * whose own listeners then close their panels. Unchecking returns the box to 32 dp and hides
 * recorderLayout.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garnelio.tools.util.DensityUtil;

class SendFroumImageToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final SendFroumActivity activity;

	SendFroumImageToggleListener(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if (isChecked)
		{
			ViewGroup.LayoutParams lp = this.activity.recorderCheck.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 35.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 35.0F);
			this.activity.recorderCheck.setLayoutParams(lp);
			this.activity.imm.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
			this.activity.recorderLayout.setVisibility(View.VISIBLE);
			// Unchecking a box that is already unchecked fires no listener, so only an open
			// sibling panel gets closed.
			this.activity.faceCheck.setChecked(false);
			this.activity.photoCheck.setChecked(false);
		}
		else
		{
			// This branch also runs when a sibling listener unchecks this box, so the recorder
			// panel closes whenever another panel opens.
			ViewGroup.LayoutParams lp = this.activity.recorderCheck.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 32.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 32.0F);
			this.activity.recorderCheck.setLayoutParams(lp);
			this.activity.recorderLayout.setVisibility(View.GONE);
		}
	}
}
