/*
 * Carries the generic type List<GirdGameEndtity> so Gson can deserialize a JSON array into it.
 */
package com.garnelio.code;

import com.garnelio.girdgame.GirdGameEndtity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GameListTypeToken extends TypeToken<List<GirdGameEndtity>> {}
