/*
 * Gson type token for a list of CodeDetailCommEntity. It also holds the CommentsCallback it was
 * built for, which getType does not use.
 */
package com.garnelio.code.detail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the list's element type at runtime so Gson can build the entries.
 */
class ProDetailCommentListTypeToken extends TypeToken<List<CodeDetailCommEntity>> {
    final CommentsCallback activity;

    ProDetailCommentListTypeToken(CommentsCallback commentsCallback) {
        super();
        activity = commentsCallback;
    }

}
