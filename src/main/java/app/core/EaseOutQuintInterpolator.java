/*
 * An ease-out curve f(t) = (t - 1)^5 + 1 that maps 0 to 0, 1 to 1, and 0.5 to 0.96875.
 */
package app.core;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
   @Override
   public final float getInterpolation(float input) {
      input -= 1.0F;
      input = input * input * input * input * input + 1.0F;
      return input;
   }
}
