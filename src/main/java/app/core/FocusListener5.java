/*
 * Focus listener that records the focused view as the screen's preferredFocus; both modes do the
 * same, and losing focus leaves the stored view unchanged.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener5 implements View.OnFocusChangeListener {

   public final int mode;
   public final HomeMenuScreen owner;

   public FocusListener5(HomeMenuScreen owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // mode only selects between two branches with identical bodies, so any value behaves the
      // same.
      switch (mode) {
         case 0: {
            HomeMenuScreen self = owner;
            Intrinsics.checkNotNullParameter(self, "this$0");
            if (hasFocus) {
               self.preferredFocus = view;
            }
            break;
         }
         default: {
            HomeMenuScreen self = owner;
            Intrinsics.checkNotNullParameter(self, "this$0");
            if (hasFocus) {
               self.preferredFocus = view;
            }
         }
      }
   }
}
