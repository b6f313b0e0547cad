/*
 * Captures List<GirdGameEndtity> as a runtime Type that Gson can use to deserialize a JSON array.
 */
package com.garnelio.main;

import com.garnelio.girdgame.GirdGameEndtity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GirdGameListTypeToken extends TypeToken<List<GirdGameEndtity>> {
    final IndexActivity activity;

    GirdGameListTypeToken(IndexActivity activity) {
        this.activity = activity;
    }

}
