/*
 * Opens or closes the emoji panel in SendFroumActivity from faceCheck. Checking grows the box to
 * 35 dp, hides the keyboard, shows faceLayout and unchecks recorderCheck and photoCheck.
 * Unchecking restores 32 dp and hides the panel. The recorder and photo listeners work the same
 * way, so checking any one of the three boxes closes the other two panels.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garnelio.tools.util.DensityUtil;

class SendFroumEmojiToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final SendFroumActivity activity;

	SendFroumEmojiToggleListener(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if (isChecked)
		{
			ViewGroup.LayoutParams lp = this.activity.faceCheck.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 35.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 35.0F);
			this.activity.faceCheck.setLayoutParams(lp);
			// The keyboard is hidden through contentEdit's window token before the panel is shown.
			this.activity.imm.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
			this.activity.faceLayout.setVisibility(View.VISIBLE);
			// Unchecking a sibling fires that sibling's listener, whose else branch shrinks its
			// box and hides its panel.
			this.activity.recorderCheck.setChecked(false);
			this.activity.photoCheck.setChecked(false);
		}
		else
		{
			ViewGroup.LayoutParams lp = this.activity.faceCheck.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 32.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 32.0F);
			this.activity.faceCheck.setLayoutParams(lp);
			this.activity.faceLayout.setVisibility(View.GONE);
		}
	}
}
