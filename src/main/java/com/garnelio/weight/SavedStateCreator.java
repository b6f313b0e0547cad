/*
 * Supplies parcel-creation callbacks for LazyViewPager.SavedState; each untyped interface method
 * delegates to a typed helper that builds a state from a parcel and class loader, or allocates an
 * array of the requested size.
 */
package com.garnelio.weight;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator
  implements ParcelableCompatCreatorCallbacks
{
  public Object createFromParcel(Parcel parcel, ClassLoader loader)
  {
    return createSavedState(parcel, loader);
  }

  public LazyViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader)
  {
    return new LazyViewPager.SavedState(parcel, loader);
  }

  public Object[] newArray(int size)
  {
    return newSavedStateArray(size);
  }

  public LazyViewPager.SavedState[] newSavedStateArray(int size)
  {
    return new LazyViewPager.SavedState[size];
  }
}
