/*
 * Captures the List of HomePageProEntity type so Gson can deserialise the menu list.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MenuEntityListToken extends TypeToken<List<HomePageProEntity>>
{

    final CodeMenuCallBack owner;

    MenuEntityListToken(CodeMenuCallBack owner)
    {
        this.owner = owner;
    }
}
