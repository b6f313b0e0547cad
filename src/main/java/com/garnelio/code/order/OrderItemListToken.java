/*
 * Gson type token whose getType() yields List<OrderItemIdEntity>, keeping the element type.
 */
package com.garnelio.code.order;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderItemListToken extends TypeToken<List<OrderItemIdEntity>> {
  final CodeOrderDetailActivity owner;

  OrderItemListToken( CodeOrderDetailActivity aOwner ) {
    owner = aOwner;
  }
}
