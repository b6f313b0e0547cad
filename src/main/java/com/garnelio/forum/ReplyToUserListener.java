/*
 * Puts the reply box into reply-to-floor mode for the floor a fragment reports. It stores the
 * position and replyName on the activity, then empties and focuses the box. The hint becomes the
 * @replyName prefix.
 */
package com.garnelio.forum;

class ReplyToUserListener implements ForumDetailFragment.OnOperationListener {
    final ForumDetailActivity.ForumPagerAdapter replyDialog;

    ReplyToUserListener(ForumDetailActivity.ForumPagerAdapter dialog) {
        this.replyDialog = dialog;
    }

    @Override
    public void onOperationResult(int position, String replyName) {
        replyDialog.activity.replyEdit.performClick();
        replyDialog.activity.isReplyToFloor = true;
        replyDialog.activity.replyFloorIndex = position;
        replyDialog.activity.replyToName = replyName;
        replyDialog.activity.replyEdit.requestFocus();
        replyDialog.activity.replyEdit.setText("");
        // The keyboard is opened explicitly only when hasLoaded is false.
        if (replyDialog.activity.hasLoaded == false)
            replyDialog.activity.inputMethodManager.showSoftInput(replyDialog.activity.replyEdit, 0);
        String hint = "回复@" + replyDialog.activity.replyToName + ":";
        replyDialog.activity.replyEdit.setHint(hint);
    }

}
