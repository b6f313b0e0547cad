package com.garnelio.code.detail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the list's element type at runtime so Gson can build the entries.
 */
class CommentListTypeToken2 extends TypeToken<List<CodeDetailCommEntity>> {
    final CommentsCallback activity;

    CommentListTypeToken2(CommentsCallback commentsCallback) {
        super();
        activity = commentsCallback;
    }

}
