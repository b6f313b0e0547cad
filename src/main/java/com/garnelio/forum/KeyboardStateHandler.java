/*
 * Tracks keyboard visibility for ForumDetailActivity. When the keyboard shows, it sets hasLoaded
 * and clears isFaceShown. When the keyboard hides, it clears hasLoaded and, if a floor reply was
 * in progress while isFaceShown was false, drops that reply's text and restores the default hint.
 */
package com.garnelio.forum;

import com.garnelio.weight.KeyBordRelativeLayout;

class KeyboardStateHandler  implements KeyBordRelativeLayout.OnKeyBordListener {
	final ForumDetailActivity activity;
	
	KeyboardStateHandler(ForumDetailActivity activity){
		this.activity=activity;;
	}
	@Override
	public void onKeyBordStateChanged(int state) {
		// -3: keyboard shown, -2: keyboard hidden
		if (state == -3) {
			activity.hasLoaded = true;
			activity.isFaceShown = false;
		} else if (state == -2) {
			activity.hasLoaded = false;
			if (activity.isReplyToFloor && !activity.isFaceShown) {
				activity.isReplyToFloor = false;
				activity.replyEdit.setText("");
				activity.replyEdit.setHint("回复帖子");
			}
		}
	}
}
