/*
 * Captures the generic type List<GirdGameEndtity> so Gson can parse a JSON array into that typed
 * list.
 */
package com.garnelio.girdgame;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GameEntityListType extends TypeToken<List<GirdGameEndtity>> {
    final GridGameInfoActivity activity;

    GameEntityListType(GridGameInfoActivity activity1) {
        activity = activity1;
    }
}
