/*
 * Gson TypeToken that captures List<LetterListEntity> for LetterListCallback's deserialization.
 */
package com.garnelio.letter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LetterListTypeToken extends TypeToken<List<LetterListEntity>> {
	final LetterListCallback callback;

	LetterListTypeToken(LetterListCallback callback) {
		this.callback = callback;
	}
}
