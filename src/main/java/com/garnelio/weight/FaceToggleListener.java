/*
 * Toggles the reply dialog's emoji panel from its checkbox. Checking it sets the checkbox to 33dp
 * and shows faceLayout; unchecking sets it back to 32dp and hides the panel. The fragment's
 * context and views must be set before the first change, which initViews() ensures by attaching
 * this listener after it finds the checkbox.
 */
package com.garnelio.weight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garnelio.tools.util.DensityUtil;

class FaceToggleListener implements CompoundButton.OnCheckedChangeListener {
	final ReplyDialogFragment fragment;

	FaceToggleListener(final ReplyDialogFragment ds) {
		fragment = ds;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The layout params object is changed in place and then set again, so the new size
			// triggers a relayout.
			ViewGroup.LayoutParams lp = fragment.faceCheckBox.getLayoutParams();
			lp.width = DensityUtil.dpToPx(fragment.context, 33.0F);
			lp.height = DensityUtil.dpToPx(fragment.context, 33.0F);
			fragment.faceCheckBox.setLayoutParams(lp);
			fragment.faceLayout.setVisibility(View.VISIBLE);
		} else {
			ViewGroup.LayoutParams lp = fragment.faceCheckBox.getLayoutParams();
			lp.width = DensityUtil.dpToPx(fragment.context, 32.0F);
			lp.height = DensityUtil.dpToPx(fragment.context, 32.0F);
			fragment.faceCheckBox.setLayoutParams(lp);
			fragment.faceLayout.setVisibility(View.GONE);
		}
	}
}
