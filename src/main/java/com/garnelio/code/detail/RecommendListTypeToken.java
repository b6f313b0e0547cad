/*
 * Subclassing TypeToken keeps the full type List<ReCommentEntity>, so Gson can build a typed list
 * for RecommendCallback.
 */
package com.garnelio.code.detail;

import com.garnelio.code.recommend.ReCommentEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<ReCommentEntity>> {
    final RecommendCallback activity;

    RecommendListTypeToken(RecommendCallback recommendCallback) {
        super();
        this.activity = recommendCallback;
    }

}
