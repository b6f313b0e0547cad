/*
 * Gson type token for List<PreferentialEntity>; subclassing keeps the element type that erasure
 * would otherwise drop.
 */
package com.garnelio.code.order;

import com.garnelio.code.preferential.PreferentialEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreferentialListToken extends TypeToken<List<PreferentialEntity>> {
  final PreferentialCallBack owner;

  PreferentialListToken( PreferentialCallBack aOwner ) {
    owner = aOwner;
  }
}
