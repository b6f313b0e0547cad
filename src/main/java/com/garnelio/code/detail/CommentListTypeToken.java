/*
 * Captures List<CodeDetailCommEntity> as a Gson type, so the comment JSON array parses into
 * entities.
 */
package com.garnelio.code.detail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 评论json装配规则
 */
class CommentListTypeToken extends
		TypeToken<List<CodeDetailCommEntity>> {
	final CommentLoadCallback owner;

	CommentListTypeToken(CommentLoadCallback owner) {
		this.owner = owner;
	}
}
