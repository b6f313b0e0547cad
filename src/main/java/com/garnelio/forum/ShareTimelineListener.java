/*
 * Result listener for the timeline share; success, failure and cancel callbacks are all empty, and
 * the parent reference is only kept.
 */
package com.garnelio.forum;

import com.baidu.frontia.api.FrontiaSocialShareListener;

class ShareTimelineListener implements FrontiaSocialShareListener {
    final ShareTimelineClickListener parent;

    ShareTimelineListener(ShareTimelineClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onCancel() {

    }
}
