/*
 * Switches the activity's reply box into reply-to-floor mode when a fragment reports an operation
 * on a floor. It records the floor position and user name, clears the text, focuses the box and
 * sets its hint to the @name prefix.
 */
package com.garnelio.forum;

class ReplyToUserAltListener implements ForumDetailFragment.OnOperationListener {
    final ForumDetailActivity.ForumPagerAdapter replyDialog;

    ReplyToUserAltListener(ForumDetailActivity.ForumPagerAdapter dialog) {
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
        // The soft keyboard is shown only while hasLoaded is false.
        if (replyDialog.activity.hasLoaded == false)
            replyDialog.activity.inputMethodManager.showSoftInput(replyDialog.activity.replyEdit, 0);
        String hint = "回复@" + replyDialog.activity.replyToName + ":";
        replyDialog.activity.replyEdit.setHint(hint);
    }
}
