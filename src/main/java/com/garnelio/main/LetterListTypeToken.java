/*
 * A Gson TypeToken subclass that captures List<LetterListEntity>, so getType() gives the full
 * generic type; the callback is only stored.
 */
package com.garnelio.main;

import com.garnelio.letter.LetterListEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LetterListTypeToken extends TypeToken<List<LetterListEntity>> {
    final LetterCountCallback callback;

    LetterListTypeToken(LetterCountCallback leterCountCallback) {
        this.callback = leterCountCallback;
    }
}
