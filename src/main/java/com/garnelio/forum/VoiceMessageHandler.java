package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.ToastUtil;

/**
 * Handles voice playback messages. msg.what carries a count in seconds, and an Integer obj of 100
 * also resizes the voice bar.
 */
class VoiceMessageHandler implements Handler.Callback {
	final ForumDetailFragment fragment;

	VoiceMessageHandler(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public boolean handleMessage(Message msg) {
		// A message whose what equals voiceSeconds ends playback: the animation stops and the icon and
		// label reset.
		if (msg.what == fragment.voiceSeconds) {
			if (fragment.voiceAnim != null) {
				fragment.voiceAnim.stop();
				fragment.voiceAnim = null;
			}
			if (fragment.voiceSeconds <= 0)
				ToastUtil.showToast("音频数据有误");
			fragment.voicePlayView
					.setBackgroundResource(R.drawable.detail_voice3);
			// The label is the count plus a ” mark, e.g. what 12 gives "12”".
			fragment.voiceTimeView.setText(new StringBuilder(String.valueOf(
					msg.what)).append("”").toString());
		}
		if (fragment.isAlive)
			fragment.voiceTimeView.setText(new StringBuilder(String.valueOf(
					msg.what)).append("”").toString());
		// obj must be null or an Integer, or the cast throws.
		if ((msg.obj != null) && (((Integer) msg.obj).intValue() == 100)) {
			LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) fragment.voiceLayout
					.getLayoutParams();
			if (fragment.voiceSeconds <= 30) {
				// Width grows linearly with voiceSeconds, from 63 dp at 0 to 126 dp at 30. For example,
				// 15 gives 63 * 1.5 = 94.5 dp.
				float f = 63.0F * (1.0F + fragment.voiceSeconds / 30.0F);
				localLayoutParams.width = DensityUtil.dipToPx(fragment.getActivity(), f);
			} else {
				// Any voiceSeconds above 30 is capped at the 126 dp width.
				localLayoutParams.width = DensityUtil.dipToPx(fragment.getActivity(), 126.0F);
			}

			fragment.voiceLayout.setLayoutParams(localLayoutParams);
		}

		// Always true, so the message counts as handled.
		return true;
	}
}
