/*
 * Gson type token whose getType() gives List<UserCoin>, which LoveCoinCallBack uses to parse coin
 * records.
 */
package com.garnelio.code.order;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserCoinListToken extends TypeToken<List<UserCoin>> {
  final LoveCoinCallBack owner;

  UserCoinListToken( LoveCoinCallBack aOwner ) {
    owner = aOwner;
  }
}
