/*
 * Result listener for the friend share; its success, failure and cancel callbacks take no action,
 * and parent is only stored.
 */
package com.garnelio.forum;

import com.baidu.frontia.api.FrontiaSocialShareListener;

class ShareFriendListener implements FrontiaSocialShareListener {
    final ShareFriendClickListener parent;

    ShareFriendListener(ShareFriendClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(int errCode, String errMsg) {

    }

    @Override
    public void onCancel() {

    }
	
}
