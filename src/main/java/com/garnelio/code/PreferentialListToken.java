/*
 * Captures the List of PreferentialEntity type for Gson deserialisation, holding a reference to
 * its owning CodeClassPreferentialCallBack.
 */
package com.garnelio.code;

import com.garnelio.code.preferential.PreferentialEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreferentialListToken extends TypeToken<List<PreferentialEntity>>
{

    final CodeClassPreferentialCallBack owner;

    PreferentialListToken(CodeClassPreferentialCallBack owner)
    {
        this.owner = owner;
    }
}
