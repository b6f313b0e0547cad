/*
 * Picks the recommended game at a stored index on click; sort -1 means launching an info page for
 * it, and anything else means openOrDownload.
 */
package com.garnelio.girdgame;

import android.view.View;

class GameItemClickListenerTwo implements View.OnClickListener {

    /**
     * The list is read when the click happens, so this index must still be valid then.
     */
    private final int position;
    final GridGameInfoActivity activity;

    GameItemClickListenerTwo(GridGameInfoActivity activity1, int i) {
        activity = activity1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (activity.recommendGames.get(position).getSort() == -1) {
            GridGameInfoActivity.launch(activity, activity.recommendGames.get(position));
        } else {
            activity.openOrDownload(activity.recommendGames.get(position));
        }
    }
}
