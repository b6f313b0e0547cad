/*
 * Gson TypeToken that captures List<PreferentialEntity> for CodeMainPreferentialCallBack. The
 * owner field is held only.
 */
package com.garnelio.code;

import com.garnelio.code.preferential.PreferentialEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreferentialTypeToken extends TypeToken<List<PreferentialEntity>> {
    final CodeMainPreferentialCallBack owner;

    PreferentialTypeToken(CodeMainPreferentialCallBack owner) {
        this.owner = owner;
    }
}
