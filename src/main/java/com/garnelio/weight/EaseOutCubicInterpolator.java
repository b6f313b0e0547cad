/*
 * Eases animation progress out as (t-1)^3+1; an input of 0.5 yields 0.875.
 */
package com.garnelio.weight;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator
  implements Interpolator
{
  public float getInterpolation(float input)
  {
    float shifted = input - 1.0F;
    return shifted * (shifted * shifted) + 1.0F;
  }
}
