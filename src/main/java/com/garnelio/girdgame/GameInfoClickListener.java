/*
 * Routes clicks on the game info screen by view id: back closes the activity with a slide-out, the
 * intro text is replaced by the full app info, and the button opens or downloads the game.
 */
package com.garnelio.girdgame;

import android.view.View;

import com.garnelio.main.R;

class GameInfoClickListener implements View.OnClickListener {
    boolean expanded;
    final GridGameInfoActivity activity;

    GameInfoClickListener(GridGameInfoActivity activity1) {
        activity = activity1;
        expanded = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backlayout:
                activity.finish();
                // Called right after finish so the exit animation applies; 0 means no enter
                // animation.
                activity.overridePendingTransition(0, R.anim.slide_right_out);
                break;

            case R.id.txt_intro:
                activity.introText.setText(activity.gameEntity.getAppInfo());
                break;

            case R.id.btn_download:
                activity.openOrDownload();
                break;
        }
    }
}
