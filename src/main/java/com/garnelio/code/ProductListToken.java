/*
 * Captures the List of HomePageProEntity type so Gson can deserialise ProductCallBack's product
 * list.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListToken extends TypeToken<List<HomePageProEntity>>
{
    final ProductCallBack owner;

    ProductListToken(ProductCallBack owner)
    {
        this.owner = owner;
    }
}
