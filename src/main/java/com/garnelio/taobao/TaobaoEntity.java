/*
 * Declares no members beyond those inherited from EmptyPlaceholder.
 */
package com.garnelio.taobao;

import com.garnelio.main.EmptyPlaceholder;

public class TaobaoEntity extends EmptyPlaceholder {
}
