/*
 * Gson type token that carries the generic type List<ForumReviewEntity>, so a JSON array can be
 * parsed into that list despite erasure.
 */
package com.garnelio.weight;

import com.garnelio.forum.ForumReviewEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumReviewListToken extends TypeToken<List<ForumReviewEntity>> {
    final ReplyDialogFragment owner;

    ForumReviewListToken(ReplyDialogFragment replyDialogFragment) {
        super();
        this.owner = replyDialogFragment;
    }
}
