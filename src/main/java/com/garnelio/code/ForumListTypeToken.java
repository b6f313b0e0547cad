/*
 * Carries the generic type List<ForumEntity> so Gson can deserialize a JSON array into it.
 */
package com.garnelio.code;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumListTypeToken extends TypeToken<List<ForumEntity>> {}
