/*
 * Window insets support whose inset() shrinks the wrapped platform WindowInsets and rewraps the
 * result as WindowInsetsCompat.
 */
package app.core;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsImpl extends WindowInsetsImplBase {
   public WindowInsetsImpl(WindowInsetsCompat insetsCompat, WindowInsets insets) {
      super(insetsCompat, insets);
   }

   @Override
   public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
      return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.inset(left, top, right, bottom), null);
   }

   /**
    * Left empty, so display cutout insets are not consumed here.
    */
   @Override
   public void consumeDisplayCutout(Insets2 insets) {
   }
}
