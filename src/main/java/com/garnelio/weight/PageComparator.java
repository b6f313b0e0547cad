/*
 * Orders LazyViewPager item records by ascending position, by subtraction: positions 3 and 5
 * compare as -2.
 */
package com.garnelio.weight;

import java.util.Comparator;

class PageComparator
  implements Comparator
{
  public int compare(Object first, Object second)
  {
    return compareItems((LazyViewPager.ItemInfo)first, (LazyViewPager.ItemInfo)second);
  }

  public int compareItems(LazyViewPager.ItemInfo first, LazyViewPager.ItemInfo second)
  {
    return first.position - second.position;
  }
}
