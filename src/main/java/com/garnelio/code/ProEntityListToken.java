/*
 * Captures the List of HomePageProEntity type for Gson when CodeClassCallBack parses products.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProEntityListToken extends TypeToken<List<HomePageProEntity>>
{

    final CodeClassCallBack owner;

    ProEntityListToken(CodeClassCallBack owner)
    {
        this.owner = owner;
    }
}
