/*
 * Closes the share dialog held statically by ForumDetailActivity whenever the attached view is
 * clicked.
 */
package com.garnelio.forum;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    DismissClickListener()
    {
    }

    @Override
    public void onClick(View v)
    {
        ForumDetailActivity.shareDialog.dismiss();
    }
}
