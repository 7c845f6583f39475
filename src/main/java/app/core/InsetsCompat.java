/*
 * Passes the four edge values straight to the platform Insets.of.
 */
package app.core;

import android.graphics.Insets;

public abstract class InsetsCompat {
   public static Insets of(int left, int top, int right, int bottom) {
      return Insets.of(left, top, right, bottom);
   }

}
