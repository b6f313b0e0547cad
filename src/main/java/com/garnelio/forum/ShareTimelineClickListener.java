/*
 * Shares to the WeChat timeline on click with a fixed community title, then closes the static
 * share dialog.
 */
package com.garnelio.forum;

import android.view.View;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShareContent;

class ShareTimelineClickListener implements View.OnClickListener {
    private final FrontiaSocialShareContent shareContent;

    ShareTimelineClickListener(final FrontiaSocialShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public void onClick(View v) {
        // The fixed title replaces whatever title the content object held before.
        shareContent.setTitle("保护爱交友社区");
        ForumDetailActivity.frontiaSocialShare.share(shareContent, FrontiaAuthorization.MediaType.WEIXIN_TIMELINE.toString(), new ShareTimelineListener(this), true);
        ForumDetailActivity.shareDialog.dismiss();
    }
}
