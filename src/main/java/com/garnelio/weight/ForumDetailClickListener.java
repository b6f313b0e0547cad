/*
 * Click handler for the forum card that setType builds for type 19: it closes the dialog and opens
 * ForumDetailActivity with the forumId last stored by setMainImage, starting it from ShotDialog's
 * shared activity with a slide-in-from-right transition.
 */
package com.garnelio.weight;

import android.content.Intent;
import android.view.View;

import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.main.R;

class ForumDetailClickListener implements View.OnClickListener {
    final ShotDialog dialog;

    ForumDetailClickListener(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void onClick(View v) {
            dialog.dismiss();
            Intent intent = new Intent(ShotDialog.activity, ForumDetailActivity.class);
            intent.putExtra("forumid", dialog.forumId);
            ShotDialog.activity.startActivity(intent);
            ShotDialog.activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }
}
