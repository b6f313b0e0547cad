/*
 * Gives Gson the full generic type List<LetterChatEntity> so a page of chat letters is parsed into
 * entities and not generic maps; the holder is only stored.
 */
package com.garnelio.letter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LetterChatListTypeToken extends TypeToken<List<LetterChatEntity>> {

	final LoadLetterListCallBack holder;

	LetterChatListTypeToken(final LoadLetterListCallBack holder) {

		this.holder = holder;
	}
}
