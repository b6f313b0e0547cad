/*
 * Opens or closes the photo panel in SendFroumActivity from photoCheck. Checking grows that box to
 * 35 dp, hides the keyboard, shows photoLayout and unchecks faceCheck and recorderCheck, whose
 * listeners then hide their panels. Unchecking returns the box to 32 dp and hides photoLayout.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garnelio.tools.util.DensityUtil;

class SendFroumMentionToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final SendFroumActivity activity;

	SendFroumMentionToggleListener(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if (isChecked)
		{
			ViewGroup.LayoutParams lp = this.activity.photoCheck.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 35.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 35.0F);
			this.activity.photoCheck.setLayoutParams(lp);
			// The keyboard is hidden before the panel is shown, using contentEdit's window token.
			this.activity.imm.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
			this.activity.photoLayout.setVisibility(View.VISIBLE);
			// Each sibling that was checked runs its own unchecked branch, shrinking back to 32 dp
			// and hiding its layout.
			this.activity.faceCheck.setChecked(false);
			this.activity.recorderCheck.setChecked(false);
		}
		else
		{
			// This branch also runs when the emoji or recorder listener unchecks photoCheck.
			ViewGroup.LayoutParams lp = this.activity.photoCheck.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 32.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 32.0F);
			this.activity.photoCheck.setLayoutParams(lp);
			this.activity.photoLayout.setVisibility(View.GONE);
		}
	}
}
