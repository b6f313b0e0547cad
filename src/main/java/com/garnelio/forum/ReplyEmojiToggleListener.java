/*
 * Toggles the emoji panel of ReplyForumDetailActivity from its face checkbox. Checking grows the
 * box from 32 to 33 dp, shows faceLayout and hides the soft keyboard, and unchecking restores 32
 * dp and hides the panel. ReplyFocusChangeListener unchecks the box when the text field gains
 * focus, which runs the else branch here.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garnelio.tools.util.DensityUtil;

class ReplyEmojiToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final ReplyForumDetailActivity activity;

	ReplyEmojiToggleListener(ReplyForumDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if (isChecked)
		{
			ViewGroup.LayoutParams lp = this.activity.faceCheckBox.getLayoutParams();
			// dipToPx turns dp into pixels for the screen density, so 33 dp gives a similar
			// physical size on screens of different density.
			lp.width = DensityUtil.dipToPx(this.activity, 33.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 33.0F);
			this.activity.faceCheckBox.setLayoutParams(lp);
			this.activity.faceLayout.setVisibility(View.VISIBLE);
			// The keyboard is hidden after the panel is shown, so the panel takes the keyboard's
			// place.
			this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
		}
		else
		{
			// The same LayoutParams object is edited and set again, because setLayoutParams is
			// what makes the size change take effect.
			ViewGroup.LayoutParams lp = this.activity.faceCheckBox.getLayoutParams();
			lp.width = DensityUtil.dipToPx(this.activity, 32.0F);
			lp.height = DensityUtil.dipToPx(this.activity, 32.0F);
			this.activity.faceCheckBox.setLayoutParams(lp);
			this.activity.faceLayout.setVisibility(View.GONE);
		}
	}
}
