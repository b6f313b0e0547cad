/*
 * Shares a post to WeChat friends on click. The title is the post's subtitle, or its content when
 * the subtitle is null or empty. The static FrontiaSocialShare then sends the content, and the
 * static share dialog is closed.
 */
package com.garnelio.forum;

import android.view.View;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShareContent;

class ShareFriendClickListener implements View.OnClickListener {
    private final ForumEntity entity;
    private final FrontiaSocialShareContent shareContent;

    ShareFriendClickListener(final ForumEntity entity, final FrontiaSocialShareContent shareContent) {
        this.entity = entity;
        this.shareContent = shareContent;
    }

    @Override
    public void onClick(View v) {
        // The null check runs before equals, so a null or "" subtitle both fall back to the
        // content as title.
        if (entity.getSubtitle() != null && !entity.getSubtitle().equals(""))
            shareContent.setTitle(entity.getSubtitle());
        else {
            shareContent.setTitle(entity.getContent());
        }
        ForumDetailActivity.frontiaSocialShare.share(shareContent, FrontiaAuthorization.MediaType.WEIXIN_FRIEND.toString(), new ShareFriendListener(this), true);
        // The dialog is dismissed right after share is called, without waiting for the share
        // result.
        ForumDetailActivity.shareDialog.dismiss();
    }
}
